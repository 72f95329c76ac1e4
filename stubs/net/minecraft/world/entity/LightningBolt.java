// Stand-in for the game's lightning bolt.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private boolean visualOnly;

    public LightningBolt(Level level) {
        super(level);
    }

    public void setVisualOnly(boolean visualOnly) {
        this.visualOnly = visualOnly;
    }

    @Override
    public String toString() {
        // This text differs from the format of the game's entity toString.
        return "lightning_bolt at " + position() + (visualOnly ? " (visual only)" : "");
    }
}
