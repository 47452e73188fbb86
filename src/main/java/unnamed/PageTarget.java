package unnamed;

/**
 * The page target of ComposeBlock kinds 3 and 4; only passed on.
 */
public final class PageTarget {
}
