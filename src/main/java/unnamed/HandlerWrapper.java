package unnamed;

/**
 * Wraps a response handler on the bearer-token path: a 401 means the device token was rejected,
 * any other status goes to the handler.
 */
public final class HandlerWrapper implements t40 {
    private final t40 action;

    public HandlerWrapper(t40 action, byte kind) {
        this.action = action;
    }

    @Override
    public Object g(Object code, Object body) {
        return (Integer) code == 401 ? UnauthorizedResult.INSTANCE : action.g(code, body);
    }
}
