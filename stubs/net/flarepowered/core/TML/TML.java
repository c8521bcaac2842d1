// Stand-in for the core library's TML registry: runs an action through the first registered component that matches it.
package net.flarepowered.core.TML;

import java.util.ArrayList;
import java.util.List;

import net.flarepowered.core.TML.components.Component;
import net.flarepowered.core.TML.objects.TMLState;
import net.flarepowered.other.Logger;
import net.flarepowered.other.exceptions.ComponentException;

import org.bukkit.entity.Player;

public class TML {
    private static final List<Component> components = new ArrayList<>();

    public static void registerComponent(Component component) {
        components.add(component);
    }

    public static void run(String action, Player player) {
        try {
            for (Component component : components) {
                if (component.run(action, player) != TMLState.NOT_A_MATCH) return;
            }
        } catch (ComponentException e) {
            Logger.error(e.getMessage());
        }
    }
}
