package unnamed;

import android.view.MotionEvent;

/**
 * Checks that a pointer's raw coordinates are finite (neither NaN nor infinite).
 */
public final class TouchValidator {
    /**
     * A single shared instance that holds no state.
     */
    public static final TouchValidator INSTANCE = new TouchValidator();

    /**
     * pointerIndex must be a valid pointer index for this event.
     */
    public final boolean isFinitePointer(MotionEvent event, int pointerIndex) {
        return Float.isFinite(event.getRawX(pointerIndex)) && Float.isFinite(event.getRawY(pointerIndex));
    }
}
