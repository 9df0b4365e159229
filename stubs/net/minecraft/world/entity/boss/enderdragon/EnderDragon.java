// Stand-in for Minecraft's ender dragon.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.LivingEntity;

public final class EnderDragon extends LivingEntity {
    /**
     * Takes only a server, unlike Minecraft's EnderDragon, whose constructor takes an entity type
     * and a level.
     */
    public EnderDragon(MinecraftServer server) {
        super(server);
    }
}
