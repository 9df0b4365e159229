// Stand-in for Minecraft's chat Component.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Component(String text, ChatFormatting colour) {
    public static Component literal(String text) {
        return new Component(text, null);
    }

    /**
     * Returns a new component, whereas Minecraft's MutableComponent.withStyle changes this one and
     * returns it.
     */
    public Component withStyle(ChatFormatting colour) {
        return new Component(text, colour);
    }

    public String getString() {
        return text;
    }
}
