// Stand-in for Forge's registries: the mob effects the mod names.
package net.minecraftforge.registries;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;

import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class ForgeRegistries {
    /**
     * Holds only these eleven effects, where Forge's registry holds every registered one.
     */
    public static final Registry<MobEffect> MOB_EFFECTS = new Registry<>(Stream.of("Speed", "Haste", "Strength",
            "Jump Boost", "Regeneration", "Resistance", "Fire Resistance", "Water Breathing", "Night Vision",
            "Health Boost", "Dolphin's Grace")
        .collect(Collectors.toMap(name -> Identifier.withDefaultNamespace(name.toLowerCase().replace(' ', '_').replace("'", "")),
            name -> new Holder<>(new MobEffect(Component.literal(name))))));

    public record Registry<T>(Map<Identifier, Holder<T>> holders) {
        public Optional<Holder<T>> getHolder(Identifier id) {
            return Optional.ofNullable(holders.get(id));
        }
    }
}
