// Stand-in for the Fabric API: the source of a client command; the host shows its feedback.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.network.chat.Component;

@FunctionalInterface
public interface FabricClientCommandSource {
    void sendFeedback(Component message);
}
