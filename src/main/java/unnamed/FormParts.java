package unnamed;

/**
 * The two halves of the form row of DispatchLambda kind 25; their bodies are not in the files.
 */
public final class FormParts {
    private FormParts() {
    }

    public static void leadingPart(int changed, UiComposer composer) {
    }

    public static void trailingPart(int changed, UiComposer composer) {
    }
}
