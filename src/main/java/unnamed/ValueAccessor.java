/*
 * Reads values by AccessKey, either as a raw long or as an AccessValue, and exposes AccessInfo.
 */
package unnamed;

public interface ValueAccessor {
    AccessInfo getInfo();

    long getLong(AccessKey key);

    AccessValue getValue(AccessKey key);
}
