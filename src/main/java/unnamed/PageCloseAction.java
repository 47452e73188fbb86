/*
 * Sets the toggled state back to false, so ComposeBlock kind 3 stops showing its page.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 8: leaves the toggled page of ComposeBlock kind 3.
 */
public final class PageCloseAction implements Function0 {
    public final MutableState toggled;
    public final byte kind;

    public PageCloseAction(MutableState toggled, byte kind) {
        this.toggled = toggled;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        toggled.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
