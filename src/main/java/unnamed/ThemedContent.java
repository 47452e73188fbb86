/*
 * Provides LocalContentColor with a color taken from colors around the content nl, which is
 * wrapped through ge.A and qh. This happens only when N returns true; otherwise only Q runs.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemedContent implements Function2 {
    public final ln0 colors;
    public final boolean isDark;
    public final nl content;

    public ThemedContent(ln0 colors, boolean isDark, nl composableContent) {
        this.colors = colors;
        this.isDark = isDark;
        this.content = composableContent;
    }

    @Override
    public final Object invoke(Object composer0, Object int0) {
        UiComposer composer = (UiComposer) composer0;
        int changed = ((Number) int0).intValue();
        if (composer.N(changed & 1, (changed & 3) != 2)) {
            composer.V(-864293207);
            composer.p(false);

            ProvidableCompositionLocal theme = ContentColorKt.LocalContentColor;
            // isDark true takes colors.a and false takes colors.d. The chosen value is wrapped in
            // uj before it is provided.
            long color = this.isDark ? this.colors.a : this.colors.d;
            c2.i(theme.a(new uj(color)),
                    ge.A(-893579015, new qh(content, (byte) 1), composer), composer,
                    56);
            composer.V(-863072055);
            composer.p(false);
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }
}
