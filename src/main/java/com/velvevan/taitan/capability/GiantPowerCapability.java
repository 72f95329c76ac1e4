/*
 * Holds one player's giant power state: current and maximum power, whether giant form is active,
 * whether the system is unlocked, and the health, armor, toughness and speed values recorded for
 * restoring after transformation. The item and the key handler read and change it through the
 * accessors. After a server-side change, createSyncPacket carries the four core values to the
 * client. serializeNBT and deserializeNBT write and read all eight fields under matching keys, so
 * a new field needs a change in both methods.
 */
package com.velvevan.taitan.capability;

import com.velvevan.taitan.network.SyncGiantPowerPacket;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.neoforged.neoforge.common.util.INBTSerializable;

/**
 * 巨人能量能力类
 * 使用 NeoForge Attachment 存储玩家的巨人能量数据
 */
public class GiantPowerCapability implements INBTSerializable<CompoundTag> {
    /**
     * Current power; setPower keeps it between 0 and maxPower.
     */
    private float power = 0.0f;
    private float maxPower = 100.0f;
    private boolean isGiantForm = false;
    private boolean unlocked = false;
    
    // 原始属性值（用于变身恢复）
    private float originalMaxHealth = 20.0f;
    private float originalArmor = 0.0f;
    private float originalArmorToughness = 0.0f;
    private float originalMovementSpeed = 0.1f;
    
    // Getters and Setters
    public float getPower() {
        return power;
    }
    
    public void setPower(float power) {
        // The clamp works like this: with maxPower 100, setPower(130) stores 100 and setPower(-5)
        // stores 0.
        this.power = Math.max(0, Math.min(power, maxPower));
    }
    
    public float getMaxPower() {
        return maxPower;
    }
    
    public void setMaxPower(float maxPower) {
        // The current power is not clamped here, so after lowering the maximum it keeps its old
        // value until the next setPower, addPower or consumePower.
        this.maxPower = maxPower;
    }
    
    public boolean isGiantForm() {
        return isGiantForm;
    }
    
    public void setGiantForm(boolean giantForm) {
        isGiantForm = giantForm;
    }
    
    public boolean isUnlocked() {
        return unlocked;
    }
    
    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }
    
    public void addPower(float amount) {
        // The sum goes through setPower, so it is clamped: power 90 plus 25 with a maximum of 100
        // gives 100.
        setPower(this.power + amount);
    }
    
    public void consumePower(float amount) {
        // Consuming more than is held stops at 0 rather than going negative, so callers must check
        // sufficiency before calling.
        setPower(this.power - amount);
    }
    
    // 原始属性访问方法
    public float getOriginalMaxHealth() {
        return originalMaxHealth;
    }
    
    public void setOriginalMaxHealth(float originalMaxHealth) {
        this.originalMaxHealth = originalMaxHealth;
    }
    
    public float getOriginalArmor() {
        return originalArmor;
    }
    
    public void setOriginalArmor(float originalArmor) {
        this.originalArmor = originalArmor;
    }
    
    public float getOriginalArmorToughness() {
        return originalArmorToughness;
    }
    
    public void setOriginalArmorToughness(float originalArmorToughness) {
        this.originalArmorToughness = originalArmorToughness;
    }
    
    public float getOriginalMovementSpeed() {
        return originalMovementSpeed;
    }
    
    public void setOriginalMovementSpeed(float originalMovementSpeed) {
        this.originalMovementSpeed = originalMovementSpeed;
    }
    
    /**
     * 创建用于同步的网络包
     */
    public SyncGiantPowerPacket createSyncPacket() {
        // Only power, maximum, form and unlock state are in the packet; the original attribute
        // values are not sent.
        return new SyncGiantPowerPacket(power, maxPower, isGiantForm, unlocked);
    }
    
    // NBT 序列化
    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        tag.putFloat("power", power);
        tag.putFloat("maxPower", maxPower);
        tag.putBoolean("isGiantForm", isGiantForm);
        tag.putBoolean("unlocked", unlocked);
        
        // 保存原始属性
        tag.putFloat("originalMaxHealth", originalMaxHealth);
        tag.putFloat("originalArmor", originalArmor);
        tag.putFloat("originalArmorToughness", originalArmorToughness);
        tag.putFloat("originalMovementSpeed", originalMovementSpeed);
        
        return tag;
    }
    
    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
        // Values are assigned directly, not through setPower, so a stored power above maxPower is
        // kept. A missing key reads as 0 or false from CompoundTag and replaces the field's
        // default.
        power = tag.getFloat("power");
        maxPower = tag.getFloat("maxPower");
        isGiantForm = tag.getBoolean("isGiantForm");
        unlocked = tag.getBoolean("unlocked");
        
        // 读取原始属性
        originalMaxHealth = tag.getFloat("originalMaxHealth");
        originalArmor = tag.getFloat("originalArmor");
        originalArmorToughness = tag.getFloat("originalArmorToughness");
        originalMovementSpeed = tag.getFloat("originalMovementSpeed");
    }
}
