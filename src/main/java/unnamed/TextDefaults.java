package unnamed;

/**
 * App composables of other screens that DispatchLambda kinds 7, 8 and 18 call: render shows its
 * content, renderBody shows nothing.
 */
public final class TextDefaults {
    private TextDefaults() {
    }

    public static void render(Object value, nl content, UiComposer composer, int changed) {
        content.invoke(composer, 0);
    }

    public static void renderBody(int changed, UiComposer composer) {
    }
}
