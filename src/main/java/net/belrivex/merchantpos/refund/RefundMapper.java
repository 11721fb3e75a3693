package net.belrivex.merchantpos.refund;

import net.belrivex.merchantlib.CheckPaymentResponse;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Kind 0 holds the amount check callback and the amount's state, and any other kind holds a
 * RefundManager and the flow of its taken status.
 */
public final class RefundMapper implements Function1 {
    public final int kind;
    public final Object target;
    public final Object state;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return RefundAmountCallback.handle((Function1) this.target, (MutableState) this.state, (String) obj);
            default:
                return RefundStatusCallback.handleResponse((RefundManager) this.target, (MutableStateFlow) this.state, (CheckPaymentResponse) obj);
        }
    }

    public RefundMapper(int kind, Object target, Object state) {
        this.kind = kind;
        this.target = target;
        this.state = state;
    }
}
