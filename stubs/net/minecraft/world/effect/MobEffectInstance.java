// Stand-in for an active effect: counts down each server tick; regeneration heals 1 every (50 >> amplifier) ticks.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    private final MobEffect effect;
    private final int amplifier;
    private int duration;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffect getEffect() {
        return effect;
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }

    /** One tick; false once the effect has run out. */
    public boolean tick(LivingEntity entity) {
        int interval = 50 >> amplifier;
        if (effect == MobEffects.REGENERATION && (interval == 0 || duration % interval == 0)) {
            entity.heal(1.0f);
        }
        return --duration > 0;
    }

    @Override
    public String toString() {
        return effect.name() + " " + amplifier + " (" + duration + ")";
    }
}
