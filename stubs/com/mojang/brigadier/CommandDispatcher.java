// Stand-in for the command library (Brigadier): holds the command tree and runs typed lines.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    /**
     * Walks the tree word by word and runs the command of the node it ends on; an unknown or
     * incomplete command, or a refused value, throws IllegalArgumentException and runs nothing.
     */
    public int execute(String input, S source) {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S> node = root;
        for (String word : input.trim().split(" +")) {
            ArgumentBuilder<S> next = null;
            IllegalArgumentException refusal = new IllegalArgumentException("Unknown command: " + input);
            for (ArgumentBuilder<S> child : node.children) {
                try {
                    if (child.take(word, arguments)) {
                        next = child;
                        break;
                    }
                } catch (IllegalArgumentException e) {
                    refusal = e;
                }
            }
            // Brigadier throws CommandSyntaxException for unknown or refused input; this stub
            // throws IllegalArgumentException.
            if (next == null) throw refusal;
            node = next;
        }
        if (node.command == null) throw new IllegalArgumentException("Incomplete command: " + input);
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
