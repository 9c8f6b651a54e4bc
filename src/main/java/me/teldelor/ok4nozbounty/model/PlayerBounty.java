/*
 * Gathers the rewards placed on one target player and derives the totals from them on demand.
 * Nothing is cached: each total walks the whole reward list, and the item totals decode every
 * stored item again through BountyReward.getItems.
 */
package me.teldelor.ok4nozbounty.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.bukkit.inventory.ItemStack;

public class PlayerBounty {

    private final UUID targetUuid;
    private final String targetName;
    private final List<BountyReward> rewards;

    public PlayerBounty(UUID targetUuid, String targetName) {
        this.targetUuid = targetUuid;
        this.targetName = targetName;
        this.rewards = new ArrayList<>();
    }

    public UUID getTargetUuid() {
        return targetUuid;
    }

    public String getTargetName() {
        return targetName;
    }

    /**
     * Read-only view, so new rewards must go through addReward, which ignores null.
     */
    public List<BountyReward> getRewards() {
        return Collections.unmodifiableList(rewards);
    }

    public void addReward(BountyReward reward) {
        if (reward != null) {
            rewards.add(reward);
        }
    }

    /**
     * Returns 0 when there are no rewards.
     */
    public double getTotalMoney() {
        double total = 0;
        for (BountyReward reward : rewards) {
            total += reward.getMoney();
        }
        return total;
    }

    public List<ItemStack> getAllItems() {
        List<ItemStack> allItems = new ArrayList<>();
        for (BountyReward reward : rewards) {
            allItems.addAll(reward.getItems());
        }
        return allItems;
    }

    /**
     * Counts single items, not stacks: two rewards holding stacks of 16 and 1 give 17.
     */
    public int getTotalItemCount() {
        int total = 0;
        for (BountyReward reward : rewards) {
            for (ItemStack item : reward.getItems()) {
                if (item != null) {
                    total += item.getAmount();
                }
            }
        }
        return total;
    }

    /**
     * Deduplicates by name in first-seen order. A setter who appears under two names is listed
     * twice, and setters sharing one name are listed once.
     */
    public List<String> getSetterNames() {
        List<String> names = new ArrayList<>();
        for (BountyReward reward : rewards) {
            if (!names.contains(reward.getSetterName())) {
                names.add(reward.getSetterName());
            }
        }
        return names;
    }
}
