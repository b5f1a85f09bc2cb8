// Stand-in for the game (Minecraft): a chat text.
package net.minecraft.network.chat;

@FunctionalInterface
public interface Component {
    String getString();

    /**
     * The game returns a styleable MutableComponent here.
     */
    static Component literal(String text) {
        return () -> text;
    }
}
