// Stand-in for the server: starts the plugin named in plugin.yml and turns console lines into players, commands and events.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.black_ixx.playerpoints.PlayerPoints;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleServer implements Server {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> known = new LinkedHashMap<>();
    private final Map<String, Player> online = new LinkedHashMap<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final PlayerPoints playerPoints = new PlayerPoints();
    private final JavaPlugin plugin;

    public ConsoleServer(File dataFolder) throws IOException, ReflectiveOperationException {
        Bukkit.setServer(this);
        YamlConfiguration description;
        try (Reader reader = new InputStreamReader(getClass().getClassLoader().getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8)) {
            description = YamlConfiguration.loadConfiguration(reader);
        }
        plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(description, dataFolder);
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        ConsoleServer server = new ConsoleServer(new File("plugins/FlareTokens"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                server.run(line.trim());
            } catch (RuntimeException e) {
                System.out.println("[console] error: " + e);
            }
        }
        server.stop();
    }

    public void stop() {
        plugin.onDisable();
    }

    public void run(String line) {
        String[] words = line.split(" +");
        if (words[0].endsWith(":")) {
            dispatchCommand(online(words[0].substring(0, words[0].length() - 1)), line.substring(words[0].length()).trim());
            return;
        }
        switch (words[0]) {
            case "" -> { }
            // No join event is called, unlike on a Bukkit server, and quit likewise calls none.
            case "join" -> online.put(key(words[1]), known.computeIfAbsent(key(words[1]), name -> new Player(words[1], uuid(words[1]))));
            case "quit" -> online.remove(key(words[1]));
            case "op" -> online(words[1]).setOp(true);
            case "perm" -> online(words[1]).addAttachment(plugin).setPermission(words[2], true);
            case "place" -> pluginManager.callEvent(new BlockPlaceEvent(online(words[1])));
            case "use" -> {
                for (EquipmentSlot hand : EquipmentSlot.values()) {
                    pluginManager.callEvent(new PlayerInteractEvent(online(words[1]), hand));
                }
            }
            case "click" -> pluginManager.callEvent(new InventoryClickEvent(online(words[1]), online(words[1]).getOpenInventory(), Integer.parseInt(words[2])));
            case "give-item" -> online(words[1]).getInventory().setItemInMainHand(new ItemStack(Material.valueOf(words[2].toUpperCase(Locale.ROOT))));
            case "points" -> {
                playerPoints.getAPI().set(getOfflinePlayer(words[1]).getUniqueId(), Integer.parseInt(words[2]));
                pluginManager.enablePlugin(playerPoints);
            }
            case "inv" -> {
                System.out.println(words[1] + "'s items:");
                print(online(words[1]).getInventory());
                Inventory menu = online(words[1]).getOpenInventory();
                if (menu != null) {
                    System.out.println("open menu: " + menu.getTitle());
                    print(menu);
                }
            }
            default -> dispatchCommand(console, line);
        }
    }

    private static void print(Inventory inventory) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                System.out.println("  " + slot + ": " + item.getType() + " x" + item.getAmount() + " " + item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore());
            }
        }
    }

    private static String key(String name) {
        return name.toLowerCase(Locale.ROOT);
    }

    private static UUID uuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    private Player online(String name) {
        Player player = online.get(key(name));
        if (player == null) throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public Player getPlayer(String name) {
        // Matches exact names only, whereas Bukkit also accepts the closest name prefix.
        return online.get(key(name));
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return online.values();
    }

    @Override
    public OfflinePlayer getOfflinePlayer(String name) {
        Player player = known.get(key(name));
        if (player == null) {
            // Unknown names always get the offline-mode UUID, whereas an online-mode Bukkit server
            // looks the name up.
            return new Offline(name, uuid(name), false);
        }
        return online.containsKey(key(name)) ? player : new Offline(player.getName(), player.getUniqueId(), true);
    }

    @Override
    public OfflinePlayer getOfflinePlayer(UUID id) {
        return known.values().stream().filter(player -> player.getUniqueId().equals(id)).findFirst()
                .map(player -> getOfflinePlayer(player.getName())).orElse(new Offline(null, id, false));
    }

    @Override
    public OfflinePlayer[] getOfflinePlayers() {
        return known.keySet().stream().map(this::getOfflinePlayer).toArray(OfflinePlayer[]::new);
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" +");
        // Finds only the plugin's own commands, matched case-sensitively, whereas Bukkit
        // lower-cases the label and also knows built-in and other plugins' commands.
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    private record Offline(String getName, UUID getUniqueId, boolean hasPlayedBefore) implements OfflinePlayer {
    }
}
