// Stand-in for the Fabric loader: the `main` entrypoint, run by the host at start.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
