/*
 * Adapts order data to a two-argument composable function. The constructor captures the order id,
 * the currency specification, the summary text, an items function and three State holders. invoke
 * forwards them, together with the composer and flags, to OrderFragmentKt.renderOrder and returns
 * Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import net.belrivex.common.CurrencySpecification;
import net.belrivex.merchantpos.order.OrderFragmentKt;

public final class OrderFragmentInvoker implements Function2
{
    public final String orderId;
    public final State titleProvider;
    public final CurrencySpecification currencySpec;
    public final State amountProvider;
    public final String summary;
    public final Function2 itemsProvider;
    public final State totalProvider;
    
    /**
     * The parameters come in a different order from the fields, so match the arguments to
     * parameters by name when constructing one.
     */
    public OrderFragmentInvoker(final String orderId, final CurrencySpecification currencySpec, final String summary, final Function2 itemsProvider, final State titleProvider, final State amountProvider, final State totalProvider) {
        this.orderId = orderId;
        this.titleProvider = titleProvider;
        this.currencySpec = currencySpec;
        this.amountProvider = amountProvider;
        this.summary = summary;
        this.itemsProvider = itemsProvider;
        this.totalProvider = totalProvider;
    }
    
    @Override
    public final Object invoke(final Object composer, final Object flags) {
        // Arguments go out in a different order from the constructor's. The composer must be a
        // Composer and flags a boxed int, or the casts fail.
        OrderFragmentKt.renderOrder(this.orderId, this.titleProvider, this.currencySpec, this.amountProvider, this.summary, this.itemsProvider, this.totalProvider, (Composer)composer, (int)flags);
        return Unit.INSTANCE;
    }
}
