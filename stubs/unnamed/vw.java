package unnamed;

/*
 * Stand-in for static helpers that the minifier merged into one class named vw. Each member says
 * which library function it stands in for.
 */
final class vw {
    private vw() {
    }

    // unidentified suspend function resumed by RetryContinuation (see DelegateOps)
    static Object V(w31 a, xg1 b, ej1 c, long d, uo continuation) {
        return DelegateOps.retry(continuation);
    }
}
