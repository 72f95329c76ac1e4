// Stand-in for a game effect.
package net.minecraft.world.effect;

public record MobEffect(String name) {
}
