// Stand-in for the game (Minecraft): the client's player; system messages go to the chat output.
package net.minecraft.client.player;

import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;

public class LocalPlayer {
    public void sendSystemMessage(Component message) {
        Main.print("system", message.getString());
    }
}
