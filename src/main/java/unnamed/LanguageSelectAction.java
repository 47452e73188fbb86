/*
 * Saves the chosen language through LocaleContextUtil, then sets expanded to false so the menu
 * closes. Because the language is stored first, anything drawn once the menu closes already reads
 * the new currentLanguage.
 */
package unnamed;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 6: a language menu click. Stores and applies the language, then closes the menu.
 */
public final class LanguageSelectAction implements Function0 {
    public final String language;
    public final Context context;
    public final MutableState expanded;
    public final byte kind;

    public LanguageSelectAction(String language, Context context, MutableState expanded, byte kind) {
        this.language = language;
        this.context = context;
        this.expanded = expanded;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        LocaleContextUtil.setLanguage(context, language);
        expanded.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
