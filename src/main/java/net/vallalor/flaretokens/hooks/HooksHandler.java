/*
 * Holds an onEnable method whose empty body does nothing when called.
 */
package net.vallalor.flaretokens.hooks;

public class HooksHandler {

    public void onEnable() {
    }
}
