package unnamed;

import java.util.regex.Pattern;

/* Stand-in for kotlin.text.Regex under its minified name: h is the compiled pattern. */
final class x31 {
    final Pattern h;

    x31(String pattern) {
        this.h = Pattern.compile(pattern);
    }
}
