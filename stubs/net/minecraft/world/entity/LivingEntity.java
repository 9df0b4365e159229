// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.server.MinecraftServer;

public abstract class LivingEntity {
    private final Level level;

    protected LivingEntity(MinecraftServer server) {
        // Each entity gets a new Level, where Minecraft entities share their world's level.
        level = new Level(server);
    }

    public Level level() {
        return level;
    }

    public record Level(MinecraftServer getServer) {
    }
}
