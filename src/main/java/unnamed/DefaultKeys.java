/*
 * Holds one shared IntValueHolder built from zero and exposed as DEFAULT_KEY.
 */
package unnamed;

public abstract class DefaultKeys {
    public static final IntValueHolder DEFAULT_KEY = ValueHolders.ofInt(0);
}
