package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 20: opens the page that source holds (ComposeBlock kind 2).
 */
public final class t7 implements Function0 {
    public final yw0 source;
    public final byte kind;

    public t7(yw0 source, byte kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        source.shown.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
