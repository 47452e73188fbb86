package unnamed;

/*
 * Stand-in for static helpers of Kotlin, coroutines, OkHttp and Compose that the minifier merged
 * into one class named lf1. Each member says which library function it stands in for.
 */
final class lf1 {
    private lf1() {
    }

    // kotlin.text: CharSequence.split(vararg chars)
    static java.util.List j0(String s, char[] delimiters) {
        return kotlin.text.StringsKt.split(s, delimiters, false, 0);
    }

    // kotlin.text: String.removePrefix(prefix)
    static String i0(String s, String prefix) {
        return kotlin.text.StringsKt.removePrefix(s, prefix);
    }

    // kotlin.text: CharSequence.lastIndexOf(char) $default
    static int e0(String s, char c, int startIndex, int defaults) {
        return kotlin.text.StringsKt.lastIndexOf(s, c, (defaults & 2) != 0 ? s.length() - 1 : startIndex, false);
    }

    // kotlin.text: String.substringAfter(delimiter)
    static String l0(String s, String delimiter) {
        return kotlin.text.StringsKt.substringAfter(s, delimiter, s);
    }

    // kotlin.text: CharSequence.isBlank()
    static boolean d0(CharSequence s) {
        return kotlin.text.StringsKt.isBlank(s);
    }
}
