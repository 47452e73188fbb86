/*
 * Sets the controller's shown state to true, so ComposeBlock kind 2 shows that page.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 20: opens the page that source holds (ComposeBlock kind 2).
 */
public final class PageOpenAction implements Function0 {
    public final ScreenController source;
    public final byte kind;

    public PageOpenAction(ScreenController source, byte kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        source.shown.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
