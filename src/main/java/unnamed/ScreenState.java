package unnamed;

/**
 * A screen's state as ComposeBlock kinds 2 and 4 pass it on; e is the value kind 4 shows.
 */
public final class ScreenState {
    public final Object e;

    public ScreenState(Object e) {
        this.e = e;
    }
}
