// Stand-in for Bukkit's CommandSender: whoever runs a command and receives messages.
package org.bukkit.command;

public interface CommandSender {
    String getName();

    boolean hasPermission(String name);

    void sendMessage(String message);
}
