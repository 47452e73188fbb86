package unnamed;

/**
 * The diagnostics log's severity colours: good(), INFO, WARN and OTHER (also the time).
 */
public final class SeverityColors {
    public static final long INFO = ThemeColors.idleColor;
    public static final long WARN = 0xFFEF6C00L << 32;
    public static final long OTHER = ThemeColors.mutedColor;

    private SeverityColors() {
    }

    public static long good() {
        return ThemeColors.movingColor();
    }
}
