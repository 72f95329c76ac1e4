// Stand-in for the game's living entity: health, attributes, effects, damage, falls and item use.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public class LivingEntity extends Entity {
    public final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    public final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private float health = 20.0f;
    private InteractionHand usingHand;
    private int useItemRemaining;

    public LivingEntity(Level level) {
        super(level);
        for (Attribute attribute : Attributes.ALL) {
            attributes.put(attribute, new AttributeInstance(attribute));
        }
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.get(attribute);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, getMaxHealth()));
    }

    public float getMaxHealth() {
        return (float) getAttribute(Attributes.MAX_HEALTH).getValue();
    }

    public void heal(float amount) {
        setHealth(health + amount);
    }

    /**
     * This stub replaces any effect of the same kind and always returns true, whereas the game
     * checks whether the entity can take the effect and merges it with an existing one.
     */
    public boolean addEffect(MobEffectInstance effect) {
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return effects.get(effect);
    }

    public boolean removeEffect(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    /** Unless a listener cancels the incoming damage, it is taken off health. */
    public boolean hurt(DamageSource source, float amount) {
        if (NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source)).isCanceled()) {
            return false;
        }
        setHealth(health - amount);
        return true;
    }

    public boolean causeFallDamage(float fallDistance, float multiplier) {
        LivingFallEvent event = NeoForge.EVENT_BUS.post(new LivingFallEvent(this, fallDistance, multiplier));
        if (event.isCanceled()) {
            return false;
        }
        double fallMultiplier = getAttribute(Attributes.FALL_DAMAGE_MULTIPLIER).getValue();
        // This stub uses a fixed safe distance of 3 blocks, so a 5-block fall with both
        // multipliers at 1 gives ceil(2) = 2 damage; the game reads the safe distance from an
        // attribute.
        int damage = (int) Math.ceil((event.getDistance() - 3.0f) * event.getDamageMultiplier() * fallMultiplier);
        return damage > 0 && hurt(new DamageSource(DamageTypes.FALL), damage);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.EMPTY);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        usingHand = hand;
        useItemRemaining = stack.getItem().getUseDuration(stack, this);
    }

    public boolean isUsingItem() {
        return usingHand != null;
    }

    @Override
    public void tick() {
        if (!level().isClientSide) {
            if (usingHand != null && --useItemRemaining <= 0) {
                ItemStack stack = getItemInHand(usingHand);
                setItemInHand(usingHand, stack.getItem().finishUsingItem(stack, level(), this));
                usingHand = null;
            }
            effects.values().removeIf(effect -> !effect.tick(this));
        }
        super.tick();
    }
}
