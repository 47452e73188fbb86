package unnamed;

/**
 * Two-argument suspend block bound to one segment id. Each run calls d on the scope's target with
 * that id and 1.
 */
public final class SegmentReleaseCoroutine extends rg1 implements t40 {
    public Object input;
    public final long segmentId;

    public SegmentReleaseCoroutine(long segmentId, uo continuation) {
        super(2, continuation);
        this.segmentId = segmentId;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        i91 scope = (i91) obj;
        SegmentReleaseCoroutine coroutine = (SegmentReleaseCoroutine) n((uo) obj2, scope);
        yo1 unit = yo1.a;
        coroutine.p(unit);
        return unit;
    }

    @Override
    public final uo n(uo continuation, Object obj) {
        // Returns a fresh instance holding the scope as input, so g never changes this one.
        SegmentReleaseCoroutine coroutine = new SegmentReleaseCoroutine(this.segmentId, continuation);
        coroutine.input = obj;
        return coroutine;
    }

    @Override
    public final Object p(Object obj) {
        zt.G(obj);
        k91 target = ((i91) this.input).a;
        target.d(target.k, this.segmentId, 1);
        return yo1.a;
    }
}
