package me.teldelor.ok4nozbounty.manager;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import me.teldelor.ok4nozbounty.Ok4nozBounty;
import me.teldelor.ok4nozbounty.model.BountyReward;
import me.teldelor.ok4nozbounty.model.PlayerBounty;

import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Holds every bounty by target UUID, in the order they were made, and keeps bounties.yml in step:
 * it is read when the manager is made and written on each change.
 */
public class BountyManager {

    private final File file;
    private final Map<UUID, PlayerBounty> bounties = new LinkedHashMap<>();

    public BountyManager(Ok4nozBounty plugin) {
        this.file = new File(plugin.getDataFolder(), "bounties.yml");
        load();
    }

    public Map<UUID, PlayerBounty> getBounties() {
        return bounties;
    }

    public PlayerBounty getBounty(UUID targetUuid) {
        return bounties.get(targetUuid);
    }

    /**
     * The target's bounty is made, under the target's current name, on its first reward.
     */
    public void addReward(OfflinePlayer target, BountyReward reward) {
        bounties.computeIfAbsent(target.getUniqueId(), uuid -> new PlayerBounty(uuid, target.getName()))
                .addReward(reward);
        save();
    }

    /**
     * Returns the removed bounty, or null when the target had none.
     */
    public PlayerBounty removeBounty(UUID targetUuid) {
        PlayerBounty removed = bounties.remove(targetUuid);
        save();
        return removed;
    }

    public void save() {
        YamlConfiguration yaml = new YamlConfiguration();
        for (PlayerBounty bounty : bounties.values()) {
            String path = bounty.getTargetUuid().toString();
            yaml.set(path + ".name", bounty.getTargetName());
            int index = 0;
            for (BountyReward reward : bounty.getRewards()) {
                String rewardPath = path + ".rewards." + index++;
                yaml.set(rewardPath + ".setter-uuid", reward.getSetterUuid().toString());
                yaml.set(rewardPath + ".setter-name", reward.getSetterName());
                yaml.set(rewardPath + ".money", reward.getMoney());
                yaml.set(rewardPath + ".items", reward.getSerializedItems());
            }
        }
        try {
            yaml.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void load() {
        YamlConfiguration yaml = YamlConfiguration.loadConfiguration(file);
        for (String key : yaml.getKeys(false)) {
            ConfigurationSection section = yaml.getConfigurationSection(key);
            PlayerBounty bounty = new PlayerBounty(UUID.fromString(key), section.getString("name"));
            ConfigurationSection rewards = section.getConfigurationSection("rewards");
            if (rewards != null) {
                for (String index : rewards.getKeys(false)) {
                    ConfigurationSection saved = rewards.getConfigurationSection(index);
                    // The items stay encoded, so they go straight back into the reward's list.
                    BountyReward reward = new BountyReward(UUID.fromString(saved.getString("setter-uuid")),
                            saved.getString("setter-name"), saved.getDouble("money"), null);
                    reward.getSerializedItems().addAll(saved.getStringList("items"));
                    bounty.addReward(reward);
                }
            }
            bounties.put(bounty.getTargetUuid(), bounty);
        }
    }
}
