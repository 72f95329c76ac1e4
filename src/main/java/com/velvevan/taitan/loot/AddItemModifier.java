/*
 * Adds one stack of a configured item to loot that is being generated, as a NeoForge global loot
 * modifier; the base LootModifier runs doApply only when its conditions pass. MAP_CODEC builds the
 * modifier from JSON, and codec() returns that same codec.
 */
package com.velvevan.taitan.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

/**
 * 全局掉落修改器：条件全部满足时，向生成的战利品中加入一个指定物品
 */
public class AddItemModifier extends LootModifier {
    /**
     * Decodes the standard conditions through codecStart, plus a required "item" key read as a
     * registry name such as taitan_power:giant_spinal_fluid, then passes both to the constructor.
     */
    private static final MapCodec<AddItemModifier> MAP_CODEC = RecordCodecBuilder.mapCodec(instance ->
            codecStart(instance)
                    .and(BuiltInRegistries.ITEM.byNameCodec().fieldOf("item").forGetter(modifier -> modifier.item))
                    .apply(instance, AddItemModifier::new));

    /**
     * Each get returns the same MAP_CODEC instance, so codec() and anything registered through
     * this supplier share one codec.
     */
    public static final Supplier<MapCodec<AddItemModifier>> CODEC = () -> MAP_CODEC;

    private final Item item;

    public AddItemModifier(LootItemCondition[] conditionsIn, Item item) {
        super(conditionsIn);
        this.item = item;
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // Appends a count-one stack to the caller's list in place and returns that same list, so
        // any loot already generated stays ahead of it.
        generatedLoot.add(new ItemStack(item));
        return generatedLoot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC.get();
    }
}
