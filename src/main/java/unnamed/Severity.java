package unnamed;

/**
 * How a diagnostics line is coloured; ComposeBlock picks the colour by ordinal.
 */
public enum Severity {
    GOOD, INFO, WARN, OTHER
}
