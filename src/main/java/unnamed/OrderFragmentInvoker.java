package unnamed;

import net.belrivex.common.CurrencySpecification;
import net.belrivex.merchantpos.order.OrderFragmentKt;

/**
 * Captures the order screen's arguments and forwards them to renderOrder when invoked.
 */
public final class OrderFragmentInvoker implements TwoArgFunction
{
    public final String orderId;
    public final StateRef titleProvider;
    public final CurrencySpecification currencySpec;
    public final StateRef amountProvider;
    public final String summary;
    public final TwoArgFunction itemsProvider;
    public final StateRef totalProvider;
    
    public OrderFragmentInvoker(final String orderId, final CurrencySpecification currencySpec, final String summary, final TwoArgFunction itemsProvider, final StateRef titleProvider, final StateRef amountProvider, final StateRef totalProvider) {
        this.orderId = orderId;
        this.titleProvider = titleProvider;
        this.currencySpec = currencySpec;
        this.amountProvider = amountProvider;
        this.summary = summary;
        this.itemsProvider = itemsProvider;
        this.totalProvider = totalProvider;
    }
    
    @Override
    public final Object invoke(final Object scope, final Object flags) {
        // Arguments go out in a different order from the constructor's. Scope must be a
        // ComposeScope and flags a boxed int, or the casts fail.
        return OrderFragmentKt.renderOrder(this.orderId, this.titleProvider, this.currencySpec, this.amountProvider, this.summary, this.itemsProvider, this.totalProvider, (ComposeScope)scope, (int)flags);
    }
}
