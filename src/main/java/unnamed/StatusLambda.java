/*
 * Content of the status cell. On each call it either draws text in color, or skips its group when
 * the composer reports nothing to redraw.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The status cell's content: the status text in its colour.
 */
public final class StatusLambda implements Function2 {
    public final long color;
    public final String text;

    public StatusLambda(long color, String text) {
        this.color = color;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composer0, Object changed0) {
        UiComposer composer = (UiComposer) composer0;
        int changed = (Integer) changed0;
        // shouldCompose decides from the low two bits of changed. When it declines, skipToGroupEnd
        // keeps the group's earlier output.
        if (composer.shouldCompose(changed & 1, (changed & 3) != 2)) {
            TextViews.text(text, null, color, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
