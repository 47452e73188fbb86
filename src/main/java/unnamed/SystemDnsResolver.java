/*
 * Resolves a hostname for OkHttp by asking the platform resolver for every address and returning
 * them as a list. The class holds no state, so the one shared INSTANCE serves every lookup.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import kotlin.collections.ArraysKt;

import okhttp3.Dns;

public final class SystemDnsResolver implements Dns {
    public static final SystemDnsResolver INSTANCE = new SystemDnsResolver();

    @Override
    public final List<InetAddress> lookup(String hostname) {
        try {
            // A null hostname fails here, outside the inner catch, so its NullPointerException is
            // rethrown as it is.
            hostname.getClass();
            try {
                InetAddress[] allByName = InetAddress.getAllByName(hostname);
                return ArraysKt.toList(allByName);
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of ".concat(hostname));
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
