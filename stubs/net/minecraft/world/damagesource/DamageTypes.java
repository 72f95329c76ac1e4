// Stand-in for the game's damage type keys.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface DamageTypes {
    ResourceKey<Registry<DamageType>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocation.parse("damage_type"));
    ResourceKey<DamageType> GENERIC = ResourceKey.create(REGISTRY, ResourceLocation.parse("generic"));
    ResourceKey<DamageType> FALL = ResourceKey.create(REGISTRY, ResourceLocation.parse("fall"));
}
