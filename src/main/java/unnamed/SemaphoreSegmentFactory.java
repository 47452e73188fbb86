/*
 * Kotlin function reference to SemaphoreKt.createSegment, shared through CREATE_SEGMENT, that
 * builds each new SemaphoreSegment from a segment id and the previous segment.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.sync.SemaphoreKt;

public final class SemaphoreSegmentFactory extends FunctionReferenceImpl implements Function2 {
    /**
     * Arity 2 and the JVM signature describe the referenced function; invoke must take its
     * arguments in the same order, id first and then the previous segment.
     */
    public static final SemaphoreSegmentFactory CREATE_SEGMENT = new SemaphoreSegmentFactory(2, SemaphoreKt.class, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SemaphoreSegmentFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Builds a new SemaphoreSegment from the segment id and the previous segment.
        long longValue = ((Number) p0).longValue();
        SemaphoreSegment previous = (SemaphoreSegment) p1;
        return new SemaphoreSegment(longValue, previous, 0);
    }
}
