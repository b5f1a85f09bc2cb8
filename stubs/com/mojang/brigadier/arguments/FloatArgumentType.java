// Stand-in for the command library (Brigadier): a float argument within a range.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.CommandContext;

public class FloatArgumentType implements ArgumentType<Float> {
    private final float minimum;
    private final float maximum;

    private FloatArgumentType(float minimum, float maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public static FloatArgumentType floatArg(float min, float max) {
        return new FloatArgumentType(min, max);
    }

    public static float getFloat(CommandContext<?> context, String name) {
        return context.getArgument(name, Float.class);
    }

    /**
     * Brigadier reads from a StringReader and throws CommandSyntaxException; this stub takes one
     * whole word and throws IllegalArgumentException.
     */
    @Override
    public Float parse(String word) {
        if (!word.matches("-?[0-9]*\\.?[0-9]+")) {
            throw new IllegalArgumentException("Expected a float, found '" + word + "'");
        }
        float value = Float.parseFloat(word);
        if (value < minimum || value > maximum) {
            throw new IllegalArgumentException("Float must be from " + minimum + " to " + maximum + ", found " + value);
        }
        return value;
    }
}
