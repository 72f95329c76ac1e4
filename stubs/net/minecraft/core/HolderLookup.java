// Stand-in for the game's registry lookup handed to NBT serialization.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
