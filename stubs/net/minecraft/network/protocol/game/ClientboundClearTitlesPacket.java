// Stand-in for Minecraft's clear titles packet.
package net.minecraft.network.protocol.game;

public record ClientboundClearTitlesPacket(boolean resetTimes) {
}
