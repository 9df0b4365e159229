// Stand-in for Brigadier's CommandDispatcher: commands without arguments.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

public final class CommandDispatcher<S> {
    private final Map<String, Command<S>> commands = new HashMap<>();

    public void register(Literal<S> literal) {
        commands.put(literal.name(), literal.command());
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        // Takes the whole input as one literal name, where Brigadier would also parse arguments
        // after it.
        if (!commands.containsKey(input)) {
            throw new CommandSyntaxException("Unknown command: " + input);
        }
        return commands.get(input).run(new Context<>(source));
    }

    public interface Command<S> {
        int run(Context<S> context) throws CommandSyntaxException;
    }

    public record Context<S>(S getSource) {
    }

    public record Literal<S>(String name, Command<S> command) {
        public Literal<S> executes(Command<S> command) {
            return new Literal<>(name, command);
        }
    }
}
