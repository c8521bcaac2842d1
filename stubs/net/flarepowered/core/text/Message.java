// Stand-in for the core library's Message: locale texts with replacements and placeholders, sent to a command sender.
package net.flarepowered.core.text;

import java.util.ArrayList;
import java.util.List;

import net.flarepowered.core.data.yaml.YamlFile;
import net.flarepowered.core.text.other.Replace;
import net.flarepowered.core.text.placeholders.Placeholder;

import org.bukkit.command.CommandSender;

public class Message {
    private static final List<Placeholder> placeholders = new ArrayList<>();
    private static YamlFile locale;

    public static void loadLocale(YamlFile file) {
        locale = file;
    }

    public static void reloadLocale() {
        locale.reloadConfig();
    }

    public static void registerPlaceholder(Placeholder placeholder) {
        placeholders.add(placeholder);
    }

    public static void sendLocalizedMessage(String key, CommandSender target, Replace... replaces) {
        String text = locale.getConfig().contains(key) ? locale.getConfig().getString(key) : key;
        target.sendMessage(process(text, target, replaces));
    }

    public static String process(String text, Object target, Replace... replaces) {
        for (Replace replace : replaces) {
            text = replace.apply(text);
        }
        for (Placeholder placeholder : placeholders) {
            text = placeholder.process(text, target);
        }
        return text;
    }
}
