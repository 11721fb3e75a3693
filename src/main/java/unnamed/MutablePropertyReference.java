/*
 * Property reference whose get and set delegate to the receiver's getValue and setValue, casting
 * the receiver to MutableValue on every access.
 */
package unnamed;

public final class MutablePropertyReference extends PropertyReferenceBase {
    @Override
    public final Object get() {
        return ((MutableValue) receiver).getValue();
    }

    @Override
    public final void set(Object obj) {
        ((MutableValue) receiver).setValue(obj);
    }

    public MutablePropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
