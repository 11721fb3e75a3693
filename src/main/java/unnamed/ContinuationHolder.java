/*
 * Links a job to a continuation, and resumes that continuation with a failure result when
 * onFailure is called.
 */
package unnamed;

public final class ContinuationHolder extends CompletionHandler
{
    public ResumableContinuation continuation;
    public CompletionCallback job;
    
    @Override
    public final void clear() {
        // After clear, onFailure finds no continuation and does nothing.
        this.job = null;
        this.continuation = null;
    }
    
    @Override
    public final void onFailure(final Throwable t) {
        final ResumableContinuation continuation = this.continuation;
        if (continuation != null) {
            continuation.resumeWith(ResultSupport.failure(t));
        }
    }
}
