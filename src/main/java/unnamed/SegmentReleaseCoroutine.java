package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument suspend block bound to one segment id. Each run calls d on the scope's target with
 * that id and 1.
 */
public final class SegmentReleaseCoroutine extends rg1 implements Function2<Object, Object, Object> {
    public Object input;
    public final long segmentId;

    public SegmentReleaseCoroutine(long segmentId, uo continuation) {
        super(2, continuation);
        this.segmentId = segmentId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i91 scope = (i91) obj;
        SegmentReleaseCoroutine coroutine = (SegmentReleaseCoroutine) n((uo) obj2, scope);
        Unit unit = Unit.INSTANCE;
        coroutine.p(unit);
        return unit;
    }

    @Override
    public final uo n(uo continuation, Object obj) {
        // Returns a fresh instance holding the scope as input, so invoke never changes this one.
        SegmentReleaseCoroutine coroutine = new SegmentReleaseCoroutine(this.segmentId, continuation);
        coroutine.input = obj;
        return coroutine;
    }

    @Override
    public final Object p(Object obj) {
        ResultKt.throwOnFailure(obj);
        k91 target = ((i91) this.input).a;
        target.d(target.k, this.segmentId, 1);
        return Unit.INSTANCE;
    }
}
