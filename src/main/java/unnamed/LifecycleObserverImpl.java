/*
 * Keeps target in the shared registry list while the observed lifecycle is started. ON_START adds
 * it and ON_STOP removes it, and with retainOnStart set, any event adds it first; the contains
 * checks prevent duplicates.
 */
package unnamed;

import java.util.List;

public final class LifecycleObserverImpl implements LifecycleEventListener
{
    public final boolean retainOnStart;
    public final List registry;
    public final ObservedEntry target;
    
    public LifecycleObserverImpl(final boolean retainOnStart, final List registry, final ObservedEntry target) {
        this.retainOnStart = retainOnStart;
        this.registry = registry;
        this.target = target;
    }
    
    @Override
    public final void onStateChanged(final LifecycleSource source, final LifecycleEvent event) {
        if (retainOnStart && !registry.contains(target)) {
            registry.add(target);
        }
        if (event == LifecycleEvent.ON_START && !registry.contains(target)) {
            registry.add(target);
        }
        // This check runs after the adds, so an ON_STOP always ends with target removed, even when
        // retainOnStart has just re-added it.
        if (event == LifecycleEvent.ON_STOP) {
            registry.remove(target);
        }
    }
}
