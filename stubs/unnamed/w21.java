package unnamed;

import java.io.IOException;

/* Stand-in for OkHttp's RealCall: c() is execute(), throwing IOException undeclared as Kotlin does. */
final class w21 {
    final et0 client;
    final ec request;

    w21(et0 client, ec request) {
        this.client = client;
        this.request = request;
    }

    e51 c() {
        try {
            return new e51(client.client.newCall(request.r).execute());
        } catch (IOException e) {
            throw sneaky(e);
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
