package unnamed;

import java.nio.charset.Charset;
import java.util.List;

/*
 * Stand-ins for kotlin-stdlib pieces under the minifier's names: cc.f0 = Array.toList(),
 * m00.h = an outlined string concatenation, j51 = Result.Failure, k51.a = Result.exceptionOrNull,
 * fi.a = Charsets.UTF_8.
 */
final class cc {
    static List f0(Object[] array) {
        return kotlin.collections.ArraysKt.toList(array);
    }
}

final class m00 {
    static String h(String s, int i) {
        return s + i;
    }
}

final class j51 {
    final Throwable a;

    j51(Throwable a) {
        this.a = a;
    }
}

final class k51 {
    static Throwable a(Object result) {
        return result instanceof j51 ? ((j51) result).a : null;
    }
}

final class fi {
    static final Charset a = kotlin.text.Charsets.UTF_8;
}
