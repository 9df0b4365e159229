// Stand-in for Forge's event bus.
package net.minecraftforge.eventbus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class EventBus<E> {
    private final List<Consumer<E>> listeners = new ArrayList<>();

    public void addListener(Consumer<E> listener) {
        listeners.add(listener);
    }

    public void post(E event) {
        // Calls listeners in the order they were added, with no priorities or cancelling as
        // Forge's bus has.
        listeners.forEach(listener -> listener.accept(event));
    }
}
