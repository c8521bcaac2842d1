/*
 * Checked exception whose message string serves as an error code that callers switch on.
 */
package net.vallalor.flaretokens.exceptions;

public class MenuOpenException extends Exception{

    public MenuOpenException(final String error) {
        super(error);
    }

}
