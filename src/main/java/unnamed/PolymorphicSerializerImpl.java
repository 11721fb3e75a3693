/*
 * Polymorphic serializer for one base class. typeArgs starts as an empty list. The descriptor is
 * built through an IndexedSupplier only when getDescriptor first asks for it, and toString reports
 * the base class.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.KClass;

public final class PolymorphicSerializerImpl extends PolymorphicSerializerBase {
    public final KClass baseClass;
    public List typeArgs;
    public final LazyValue descriptor;

    public PolymorphicSerializerImpl(KClass kClass) {
        this.baseClass = kClass;
        this.typeArgs = EmptyValues.LIST;
        this.descriptor = Lazies.lazy(LazyMode.PUBLICATION, new IndexedSupplier(this, 7));
    }

    @Override
    public final KClass getBaseClass() {
        return this.baseClass;
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return (TypeDescriptor) this.descriptor.getValue();
    }

    @Override
    public final String toString() {
        return "kotlinx.serialization.PolymorphicSerializer(baseClass: " + this.baseClass + ')';
    }
}
