package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Random;

/**
 * Pieces of the encrypted upload format: the AES-GCM associated data the server checks too, the
 * IV source, number text for the payload JSON and the payload encoding.
 */
public final class LocationCrypto {
    public static final byte[] associatedData = "whereismycar-location-v1".getBytes(StandardCharsets.UTF_8);
    public static final Random random = new SecureRandom();

    private LocationCrypto() {
    }

    // null stays null, which the payload writes as JSON null
    public static String formatNumber(Double value) {
        return value == null ? null : value.toString();
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
