// Stand-in for a game attribute: its name and the player's base value.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name, double defaultValue) {
}
