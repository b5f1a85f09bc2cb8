// Stand-in for the Fabric API, for compiling only: the data generator handed to datagen.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
}
