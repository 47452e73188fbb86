/*
 * Holds state for one request: a fixed parent, key, sequence number and policy function, plus a
 * mutable source, offset and last timestamp.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class RequestState {
    public final Object key;
    public long lastTimestamp;
    public long offset;
    public final zn1 parent;
    public final Function0 policy;
    public ia source;
    public final long sequence;
    public final bx0 loadState;
    public final bx0 isActive;

    public RequestState(Object obj, zn1 parent, ia source, long offset, Object key, long sequence, Function0 policy) {
        this.parent = parent;
        this.key = key;
        this.sequence = sequence;
        this.policy = policy;
        this.loadState = zt.y(obj);
        this.source = ge.n(source);
        this.offset = offset;
        // Starts at Long.MIN_VALUE, below any real timestamp, until one is recorded.
        this.lastTimestamp = Long.MIN_VALUE;
        this.isActive = zt.y(Boolean.TRUE);
    }
}
