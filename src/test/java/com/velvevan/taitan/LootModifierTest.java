/*
 * The loot command rolls a table and prints its items: the simple dungeon chest yields one
 * giant_spinal_fluid, while the village weaponsmith chest yields an empty list.
 */
package com.velvevan.taitan;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LootModifierTest {
    @Test
    void dungeonChestsAlsoHoldTheFluidAndOtherTablesDoNot() {
        String out = Game.run("loot minecraft:chests/simple_dungeon", "loot minecraft:chests/village/village_weaponsmith");
        assertTrue(out.contains("loot minecraft:chests/simple_dungeon: [1 taitan_power:giant_spinal_fluid]"), out);
        assertTrue(out.contains("loot minecraft:chests/village/village_weaponsmith: []"), out);
    }
}
