package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import net.belrivex.merchantpos.MainViewModel;
import net.belrivex.merchantpos.order.OrderFragmentKt;

/**
 * One class backs two composables: classId 0 renders the order content, and any other value
 * renders the order panel.
 */
public final class OrderFragmentCallback implements Function2 {
    public final int classId;
    public final MainViewModel model;
    public final Function0 handler;
    public final Function0 handler2;
    public final int currencyFraction;

    public OrderFragmentCallback(MainViewModel model, Function0 handler, Function0 handler2, int currencyFraction, int i) {
        this.classId = i;
        this.model = model;
        this.handler = handler;
        this.handler2 = handler2;
        this.currencyFraction = currencyFraction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer orderState = (Composer) obj;
        // obj2 must be an Integer. Anything else fails at the cast, and null fails when it is
        // unboxed.
        int intValue = ((Integer) obj2).intValue();
        // classId selects which order composable this callback renders
        switch (this.classId) {
            case 0:
                OrderFragmentKt.renderOrderContent(this.model, this.handler, this.handler2, this.currencyFraction, orderState, intValue);
                return Unit.INSTANCE;
            default:
                OrderFragmentKt.renderOrderPanel(this.model, this.handler, this.handler2, this.currencyFraction, orderState, intValue);
                return Unit.INSTANCE;
        }
    }
}
