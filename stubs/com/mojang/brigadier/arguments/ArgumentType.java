// Stand-in for the command library (Brigadier): reads one typed word as an argument value.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    /**
     * Throws IllegalArgumentException, with a message, for a word it refuses.
     */
    T parse(String word);
}
