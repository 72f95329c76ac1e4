// Stand-in for the signed-in user: a name only.
package net.minecraft.client;

public record User(String getName) {
}
