/*
 * Draws a single text node: the "system" string resource, or the language's name in that language
 * itself. For example, "de" shows "Deutsch". The label is built only when shouldCompose accepts
 * the changed bits; otherwise the composer skips the group.
 */
package unnamed;

import com.calnerio.whereismycar.reporter.R;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 14: a language menu item's label, the language's own name ("system" has its string).
 */
public final class LanguageLabel implements Function2 {
    public final String language;
    public final byte kind;

    public LanguageLabel(String language, byte kind) {
        this.language = language;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer0, Object changed0) {
        UiComposer composer = (UiComposer) composer0;
        int changed = (Integer) changed0;
        if (composer.shouldCompose(changed & 1, (changed & 3) != 2)) {
            Locale locale = Locale.forLanguageTag(language);
            // getDisplayLanguage(locale) names the language in its own locale rather than the
            // device's.
            String label = language.equals("system") ? UiKit.stringRes(R.string.language_system, composer)
                    : locale.getDisplayLanguage(locale);
            TextViews.text(label, null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
