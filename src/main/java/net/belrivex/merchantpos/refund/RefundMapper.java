package net.belrivex.merchantpos.refund;

import net.belrivex.merchantlib.CheckPaymentResponse;

import unnamed.Func1;
import unnamed.ScreenCallback;
import unnamed.ScreenEvent;
import unnamed.ScreenState;
import unnamed.StatusSink;

/**
 * The field names fit neither branch. Kind 0 holds a ScreenCallback and ScreenState, and any other
 * kind holds a RefundManager and StatusSink.
 */
public final class RefundMapper implements Func1 {
    public final int $kind;
    public final Object checkRefund;
    public final Object rawScan;

    @Override
    public final Object invoke(Object obj) {
        switch (this.$kind) {
            case 0:
                return RefundFragmentKt$RefundScreen$1$2$7$1.handle((ScreenCallback) this.checkRefund, (ScreenState) this.rawScan, (ScreenEvent) obj);
            default:
                return RefundManager$observeRefundStatus$1.handleResponse((RefundManager) this.checkRefund, (StatusSink) this.rawScan, (CheckPaymentResponse) obj);
        }
    }

    public RefundMapper(int kind, Object obj, Object obj2) {
        this.$kind = kind;
        this.checkRefund = obj;
        this.rawScan = obj2;
    }
}
