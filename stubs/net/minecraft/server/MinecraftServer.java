// Stand-in for the game (Minecraft): the server class ExampleMixin targets; no server runs here.
package net.minecraft.server;

public class MinecraftServer {
}
