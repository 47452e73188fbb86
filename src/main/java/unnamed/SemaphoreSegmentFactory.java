package unnamed;

import kotlin.jvm.functions.Function2;

public final class SemaphoreSegmentFactory extends e50 implements Function2 {
    /**
     * Single shared reference to createSegment.
     */
    public static final SemaphoreSegmentFactory CREATE_SEGMENT = new SemaphoreSegmentFactory(2, eb1.class, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SemaphoreSegmentFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Builds a new fb1 from the segment id and the previous segment.
        long longValue = ((Number) p0).longValue();
        fb1 previous = (fb1) p1;
        int companionFlags = eb1.a;
        return new fb1(longValue, previous, 0);
    }
}
