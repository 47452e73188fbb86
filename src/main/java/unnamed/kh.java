package unnamed;

/**
 * The diagnostics log's severity colours: a() good, b info, h warn, e other (also the time).
 */
public final class kh {
    public static final long b = 0xFF1565C0L << 32;
    public static final long h = 0xFFEF6C00L << 32;
    public static final long e = ThemeColors.mutedColor;

    private kh() {
    }

    public static long a() {
        return ThemeColors.movingColor();
    }
}
