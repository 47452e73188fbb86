/*
 * Wraps a Function1 as an Operation: compute passes the given ComputeScope straight to the
 * function and returns its result. Equality and hash both come from the wrapped function object,
 * so two holders are equal only when their functions are equal.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ComputedValueHolder implements Operation {
    public final Function1 compute;

    public ComputedValueHolder(Function1 compute) {
        this.compute = compute;
    }

    @Override
    public final Object compute(ComputeScope scope) {
        return this.compute.invoke(scope);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ComputedValueHolder)) {
            return false;
        }
        final ComputedValueHolder computedValueHolder = (ComputedValueHolder)obj;
        return Intrinsics.areEqual(this.compute, computedValueHolder.compute);
    }

    @Override
    public final int hashCode() {
        // This calls the function's own hashCode, which agrees with equals because both defer to
        // the same object.
        return this.compute.hashCode();
    }

    @Override
    public final String toString() {
        return "ComputedValueHolder(compute=" + this.compute + ")";
    }
}
