package unnamed;

/**
 * The two halves of the form row of DispatchLambda kind 25; both show nothing.
 */
public final class FormParts {
    private FormParts() {
    }

    public static void leadingPart(int changed, UiComposer composer) {
    }

    public static void trailingPart(int changed, UiComposer composer) {
    }
}
