package unnamed;

/**
 * Holds the locals of a suspended vw.V call between resumptions.
 */
public final class RetryContinuation extends vo {
    public w31 collector;
    public xg1 emitter;
    public ej1 flow;
    public long index;
    public Object value;
    public int resultFlags;

    public RetryContinuation(uo continuation) {
        super(continuation);
    }

    @Override
    public final Object p(Object obj) {
        this.value = obj;
        // sign bit marks a resumed call before re-entering the suspend function
        this.resultFlags |= Integer.MIN_VALUE;

        // Re-enters vw.V with empty arguments and passes this continuation last.
        return vw.V(null, null, null, 0, this);
    }
}
