// Stand-in for the game's entity: world, position, size, tick count and attachments.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class Entity {
    private static final EntityDimensions STANDING = EntityDimensions.scalable(0.6f, 1.8f).withEyeHeight(1.62f);
    public final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    public EntityDimensions dimensions = STANDING;
    public int tickCount;
    private final Level level;
    private Vec3 position = new Vec3(0, 64, 0);

    public Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public Vec3 position() {
        return position;
    }

    public void moveTo(Vec3 position) {
        this.position = position;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(Supplier<AttachmentType<T>> type) {
        return (T) attachments.computeIfAbsent(type.get(), AttachmentType::create);
    }

    public void refreshDimensions() {
        // Starts from the standing size in every case; the game uses the current pose's size.
        dimensions = NeoForge.EVENT_BUS.post(new EntityEvent.Size(this, STANDING)).getNewSize();
    }

    public void tick() {
        tickCount++;
        // Only Post is fired; NeoForge also fires EntityTickEvent.Pre first.
        NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(this));
    }
}
