/*
 * Editable factory that builds a SpannableEditable of editableClass when that static class is set,
 * and otherwise falls back to the platform's default Editable.
 */
package unnamed;

import android.text.Editable;

public final class EditableFactoryImpl extends Editable.Factory {
    public static volatile EditableFactoryImpl instance;
    public static Class editableClass;
    public static final Object LOCK = new Object();

    @Override
    public final Editable newEditable(CharSequence charSequence) {
        Class cls = editableClass;
        return cls != null ? new SpannableEditable(cls, charSequence) : super.newEditable(charSequence);
    }
}
