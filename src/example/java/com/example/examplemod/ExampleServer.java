/*
 * Feeds text lines to the mod on one shared server. Construction builds the mod, then posts a
 * RegisterCommandsEvent carrying the dispatcher. Each line then becomes either a death posted on
 * the LivingDeathEvent bus or a command run for a named player, who is made on first mention.
 * After every line, what each player received is gathered under that player's name and then
 * cleared, so a call returns only that line's output.
 */
package com.example.examplemod;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

// Does Forge's part: loads the mod and turns typed lines into commands and deaths.
public final class ExampleServer {

    private final MinecraftServer server = new MinecraftServer();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Map<String, ServerPlayer> players = new LinkedHashMap<>();

    public ExampleServer() {
        // The mod is built before the post, since the bus reaches only listeners already added.
        new ExampleMod();
        RegisterCommandsEvent.BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public static void main(String[] args) {
        ExampleServer example = new ExampleServer();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            example.handle(in.nextLine()).forEach(System.out::println);
        }
    }

    public List<String> handle(String line) {
        List<String> out = new ArrayList<>();
        String name = line.split(" ")[0];
        try {
            // This is tested before the general death pattern, so "dragon dies" always kills a new
            // dragon rather than a player named dragon.
            if (line.equals("dragon dies")) {
                LivingDeathEvent.BUS.post(new LivingDeathEvent(new EnderDragon(server)));
            } else if (line.matches("\\S+ dies")) {
                LivingDeathEvent.BUS.post(new LivingDeathEvent(join(name)));
            } else if (line.matches("\\S+ /.+")) {
                // The offset skips the name, the space and the slash: for "ann /hunter" it is 3 +
                // 2, leaving "hunter".
                dispatcher.execute(line.substring(name.length() + 2), new CommandSourceStack(join(name)));
            } else {
                out.add("Expected NAME /COMMAND or NAME dies: " + line);
            }
        } catch (CommandSyntaxException e) {
            out.add(e.getMessage());
        }
        players.forEach((who, player) -> {
            player.received.forEach(received -> out.add(who + ": " + received));
            player.received.clear();
        });
        return out;
    }

    private ServerPlayer join(String name) {
        return players.computeIfAbsent(name, joining -> new ServerPlayer(server));
    }
}
