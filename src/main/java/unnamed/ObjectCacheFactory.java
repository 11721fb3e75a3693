/*
 * Supplies default entries for this provided local, and marks an entry when its value is null.
 */
package unnamed;

public final class ObjectCacheFactory extends ProvidableLocal
{
    @Override
    public final ProvidedEntry defaultEntry(final Object value) {
        return new ProvidedEntry(this, value, value == null, null, false);
    }
    
    public ObjectCacheFactory(final DefaultValueFactory factory) {
        super(factory);
    }
}
