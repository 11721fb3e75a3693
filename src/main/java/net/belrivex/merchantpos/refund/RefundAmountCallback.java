package net.belrivex.merchantpos.refund;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The refund amount field's change: the field takes the input, which is then checked. */
public final class RefundAmountCallback {
    public static Object handle(Function1 checkRefund, MutableState amount, String input) {
        amount.setValue(input);
        checkRefund.invoke(input);
        return Unit.INSTANCE;
    }
}
