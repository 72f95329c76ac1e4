/*
 * Console output is the tests' view of the game: capture points System.out at an in-memory UTF-8
 * stream while the action runs, puts the old stream back, prints the captured text to it and
 * returns the text. BOOT is filled when the class is first initialised, which is when Main.start
 * runs.
 */
package com.velvevan.taitan;

import com.velvevan.taitan.capability.GiantPowerCapability;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

/**
 * Boots the game through the launcher once per test JVM and runs launcher commands, returning what
 * they print.
 */
final class Game {
    static final String BOOT = capture(Main::start);

    /**
     * Commands run in the given order, and all their output comes back as one string.
     */
    static String run(String... commands) {
        return capture(() -> {
            for (String command : commands) {
                Main.execute(command);
            }
        });
    }

    /**
     * server and client read the giant-power data of the server player and of the client's local
     * player, so tests can check that both sides agree.
     */
    static GiantPowerCapability server() {
        return Main.player.getData(TaitanMod.GIANT_POWER);
    }

    static GiantPowerCapability client() {
        return Minecraft.getInstance().player.getData(TaitanMod.GIANT_POWER);
    }

    private static String capture(Runnable action) {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush is on, so text reaches the buffer as soon as it is printed.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            // Restored in finally, so a failing command does not leave System.out pointing at the
            // buffer.
            System.setOut(console);
        }
        String text = out.toString(StandardCharsets.UTF_8);
        console.print(text);
        return text;
    }
}
