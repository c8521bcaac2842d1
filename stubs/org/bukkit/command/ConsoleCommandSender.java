// Stand-in for Bukkit's ConsoleCommandSender: the server console, which has every permission.
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {
    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[console] " + message);
    }
}
