// Stand-in for the game's effects.
package net.minecraft.world.effect;

public class MobEffects {
    /**
     * Plain effects here, where the game's fields are registry holders of effects.
     */
    public static final MobEffect REGENERATION = new MobEffect("regeneration");
    public static final MobEffect ABSORPTION = new MobEffect("absorption");
    public static final MobEffect DAMAGE_RESISTANCE = new MobEffect("resistance");
    public static final MobEffect DAMAGE_BOOST = new MobEffect("strength");
    public static final MobEffect SATURATION = new MobEffect("saturation");
    public static final MobEffect DIG_SPEED = new MobEffect("haste");
}
