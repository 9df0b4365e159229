// Stand-in for Minecraft's ServerPlayer: online once made; keeps all it receives.
package net.minecraft.server.level;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class ServerPlayer extends LivingEntity {
    public final List<Object> received = new ArrayList<>();
    public final Connection connection = new Connection();
    private final UUID uuid = UUID.randomUUID();
    private final Random random = new Random();
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();

    public ServerPlayer(MinecraftServer server) {
        super(server);
        // Joins the player list on construction, whereas in Minecraft the player list adds players
        // when they log in.
        server.getPlayerList().getPlayers().add(this);
    }

    public UUID getUUID() {
        return uuid;
    }

    public Random getRandom() {
        return random;
    }

    public void sendSystemMessage(Component message) {
        received.add(message.getString());
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect);
    }

    public void addEffect(MobEffectInstance instance) {
        // Replaces any current instance, unlike Minecraft, which merges the new effect with the
        // existing one.
        effects.put(instance.effect(), instance);
    }

    public final class Connection {
        public void send(Object packet) {
            received.add(packet);
        }
    }
}
