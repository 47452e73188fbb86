package unnamed;

/*
 * Stand-in for static helpers that the minifier merged into one class named vw. Each member says
 * which library function it stands in for.
 */
final class vw {
    private vw() {
    }

    // unidentified suspend function resumed by RetryContinuation: a re-entry with the sign bit set
    // clears it and returns the stored result, else the call suspends
    static Object V(w31 a, xg1 b, ej1 c, long d, kotlin.coroutines.Continuation<Object> continuation) {
        RetryContinuation state = (RetryContinuation) continuation;
        if (state.resultFlags >= 0) {
            return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        state.resultFlags -= Integer.MIN_VALUE;
        kotlin.ResultKt.throwOnFailure(state.value);
        return state.value;
    }
}
