// Stand-in for the command library (Brigadier): a node matched by a fixed word.
package com.mojang.brigadier;

import java.util.Map;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S> {
    private final String literal;

    public LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    @Override
    boolean take(String word, Map<String, Object> arguments) {
        return word.equals(literal);
    }
}
