// Stand-in for the game's GUI drawing: records each draw call with its coordinates and colour.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/**
 * Records draw calls as text in calls, whereas the game's GuiGraphics draws them on screen.
 */
public class GuiGraphics {
    public final List<String> calls = new ArrayList<>();
    private final int width;
    private final int height;

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        calls.add(String.format("fill %d %d %d %d #%08X", x1, y1, x2, y2, color));
    }

    public void renderOutline(int x, int y, int width, int height, int color) {
        calls.add(String.format("outline %d %d %d %d #%08X", x, y, width, height, color));
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        calls.add(String.format("text \"%s\" %d %d #%08X", text, x, y, color));
        return x + font.width(text);
    }
}
