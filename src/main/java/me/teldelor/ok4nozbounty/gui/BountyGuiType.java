/*
 * Identifies which of the five bounty screens an inventory belongs to.
 */
package me.teldelor.ok4nozbounty.gui;

public enum BountyGuiType {
    MAIN_LIST,
    TARGET_SELECT,
    REWARD_CHOICE,
    ITEM_DEPOSIT,
    DETAIL_INSPECT
}
