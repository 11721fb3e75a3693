/*
 * Guards a continuation so that a result is delivered only once. resume records an undecided guard
 * as resumed, and it dispatches through the intercepted delegate when the decision is already 1.
 * Any other decision reports an illegal state. resumeWith takes the same path.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ResumeGuard extends ScopedContinuation {
    private volatile int _decision$volatile;
    /**
     * Updates the volatile field atomically in place, looked up by name, so the string must match
     * the field's declared name.
     */
    public static final AtomicIntegerFieldUpdater DECISION_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ResumeGuard.class, "_decision$volatile");

    public ResumeGuard(TaskContext context, TaskContinuation continuation) {
        super(context, continuation);
    }

    @Override
    public final void resume(Object obj) {
        int decision;
        // 0 = undecided, 1 = suspended, 2 = resumed before suspending
        do {
            decision = DECISION_UPDATER.get(this);
            if (decision != 0) {
                if (decision == 1) {
                    DispatchSupport.resumeCancellableWith(ContinuationUtils.intercepted(delegate), StateSupport.recoverResult(obj));
                    return;
                } else {
                    Errors.illegalState("Already resumed");
                    return;
                }
            }
        } while (!DECISION_UPDATER.compareAndSet(this, 0, 2));
    }

    @Override
    public final void resumeWith(Object obj) {
        resume(obj);
    }
}
