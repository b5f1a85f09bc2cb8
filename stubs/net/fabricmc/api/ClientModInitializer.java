// Stand-in for the Fabric loader: the `client` entrypoint, run by the host after the `main` ones.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
