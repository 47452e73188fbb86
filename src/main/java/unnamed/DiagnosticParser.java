package unnamed;

import java.util.List;
import kotlin.text.Regex;

/**
 * What the diagnostics log needs to read raw lines: the vendor ACC off/on broadcasts that
 * ReporterService listens for, and key=value tokens.
 */
public final class DiagnosticParser {
    public static final Regex accOffRegex = new Regex("(?i)acc[._]?off|qb_poweroff");
    public static final Regex accOnRegex = new Regex("(?i)acc[._]?on|qb_poweron");

    private DiagnosticParser() {
    }

    // The text after "key=" in the first token that starts with it, or null.
    public static String findValue(String key, List<String> tokens) {
        for (String token : tokens) {
            if (token.startsWith(key + "=")) {
                return token.substring(key.length() + 1);
            }
        }
        return null;
    }
}
