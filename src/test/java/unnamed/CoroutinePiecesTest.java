/*
 * Calls single coroutine pieces directly, with no dispatcher: the semaphore segment factory, the
 * release block that scrolls, and the invokeSuspend of three continuations.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import kotlin.Unit;
import org.junit.Test;

public class CoroutinePiecesTest {
    @Test
    public void segmentFactoryBuildsTheNextSegment() {
        SemaphoreSegment previous = new SemaphoreSegment(3, null, 0);
        SemaphoreSegment segment = (SemaphoreSegment) SemaphoreSegmentFactory.CREATE_SEGMENT.invoke(4L, previous);
        // The factory's id argument and previous segment become the new segment's id and prev.
        assertEquals(4, segment.id);
        assertSame(previous, segment.getPrev());
    }

    @Test
    public void releaseCoroutineScrollsByItsSegmentId() {
        List<Object> calls = new ArrayList<>();
        ScrollingLogic logic = new ScrollingLogic() {
            @Override
            long d(Object scope, long offset, int source) {
                calls.addAll(List.of(scope, offset, source));
                return offset;
            }
        };
        logic.k = "outer";
        SegmentReleaseCoroutine block = new SegmentReleaseCoroutine(42L, null);
        assertSame(Unit.INSTANCE, block.invoke(new ScrollingNestedScrollScope(logic), null));
        // The override records its arguments. The expected list shows the first argument is the
        // value set on k, the offset is the block's 42, and the source is 1.
        assertEquals(List.of("outer", 42L, 1), calls);
        assertNull(block.input);
    }

    @Test
    public void continuationsStoreTheResultAndReenterMarked() {
        RetryContinuation retry = new RetryContinuation(null);
        // the stand-in callee returns the result only when re-entered with the sign bit set
        assertEquals("r", retry.invokeSuspend("r"));
        assertEquals("r", retry.value);

        assertEquals("d", new SuspendDelegateState(null).invokeSuspend("d"));

        List<Object> calls = new ArrayList<>();
        SuspendResumeState state = new SuspendResumeState((consumed, available, c) -> {
            SuspendResumeState s = (SuspendResumeState) c;
            calls.addAll(List.of(consumed, available, s.resultFlags, s.result));
            return "handled";
        }, null);
        assertEquals("handled", state.invokeSuspend("y"));
        // The callback sees both amounts as 0, and the state already holds the result "y" with
        // flags Integer.MIN_VALUE, the int with only the sign bit set.
        assertEquals(List.of(0L, 0L, Integer.MIN_VALUE, "y"), calls);
    }
}
