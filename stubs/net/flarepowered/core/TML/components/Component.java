// Stand-in for the core library's TML Component: runs the actions that it matches for a player.
package net.flarepowered.core.TML.components;

import net.flarepowered.core.TML.objects.TMLState;
import net.flarepowered.other.exceptions.ComponentException;

import org.bukkit.entity.Player;

public interface Component {
    TMLState run(String string, Player player) throws ComponentException;
}
