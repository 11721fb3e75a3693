/*
 * Runnable that carries one camera capture progress event. It stores the session, the request and
 * the partial result, and when run it hands them to the wrapped callback's delegate. This lets the
 * event be delivered on whatever thread or executor runs the Runnable.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;

public final class CaptureProgressRunnable implements Runnable {
    public final int kind;
    public final CaptureCallbackWrapper callback;
    public final CameraCaptureSession session;
    public final CaptureRequest request;
    public final CaptureResult result;

    public CaptureProgressRunnable(CaptureCallbackWrapper callbackWrapper, CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, CaptureResult captureResult, int kind) {
        this.kind = kind;
        this.callback = callbackWrapper;
        this.session = cameraCaptureSession;
        this.request = captureRequest;
        this.result = captureResult;
    }

    @Override
    public final void run() {
        // Both branches make the same onCaptureProgressed call with the stored values.
        switch (this.kind) {
            case 0:
                this.callback.delegate.onCaptureProgressed(this.session, this.request, this.result);
                return;
            default:
                this.callback.delegate.onCaptureProgressed(this.session, this.request, this.result);
                return;
        }
    }
}
