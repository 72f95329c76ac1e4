// Stand-in for the game's attributes, with the vanilla player's base values.
package net.minecraft.world.entity.ai.attributes;

import java.util.List;

public class Attributes {
    public static final Attribute MAX_HEALTH = new Attribute("max_health", 20.0);
    public static final Attribute ARMOR = new Attribute("armor", 0.0);
    public static final Attribute ARMOR_TOUGHNESS = new Attribute("armor_toughness", 0.0);
    /**
     * The game's attribute default is 0.7, and the player sets it to 0.1; this stub stores the
     * player's value directly, and ALL has no counterpart in the game.
     */
    public static final Attribute MOVEMENT_SPEED = new Attribute("movement_speed", 0.1);
    public static final Attribute JUMP_STRENGTH = new Attribute("jump_strength", 0.42);
    public static final Attribute KNOCKBACK_RESISTANCE = new Attribute("knockback_resistance", 0.0);
    public static final Attribute FALL_DAMAGE_MULTIPLIER = new Attribute("fall_damage_multiplier", 1.0);
    public static final Attribute STEP_HEIGHT = new Attribute("step_height", 0.6);
    public static final Attribute BLOCK_INTERACTION_RANGE = new Attribute("block_interaction_range", 4.5);
    public static final Attribute ENTITY_INTERACTION_RANGE = new Attribute("entity_interaction_range", 3.0);
    public static final List<Attribute> ALL = List.of(MAX_HEALTH, ARMOR, ARMOR_TOUGHNESS, MOVEMENT_SPEED, JUMP_STRENGTH,
            KNOCKBACK_RESISTANCE, FALL_DAMAGE_MULTIPLIER, STEP_HEIGHT, BLOCK_INTERACTION_RANGE, ENTITY_INTERACTION_RANGE);
}
