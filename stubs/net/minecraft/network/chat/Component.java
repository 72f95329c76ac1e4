// Stand-in for the game's text: a translation key and its arguments, shown in English.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public class Component {
    /** The loaded language file; the launcher fills it. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();
    private final String key;
    private final Object[] args;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    /** The English text with the arguments put in, or the raw key where there is none. */
    public String getString() {
        String text = LANGUAGE.get(key);
        return text == null ? key : String.format(text, args);
    }
}
