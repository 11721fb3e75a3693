/*
 * Defers a read: each getAsLong call asks source for a long using the stored flag instead of
 * caching a value.
 */
package unnamed;

public final class LazyBooleanSupplier implements LongValueSource {
    public final LongSource source;
    public final boolean flag;

    public LazyBooleanSupplier(LongSource source, boolean flag) {
        this.source = source;
        this.flag = flag;
    }

    @Override
    public final long getAsLong() {
        return source.read(flag);
    }
}
