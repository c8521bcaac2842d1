// Stand-in for the core library's Logger: error lines on the server's log.
package net.flarepowered.other;

public class Logger {
    public static void error(String message) {
        System.err.println("[FlareTokens] ERROR " + message);
    }
}
