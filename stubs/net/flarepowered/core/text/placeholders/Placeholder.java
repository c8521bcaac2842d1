// Stand-in for the core library's Placeholder: fills a text's placeholders for a player or another object.
package net.flarepowered.core.text.placeholders;

public interface Placeholder {
    String process(String text, Object obj);
}
