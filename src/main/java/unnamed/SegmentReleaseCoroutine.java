/*
 * Suspend lambda that takes a ScrollingNestedScrollScope and calls d on the scope's logic with
 * that logic's k field, the stored segmentId and 1, then finishes with Unit.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SegmentReleaseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object input;
    public final long segmentId;

    public SegmentReleaseCoroutine(long segmentId, Continuation continuation) {
        super(2, continuation);
        this.segmentId = segmentId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScrollingNestedScrollScope scope = (ScrollingNestedScrollScope) obj;
        SegmentReleaseCoroutine coroutine = (SegmentReleaseCoroutine) create(scope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Returns a fresh instance holding the scope as input, so invoke never changes this one.
        SegmentReleaseCoroutine coroutine = new SegmentReleaseCoroutine(this.segmentId, continuation);
        coroutine.input = obj;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If resumed with a failure result, this rethrows that exception before any work is done.
        ResultKt.throwOnFailure(obj);
        ScrollingLogic target = ((ScrollingNestedScrollScope) this.input).logic;
        target.d(target.k, this.segmentId, 1);
        return Unit.INSTANCE;
    }
}
