package unnamed;

/**
 * A screen controller of ComposeBlock kind 2: whether its page is shown.
 */
public final class ScreenController {
    public final MutableState shown = zt.y(Boolean.FALSE);
}
