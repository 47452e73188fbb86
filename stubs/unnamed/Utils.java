package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/*
 * Stand-in for static helpers that the minifier merged into one class named Utils. Each member says
 * which library function it stands in for.
 */
final class Utils {
    private Utils() {
    }

    // compose foundation: Modifier.padding(start, top, end) $default; mask bits mark defaulted 0s
    static Modifier padding(Modifier m, float start, float top, float end, int defaults) {
        return m.then("padding", new float[] {(defaults & 1) != 0 ? 0 : start, (defaults & 2) != 0 ? 0 : top,
                (defaults & 4) != 0 ? 0 : end});
    }

    // compose ui: Modifier.then(the element built from handler)
    static Modifier withHandler(Modifier m, Function1 handler) {
        return m.then("handler", handler);
    }

    // compose foundation: the context-menu item renderer
    static final LabelRenderer labelRenderer = (label, enabled, scope, leading, onClick, c, changed) -> {
        UiNode n = new UiNode("item", (String) label, 0L);
        n.onClick = () -> onClick.invoke(scope);
        c.emit(n);
    };

    interface LabelRenderer {
        void render(String label, Boolean enabled, Object scope, Function3 leading, Function1 onClick, UiComposer c, int changed);
    }
}
