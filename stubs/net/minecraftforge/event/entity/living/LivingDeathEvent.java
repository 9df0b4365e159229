// Stand-in for Forge's LivingDeathEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.EventBus;

/**
 * Carries only the entity, with no damage source and no cancelling, unlike Forge's event.
 */
public record LivingDeathEvent(LivingEntity getEntity) {
    public static final EventBus<LivingDeathEvent> BUS = new EventBus<>();
}
