// Stand-in for the command library (Brigadier): the code a command node runs.
package com.mojang.brigadier;

@FunctionalInterface
public interface Command<S> {
    int run(CommandContext<S> context);
}
