package unnamed;

import java.io.Closeable;
import java.io.IOException;

/* Stand-in for okhttp3.Response (j = code, m = body, v = isSuccessful) and its ResponseBody (f = string()). */
final class e51 implements Closeable {
    final okhttp3.Response r;
    final int j;
    final Body m;
    final boolean v;

    e51(okhttp3.Response r) {
        this.r = r;
        this.j = r.code();
        this.m = new Body(r.body());
        this.v = r.isSuccessful();
    }

    @Override
    public void close() {
        r.close();
    }

    static final class Body {
        final okhttp3.ResponseBody b;

        Body(okhttp3.ResponseBody b) {
            this.b = b;
        }

        String f() {
            try {
                return b.string();
            } catch (IOException e) {
                throw w21.sneaky(e);
            }
        }
    }
}
