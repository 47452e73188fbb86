/*
 * Draws the queue count from ViewState.queued as plain text. It composes only when shouldCompose
 * accepts the changed bits; otherwise it skips its group.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The queue cell's content: how many fixes wait for upload.
 */
public final class QueueLambda implements Function2 {
    public final MutableState uiState;
    public final byte kind;

    public QueueLambda(MutableState uiState, byte kind) {
        this.uiState = uiState;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer0, Object changed0) {
        UiComposer composer = (UiComposer) composer0;
        int changed = (Integer) changed0;
        if (composer.shouldCompose(changed & 1, (changed & 3) != 2)) {
            // Reads the state as it is at compose time, so each redraw shows the current count.
            String text = String.valueOf(((ViewState) uiState.getValue()).queued);
            TextViews.text(text, null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
