package unnamed;

import net.belrivex.merchantpos.MainViewModel;
import net.belrivex.merchantpos.order.OrderFragmentKt;

/**
 * One class backs two composables: classId 0 renders the order content, and any other value
 * renders the order panel.
 */
public final class OrderFragmentCallback implements TwoArgFunction {
    public final int classId;
    public final MainViewModel model;
    public final Handler handler;
    public final Handler handler2;
    public final int currencyFraction;

    public OrderFragmentCallback(MainViewModel model, Handler handler, Handler handler2, int currencyFraction, int i) {
        this.classId = i;
        this.model = model;
        this.handler = handler;
        this.handler2 = handler2;
        this.currencyFraction = currencyFraction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OrderState orderState = (OrderState) obj;
        // obj2 must be an Integer. Anything else fails at the cast, and null fails when it is
        // unboxed.
        int intValue = ((Integer) obj2).intValue();
        // classId selects which order composable this callback renders
        switch (this.classId) {
            case 0:
                return OrderFragmentKt.renderOrderContent(this.model, this.handler, this.handler2, this.currencyFraction, orderState, intValue);
            default:
                return OrderFragmentKt.renderOrderPanel(this.model, this.handler, this.handler2, this.currencyFraction, orderState, intValue);
        }
    }
}
