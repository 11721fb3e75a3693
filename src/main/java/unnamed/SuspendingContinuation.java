/*
 * Holds the state of a suspended TextReader.read call. invokeSuspend stores the resumed result,
 * sets the sign bit of label and calls read again with this continuation, which supplies the saved
 * state in place of the null arguments.
 */
package unnamed;

import java.nio.charset.Charset;

public final class SuspendingContinuation extends BaseContinuation {
    public final TextReader coroutine;
    public Charset charset;
    public InputChannel channel;
    public LockOwner owner;
    public MutexLock mutex;
    public int label;
    public Object result;

    public SuspendingContinuation(TextReader reader, BaseContinuation completion) {
        super(completion);
        this.coroutine = reader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.coroutine.read(null, null, null, this);
    }
}
