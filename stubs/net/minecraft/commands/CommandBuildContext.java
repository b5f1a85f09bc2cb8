// Stand-in for the game (Minecraft): the registry access handed to command registration.
package net.minecraft.commands;

public class CommandBuildContext {
}
