// Stand-in for Minecraft's Commands.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;

public final class Commands {
    /**
     * Returns a CommandDispatcher.Literal built with null as its second argument, unlike
     * Minecraft, whose literal returns Brigadier's LiteralArgumentBuilder.
     */
    public static CommandDispatcher.Literal<CommandSourceStack> literal(String name) {
        return new CommandDispatcher.Literal<>(name, null);
    }
}
