/*
 * Holds a lazy value built from an IndexedInitializer for the given index.
 */
package unnamed;

public final class LazyDelegateHolder implements DelegateHolder
{
    public final LazyValue delegate;
    
    public LazyDelegateHolder(final int index) {
        super();
        this.delegate = Lazies.lazy(new IndexedInitializer(index));
    }
}
