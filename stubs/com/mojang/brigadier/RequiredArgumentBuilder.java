// Stand-in for the command library (Brigadier): a node whose word is a named argument value.
package com.mojang.brigadier;

import com.mojang.brigadier.arguments.ArgumentType;

import java.util.Map;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S> {
    private final String name;
    private final ArgumentType<T> type;

    public RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    @Override
    boolean take(String word, Map<String, Object> arguments) {
        arguments.put(name, type.parse(word));
        return true;
    }
}
