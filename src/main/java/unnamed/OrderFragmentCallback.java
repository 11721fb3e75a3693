/*
 * Acts as a two-argument Compose function that casts its arguments to a Composer and an int of
 * change flags. It then renders order UI by calling one of two OrderFragmentKt functions, passing
 * the stored view model, both callbacks and currencyFraction. classId, fixed at construction,
 * chooses the function, and the result is always Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import net.belrivex.merchantpos.MainViewModel;
import net.belrivex.merchantpos.order.OrderFragmentKt;

public final class OrderFragmentCallback implements Function2 {
    public final int classId;
    public final MainViewModel model;
    public final Function0 onCustom;
    public final Function0 onComplete;
    public final int currencyFraction;

    /**
     * classId comes last in the argument list but decides the rendering path taken in invoke.
     */
    public OrderFragmentCallback(MainViewModel model, Function0 onCustom, Function0 onComplete, int currencyFraction, int classId) {
        this.classId = classId;
        this.model = model;
        this.onCustom = onCustom;
        this.onComplete = onComplete;
        this.currencyFraction = currencyFraction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unboxing throws ClassCastException if the second argument is not an Integer.
        int changed = ((Integer) obj2).intValue();
        // classId selects which order composable this callback renders
        switch (this.classId) {
            case 0:
                OrderFragmentKt.renderOrderContent(this.model, this.onCustom, this.onComplete, this.currencyFraction, composer, changed);
                return Unit.INSTANCE;
            // Every classId other than 0, negatives included, renders the panel.
            default:
                OrderFragmentKt.renderOrderPanel(this.model, this.onCustom, this.onComplete, this.currencyFraction, composer, changed);
                return Unit.INSTANCE;
        }
    }
}
