/*
 * Continuation for the suspend function vw.V. It keeps that function's collector, emitter, flow
 * and index across suspension; on resume it stores the result and calls vw.V again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public w31 collector;
    public xg1 emitter;
    public ej1 flow;
    public long index;
    public Object value;
    public int resultFlags;

    public RetryContinuation(Continuation<Object> continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // sign bit marks a resumed call before re-entering the suspend function
        this.resultFlags |= Integer.MIN_VALUE;

        return vw.V(null, null, null, 0, this);
    }
}
