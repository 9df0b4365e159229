/*
 * A Forge mod for a manhunt game. Chat commands put a player's UUID into a hunter set or a
 * speedrunner set, and a death listener reads those static, in-memory sets to decide what happens.
 * A speedrunner's death shows "Hunters Win!" to everyone online, and an ender dragon's death shows
 * "Speedrunners Win!". A hunter's death gives each online speedrunner one more level of a random
 * effect from a fixed reward list, capped per effect. The constructor attaches both listeners, so
 * nothing works until it runs.
 */
package com.example.examplemod;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundClearTitlesPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod("examplemod")
public final class ExampleMod {

    public static final String MODID = "examplemod";

    private enum Role {
        HUNTER,
        SPEEDRUNNER
    }

    /**
     * The id is resolved in the default "minecraft" namespace. maxLevel counts from 1 while
     * amplifiers count from 0, so maxLevel 5 means amplifier 4 (level V), and maxLevel 1 is maxed
     * by its first grant.
     */
    private record RewardEffect(String id, int maxLevel) {
        private Holder<MobEffect> holder() {
            // The registry lookup runs on every call. An unknown id throws, which aborts the whole
            // reward loop for the current death.
            return ForgeRegistries.MOB_EFFECTS.getHolder(Identifier.withDefaultNamespace(id))
                .orElseThrow(() -> new IllegalStateException("Missing reward effect: " + id));
        }

        private int maxAmplifier() {
            return this.maxLevel - 1;
        }
    }

    /**
     * A UUID is meant to be in at most one of these sets. setRole keeps this true by removing the
     * UUID from both before adding it back.
     */
    private static final Set<UUID> HUNTERS = new HashSet<>();
    private static final Set<UUID> SPEEDRUNNERS = new HashSet<>();
    private static final List<RewardEffect> REWARD_EFFECTS = List.of(
        new RewardEffect("speed", 5),
        new RewardEffect("haste", 5),
        new RewardEffect("strength", 5),
        new RewardEffect("jump_boost", 1),
        new RewardEffect("regeneration", 5),
        new RewardEffect("resistance", 5),
        new RewardEffect("fire_resistance", 1),
        new RewardEffect("water_breathing", 5),
        new RewardEffect("night_vision", 5),
        new RewardEffect("health_boost", 5),
        new RewardEffect("dolphins_grace", 5)
    );

    public ExampleMod() {
        RegisterCommandsEvent.BUS.addListener(ExampleMod::registerCommands);
        LivingDeathEvent.BUS.addListener(ExampleMod::onLivingDeath);
    }

    private static void registerCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        dispatcher.register(Commands.literal("hunter")
            .executes(ctx -> setRole(ctx.getSource().getPlayerOrException(), Role.HUNTER)));
        dispatcher.register(Commands.literal("speedrunner")
            .executes(ctx -> setRole(ctx.getSource().getPlayerOrException(), Role.SPEEDRUNNER)));
        dispatcher.register(Commands.literal("clearrole")
            .executes(ctx -> clearRole(ctx.getSource().getPlayerOrException())));
    }

    private static int setRole(ServerPlayer player, Role role) {
        UUID uuid = player.getUUID();
        // Clearing both sets first makes roles exclusive. Repeating the same command just re-adds
        // the UUID and sends the message again.
        HUNTERS.remove(uuid);
        SPEEDRUNNERS.remove(uuid);

        if (role == Role.HUNTER) {
            HUNTERS.add(uuid);
            player.sendSystemMessage(Component.literal("You are now a hunter."));
        } else {
            SPEEDRUNNERS.add(uuid);
            player.sendSystemMessage(Component.literal("You are now a speedrunner."));
        }

        // Brigadier treats the returned value as the command's success count.
        return 1;
    }

    private static int clearRole(ServerPlayer player) {
        UUID uuid = player.getUUID();
        // The || short-circuits, so the speedrunner set is only checked when the UUID was not a
        // hunter. This is enough because setRole never leaves a UUID in both sets.
        boolean removed = HUNTERS.remove(uuid) || SPEEDRUNNERS.remove(uuid);
        player.sendSystemMessage(Component.literal(removed
            ? "Your manhunt role has been cleared."
            : "You did not have a manhunt role."));
        return 1;
    }

    private static void onLivingDeath(LivingDeathEvent event) {
        // The checks run in order: speedrunner death, then dragon death, then hunter death. Deaths
        // of players without a role and of other mobs stop at the third check.
        if (event.getEntity() instanceof ServerPlayer player && SPEEDRUNNERS.contains(player.getUUID())) {
            showWinTitle(player.level().getServer(), Component.literal("Hunters Win!").withStyle(ChatFormatting.BLUE));
            return;
        }

        if (event.getEntity() instanceof EnderDragon dragon) {
            showWinTitle(dragon.level().getServer(), Component.literal("Speedrunners Win!").withStyle(ChatFormatting.RED));
            return;
        }

        if (!(event.getEntity() instanceof ServerPlayer player) || !HUNTERS.contains(player.getUUID())) {
            return;
        }

        // Only players online at that moment are rewarded. A speedrunner who is offline gets
        // nothing for this death.
        for (ServerPlayer other : player.level().getServer().getPlayerList().getPlayers()) {
            if (!SPEEDRUNNERS.contains(other.getUUID())) {
                continue;
            }

            List<RewardEffect> availableEffects = getAvailableEffects(other);
            if (availableEffects.isEmpty()) {
                other.sendSystemMessage(Component.literal("A hunter died, but all reward effects are already maxed."));
                continue;
            }

            // The pick is uniform among effects not yet at their cap, so maxed effects never use
            // up a reward.
            RewardEffect reward = availableEffects.get(other.getRandom().nextInt(availableEffects.size()));
            Holder<MobEffect> effect = reward.holder();
            MobEffectInstance currentEffect = other.getEffect(effect);
            // The next amplifier is one above the current one. For example, Speed II (amplifier 1)
            // becomes amplifier 2 and is reported as "III". The earlier filter keeps this at or
            // below maxAmplifier.
            int nextAmplifier = currentEffect == null ? 0 : currentEffect.getAmplifier() + 1;
            // A duration of -1 makes the effect infinite
            other.addEffect(new MobEffectInstance(effect, -1, nextAmplifier));

            other.sendSystemMessage(Component.literal(
                "A hunter died. You gained " + effect.value().getDisplayName().getString() + " " + formatLevel(nextAmplifier + 1) + "."
            ));
        }
    }

    private static void showWinTitle(MinecraftServer server, Component title) {
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            player.connection.send(new ClientboundClearTitlesPacket(true));
            // The clear packet with true also resets title timings. The new timings are then set
            // (10 ticks fade in, 70 stay, 20 fade out) before the text is sent.
            player.connection.send(new ClientboundSetTitlesAnimationPacket(10, 70, 20));
            player.connection.send(new ClientboundSetTitleTextPacket(title));
        }
    }

    private static List<RewardEffect> getAvailableEffects(ServerPlayer player) {
        List<RewardEffect> result = new ArrayList<>();
        for (RewardEffect effect : REWARD_EFFECTS) {
            MobEffectInstance current = player.getEffect(effect.holder());
            // An effect is available when the player lacks it or has it below its cap. If every
            // effect is capped, the list is empty.
            if (current == null || current.getAmplifier() < effect.maxAmplifier()) {
                result.add(effect);
            }
        }
        return result;
    }

    /**
     * Levels 1 to 5 become Roman numerals, and any other value falls back to decimal, so 6 gives
     * "6".
     */
    private static String formatLevel(int level) {
        return switch (level) {
            case 1 -> "I";
            case 2 -> "II";
            case 3 -> "III";
            case 4 -> "IV";
            case 5 -> "V";
            default -> Integer.toString(level);
        };
    }
}
