package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 1: the content DispatchLambda kind 7 passes to TextDefaults.render; its body is not in the
 * files.
 */
public final class ContentLambda implements Function2 {
    public final byte kind;

    public ContentLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return Unit.INSTANCE;
    }
}
