package unnamed;

/**
 * A single untyped getter; the result is Object, so each user must cast it.
 */
public interface ValueProvider extends gs {
    Object getValue();
}
