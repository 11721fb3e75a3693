package net.belrivex.merchantpos.refund;

import net.belrivex.merchantlib.CheckPaymentResponse;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The field names fit neither branch. Kind 0 holds the amount check callback and the amount's state,
 * and any other kind holds a RefundManager and the flow of its taken status.
 */
public final class RefundMapper implements Function1 {
    public final int $kind;
    public final Object checkRefund;
    public final Object rawScan;

    @Override
    public final Object invoke(Object obj) {
        switch (this.$kind) {
            case 0:
                return RefundFragmentKt$RefundScreen$1$2$7$1.handle((Function1) this.checkRefund, (MutableState) this.rawScan, (String) obj);
            default:
                return RefundManager$observeRefundStatus$1.handleResponse((RefundManager) this.checkRefund, (MutableStateFlow) this.rawScan, (CheckPaymentResponse) obj);
        }
    }

    public RefundMapper(int kind, Object obj, Object obj2) {
        this.$kind = kind;
        this.checkRefund = obj;
        this.rawScan = obj2;
    }
}
