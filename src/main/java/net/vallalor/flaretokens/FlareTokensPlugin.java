/*
 * Bukkit entry point that passes its own enable and disable calls to FlareTokens.PLUGIN's start
 * and stop, handing over itself.
 */
package net.vallalor.flaretokens;

import org.bukkit.plugin.java.JavaPlugin;

@SuppressWarnings("unused")
public class FlareTokensPlugin extends JavaPlugin {
    @Override
    public void onEnable() {
        FlareTokens.PLUGIN.start(this);

    }

    @Override
    public void onDisable() {
        FlareTokens.PLUGIN.stop(this);
    }
}
