/*
 * Starts the bounty plug-in. It writes the default config if none exists, builds the config reader
 * and the bounty store (which loads the saved bounties), and looks up a Vault economy. It then
 * registers /bounty and both listeners. The managers are made first because the command and
 * listeners fetch them through these getters on each use. On disable the store writes its bounties
 * out once more.
 */
package me.teldelor.ok4nozbounty;

import me.teldelor.ok4nozbounty.command.BountyCommand;
import me.teldelor.ok4nozbounty.config.ConfigManager;
import me.teldelor.ok4nozbounty.listener.BountyDeathListener;
import me.teldelor.ok4nozbounty.listener.BountyGuiListener;
import me.teldelor.ok4nozbounty.manager.BountyManager;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Ok4nozBounty extends JavaPlugin {

    private ConfigManager configManager;
    private BountyManager bountyManager;
    private Economy economy;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        configManager = new ConfigManager(this);
        bountyManager = new BountyManager(this);

        // Without a Vault economy only item rewards can be made.
        RegisteredServiceProvider<Economy> provider = getServer().getServicesManager().getRegistration(Economy.class);
        economy = provider != null ? provider.getProvider() : null;

        getCommand("bounty").setExecutor(new BountyCommand(this));
        getServer().getPluginManager().registerEvents(new BountyGuiListener(this), this);
        getServer().getPluginManager().registerEvents(new BountyDeathListener(this), this);
    }

    @Override
    public void onDisable() {
        // The check covers an enable that failed before the store was made.
        if (bountyManager != null) bountyManager.save();
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public BountyManager getBountyManager() {
        return bountyManager;
    }

    /**
     * Null when no Vault economy is registered.
     */
    public Economy getEconomy() {
        return economy;
    }
}
