/*
 * Extends SharedFlow with getValue, which returns an untyped Object.
 */
package unnamed;

import kotlinx.coroutines.flow.SharedFlow;

public interface ValueProvider extends SharedFlow {
    Object getValue();
}
