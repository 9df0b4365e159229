// Stand-in for Minecraft's server: its online players.
package net.minecraft.server;

import net.minecraft.server.level.ServerPlayer;

import java.util.ArrayList;
import java.util.List;

public record MinecraftServer(PlayerList getPlayerList) {
    /**
     * Starts with an empty mutable list; Minecraft's server is abstract and is not built this way.
     */
    public MinecraftServer() {
        this(new PlayerList(new ArrayList<>()));
    }

    public record PlayerList(List<ServerPlayer> getPlayers) {
    }
}
