/*
 * Base for the plugin tests. It swaps System.out for a buffer so that run returns exactly what a
 * batch of console lines printed. restart stops the server and starts a new one on the same
 * folder, so only what the plugin wrote to disk carries over. configure edits config.yml as plain
 * text and then sends tokens reload.
 */
package net.vallalor.flaretokens;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import server.ConsoleServer;

/**
 * Starts the plugin in the console server on a fresh data folder, as the README's start does.
 */
abstract class ConsoleTest {
    @TempDir
    File folder;
    ConsoleServer server;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Kept so stop can put the real stream back; later tests would otherwise print into a stale
     * buffer.
     */
    private final PrintStream systemOut = System.out;

    @BeforeEach
    void start() throws Exception {
        // Autoflush makes each printed line reach the buffer before run reads it; UTF-8 is used
        // for both writing and reading.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        server = new ConsoleServer(folder);
    }

    @AfterEach
    void stop() {
        server.stop();
        System.setOut(systemOut);
    }

    /**
     * Reuses the same folder, so data.yml and data.db survive into the new server.
     */
    void restart() throws Exception {
        server.stop();
        server = new ConsoleServer(folder);
    }

    /** Replaces a text of config.yml, then reloads the plugin. */
    void configure(String text, String replacement) throws IOException {
        File config = new File(folder, "config.yml");
        // String.replace changes every occurrence; text that is absent leaves the file unchanged,
        // and the reload still runs.
        Files.writeString(config.toPath(), Files.readString(config.toPath()).replace(text, replacement));
        run("tokens reload");
    }

    /** Runs console lines and returns what they printed. */
    String run(String... lines) {
        // Reset first so each call returns only the output of its own lines.
        out.reset();
        for (String line : lines) {
            server.run(line);
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}
