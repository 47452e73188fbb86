package unnamed;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.TimeUnit;

/*
 * Stand-ins for OkHttp pieces under the minifier's names, handing on to OkHttp 4.12:
 * in0 = MediaType, qv.l = String.toMediaType(), dt0 = OkHttpClient.Builder, ev1.b = checkDuration,
 * y41 = RequestBody, cv1.a = checkOffsetAndCount, vu = Dns.
 */
final class in0 {
    final okhttp3.MediaType t;

    in0(okhttp3.MediaType t) {
        this.t = t;
    }
}

final class qv {
    static in0 l(String s) {
        return new in0(okhttp3.MediaType.get(s));
    }
}

final class dt0 {
    private final okhttp3.OkHttpClient.Builder b = new okhttp3.OkHttpClient.Builder();
    final List<okhttp3.Interceptor> c = b.interceptors();
    // connect, read and write timeouts in milliseconds
    int x, y, z;

    okhttp3.OkHttpClient build() {
        return b.connectTimeout(x, TimeUnit.MILLISECONDS).readTimeout(y, TimeUnit.MILLISECONDS)
                .writeTimeout(z, TimeUnit.MILLISECONDS).build();
    }
}

final class ev1 {
    static int b(long seconds) {
        return okhttp3.internal.Util.checkDuration("timeout", seconds, TimeUnit.SECONDS);
    }
}

final class y41 {
    // RequestBody.Companion as R8 left it
    static final int d = 0;
    final okhttp3.RequestBody b;

    y41(okhttp3.RequestBody b) {
        this.b = b;
    }

    // ByteArray.toRequestBody(type, 0, byteCount)
    y41(in0 type, int byteCount, byte[] content) {
        this(okhttp3.RequestBody.create(content, type == null ? null : type.t, 0, byteCount));
    }
}

final class cv1 {
    static void a(long size, long offset, long count) {
        okhttp3.internal.Util.checkOffsetAndCount(size, offset, count);
    }
}

interface vu extends okhttp3.Dns {
    List a(String host);

    @SuppressWarnings("unchecked")
    @Override
    default List<InetAddress> lookup(String host) {
        return a(host);
    }
}
