// Stand-in for the game (Minecraft): the connection handed to disconnect listeners.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
}
