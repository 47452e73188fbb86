package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.internal.Segment;

/*
 * Stand-ins for kotlinx-coroutines' SemaphoreSegment, for Compose foundation's ScrollingLogic and
 * its nested scroll scope, and for the unidentified types and suspend function behind the app's
 * continuations.
 */

/*
 * kotlinx.coroutines.sync.SemaphoreSegment, which the library keeps package-private: a Segment of
 * SemaphoreKt's default SEGMENT_SIZE (16) slots that does nothing on cancellation.
 */
final class SemaphoreSegment extends Segment<SemaphoreSegment> {
    private static final int SEGMENT_SIZE = 16;

    SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
    }

    @Override
    public int getNumberOfSlots() {
        return SEGMENT_SIZE;
    }

    @Override
    public void onCancellation(int index, Throwable cause, CoroutineContext context) {
    }
}

/*
 * Unidentified types: w31, xg1 and ej1 are the parameter types of vw.V (held by RetryContinuation),
 * RefValue, StateValue and ScopeValue those of SuspendDelegateState's saved locals, and
 * SuspendingHandler the owner that SuspendResumeState re-enters.
 */
interface w31 {
}

interface xg1 {
}

interface ej1 {
}

interface RefValue {
}

interface StateValue {
}

interface ScopeValue {
}

interface SuspendingHandler {
    Object handleSuspending(long consumed, long available, Continuation<Object> continuation);
}

/*
 * Compose foundation's ScrollingLogic: k is its outer scroll scope, d performs a
 * scroll of a packed offset from a nested-scroll source.
 */
abstract class ScrollingLogic {
    Object k;

    abstract long d(Object scope, long offset, int source);
}

/* The nested scroll scope that ScrollingLogic hands to scroll blocks. */
final class ScrollingNestedScrollScope {
    final ScrollingLogic logic;

    ScrollingNestedScrollScope(ScrollingLogic logic) {
        this.logic = logic;
    }
}

/*
 * The unidentified suspend function resumed by SuspendDelegateState (vw.V is the one resumed by
 * RetryContinuation): a re-entry with the sign bit set clears it and returns the stored result,
 * else the call suspends.
 */
final class DelegateOps {
    private DelegateOps() {
    }

    static Object runDelegate(Object a, Object b, Object c, Object d, Continuation<Object> continuation) {
        SuspendDelegateState state = (SuspendDelegateState) continuation;
        if (state.resultFlags >= 0) {
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        state.resultFlags -= Integer.MIN_VALUE;
        kotlin.ResultKt.throwOnFailure(state.result);
        return state.result;
    }
}
