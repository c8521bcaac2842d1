// Stand-in for the core library's Replace: one placeholder and the text that takes its place.
package net.flarepowered.core.text.other;

public record Replace(String placeholder, String value) {
    public String apply(String text) {
        return text.replace(placeholder, value);
    }
}
