package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Kind 9: resolves a string id with its format arguments in the app's chosen language.
 */
public final class LocalizedStringResolver implements Function2 {
    public final byte kind;

    public LocalizedStringResolver(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object id, Object args) {
        return LocaleContextUtil.getString((Integer) id, (Object[]) args);
    }
}
