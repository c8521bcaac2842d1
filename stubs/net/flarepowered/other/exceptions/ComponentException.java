// Stand-in for the core library's ComponentException: a TML component that cannot run its action.
package net.flarepowered.other.exceptions;

public class ComponentException extends Exception {
    public ComponentException(String message) {
        super(message);
    }
}
