package unnamed;

/**
 * The app's colours, as Compose packs them (ARGB in the high 32 bits).
 */
public final class ThemeColors {
    public static final long stoppedColor = 0xFFC62828L << 32;
    public static final long mutedColor = 0xFF757575L << 32;
    public static final long idleColor = 0xFF1565C0L << 32;
    public static final long dividerColor = 0xFFE0E0E0L << 32;

    private ThemeColors() {
    }

    public static long movingColor() {
        return 0xFF2E7D32L << 32;
    }

    public static long iconTint() {
        return 0xFF424242L << 32;
    }
}
