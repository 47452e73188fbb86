package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Wraps a response handler on the bearer-token path: a 401 means the device token was rejected,
 * any other status goes to the handler.
 */
public final class HandlerWrapper implements Function2 {
    private final Function2 action;

    public HandlerWrapper(Function2 action, byte kind) {
        this.action = action;
    }

    @Override
    public Object invoke(Object code, Object body) {
        return (Integer) code == 401 ? UnauthorizedResult.INSTANCE : action.invoke(code, body);
    }
}
