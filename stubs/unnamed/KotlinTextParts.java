package unnamed;

import java.util.List;

/*
 * Stand-ins for kotlin-stdlib text and collection helpers under the minifier's names, handed on to
 * kotlin-stdlib: sf1.U = String.startsWith(prefix, ignoreCase), nj.X = List.getOrNull(index).
 */
final class sf1 {
    static boolean U(String s, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(s, prefix, ignoreCase);
    }
}

final class nj {
    static Object X(int index, List list) {
        return kotlin.collections.CollectionsKt.getOrNull(list, index);
    }
}
