package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Application interceptor of the shared client; passes each request on unchanged.
 */
public final class ClientInterceptor implements Interceptor {
    public ClientInterceptor(byte kind) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
