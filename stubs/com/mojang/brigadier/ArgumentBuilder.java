// Stand-in for the command library (Brigadier): a node of the command tree, with its children and
// its command.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ArgumentBuilder<S> {
    final List<ArgumentBuilder<S>> children = new ArrayList<>();
    Command<S> command;

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    /**
     * Takes one typed word: false when it is not this node's word; an IllegalArgumentException
     * when it is, but its value is refused.
     */
    abstract boolean take(String word, Map<String, Object> arguments);
}
