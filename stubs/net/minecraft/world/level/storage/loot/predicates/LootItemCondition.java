// Stand-in for the game's loot conditions; only neoforge:loot_table_id decodes.
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.Codec;

import java.util.function.Predicate;

import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.neoforge.common.loot.LootTableIdCondition;

public interface LootItemCondition extends Predicate<LootContext> {
    /**
     * Only neoforge:loot_table_id decodes; the game's codec accepts every registered condition
     * type.
     */
    Codec<LootItemCondition> DIRECT_CODEC = json -> {
        String type = json.getAsJsonObject().get("condition").getAsString();
        if (!type.equals("neoforge:loot_table_id")) {
            throw new IllegalArgumentException("Unknown loot condition " + type);
        }
        return LootTableIdCondition.CODEC.decode(json.getAsJsonObject());
    };
}
