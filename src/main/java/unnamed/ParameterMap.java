/*
 * Holds one mutable, raw-typed HashMap, exposed directly as entries.
 */
package unnamed;

import java.util.HashMap;

public final class ParameterMap {
    public final HashMap entries = new HashMap<>();
}
