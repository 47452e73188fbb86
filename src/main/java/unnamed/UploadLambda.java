/*
 * Draws the last-upload time in the status panel. It reads ViewState through uiState on every
 * composition, so the cell follows the newest value.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The last-upload cell's content: the time of the last upload, or a dash before the first.
 */
public final class UploadLambda implements Function2 {
    public final MutableState uiState;
    public final SimpleDateFormat clockFormat;
    public final byte kind;

    public UploadLambda(MutableState uiState, SimpleDateFormat clockFormat, byte kind) {
        this.uiState = uiState;
        this.clockFormat = clockFormat;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer0, Object changed0) {
        UiComposer composer = (UiComposer) composer0;
        int changed = (Integer) changed0;
        if (composer.shouldCompose(changed & 1, (changed & 3) != 2)) {
            Long at = ((ViewState) uiState.getValue()).lastUploadAt;
            // lastUploadAt is null until the first successful upload, which shows an en dash.
            // Otherwise the millisecond timestamp is formatted with clockFormat.
            String text = at == null ? "\u2013" : clockFormat.format(new Date(at));
            TextViews.text(text, null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
