/*
 * Sends JSON requests to one base URL through a single shared OkHttp client and turns each
 * response into an ApiResult. The request, post, updateEncryptionKey and uploadLocations methods
 * build a Request and all end in execute. That method runs the call synchronously, parses the body
 * into a JSONObject and hands the status code and that object to a handler that returns the
 * result. Network, URL and JSON errors become a FailureResult with localized text instead of
 * propagating. uploadLocations sends each location either as plain fields or as an AES-GCM
 * encrypted payload, depending on whether a key is given.
 */
package unnamed;

import com.calnerio.whereismycar.reporter.R;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApiClient {
    /**
     * Content type of every JSON request body built here.
     */
    public static final MediaType JSON_MEDIA_TYPE;
    /**
     * Built once in the static block, so every call made by any ApiClient instance shares these
     * timeouts and the interceptor.
     */
    public static final OkHttpClient HTTP_CLIENT;
    /**
     * Paths are joined to this by plain concatenation, with no slash added or removed; for
     * example, a base "x" and the path "/v1/device/locations" give "x/v1/device/locations".
     */
    public final String baseUrl;

    static {
        JSON_MEDIA_TYPE = MediaType.get("application/json");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, read and write timeouts of 15, 20 and 20 seconds.
        builder.connectTimeout(15L, TimeUnit.SECONDS);
        builder.readTimeout(20L, TimeUnit.SECONDS);
        builder.writeTimeout(20L, TimeUnit.SECONDS);
        ClientInterceptor interceptor = new ClientInterceptor((byte) 2);
        builder.addInterceptor(interceptor);
        HTTP_CLIENT = builder.build();
    }

    public ApiClient(String str) {
        this.baseUrl = str;
    }

    /**
     * Uses the server's "message" field. When it is blank, the text becomes "HTTP " plus the
     * status, e.g. 404 gives "HTTP 404".
     */
    public static FailureResult buildError(int i, JSONObject jSONObject) {
        String strOptString = jSONObject.optString("message");
        String message = StringsKt.isBlank(strOptString) ? "HTTP " + i : strOptString;
        Integer status = i;
        return new FailureResult(message, status);
    }

    /**
     * Every status code, 4xx and 5xx included, reaches the handler; only thrown exceptions are
     * turned into failures here. The response is closed on both the success path and the
     * handler-failure path.
     */
    public static ApiResult execute(Request request, Function2 handler) {
        try {
            Response response = HTTP_CLIENT.newCall(request).execute();
            ApiResult result;
            try {
                String body = response.body().string();
                JSONObject json;
                if (StringsKt.isBlank(body)) {
                    json = new JSONObject();
                } else {
                    Object parsed;
                    try {
                        // Only an object parses, so a body that is a JSON array such as "[1]" also
                        // fails here and ends up as an empty object.
                        parsed = new JSONObject(body);
                    } catch (Throwable t) {
                        parsed = ResultKt.createFailure(t);
                    }
                    // an unparsable body is handled as an empty object
                    json = (JSONObject) (parsed instanceof Result.Failure ? new JSONObject() : parsed);
                }
                // The handler gets the raw status code and the parsed or empty object and decides
                // the result; its return value is cast to ApiResult.
                result = (ApiResult) handler.invoke(response.code(), json);
            } catch (Throwable t) {
                // On a handler failure, the response is closed with that failure, and the same
                // throwable is rethrown.
                CloseableKt.closeFinally(response, t);
                throw t;
            }
            response.close();
            return result;
        } catch (Exception e) {
            // Timeouts and connection failures arrive here; the error text carries the exception
            // message, or the exception's simple class name when the message is null.
            if (e instanceof IOException) {
                String message = e.getMessage();
                String text = LocaleContextUtil.getString(R.string.api_connection_failed,
                        message == null ? e.getClass().getSimpleName() : message);
                return new FailureResult(text);
            }
            if (e instanceof IllegalArgumentException) {
                return new FailureResult(LocaleContextUtil.getString(R.string.api_bad_url));
            }
            if (e instanceof JSONException) {
                return new FailureResult(LocaleContextUtil.getString(R.string.api_bad_response));
            }
            // Any other Exception propagates unchanged; Errors are not caught by this block at
            // all.
            throw rethrow(e);
        }
    }

    /**
     * The token is sent as a Bearer header. A JSON body is used whenever one is given; without
     * one, GET sends no body and every other method sends an empty body, because OkHttp rejects a
     * null body for methods such as POST and PUT. The action is wrapped in HandlerWrapper before
     * it reaches execute.
     */
    public final ApiResult request(String token, String method, String path, JSONObject jsonBody, Function2 action) {
        Request.Builder builder = new Request.Builder();
        builder.url(this.baseUrl.concat(path));
        builder.header("Authorization", "Bearer " + token);
        String bodyText;
        RequestBody body;
        if (jsonBody != null && (bodyText = jsonBody.toString()) != null) {
            body = RequestBody.create(bodyText, JSON_MEDIA_TYPE);
        } else if (method.equals("GET")) {
            body = null;
        } else {
            // Zero-length body with no content type.
            byte[] bArr = new byte[0];
            body = RequestBody.create(bArr, null, 0, 0);
        }
        builder.method(method, body);
        return execute(builder.build(), new HandlerWrapper(action, (byte) 3));
    }

    /**
     * Sends no Authorization header, and json must be non-null. The action is passed to execute as
     * is, with no wrapper.
     */
    public final ApiResult post(String path, JSONObject json, Function2 action) {
        Request.Builder builder = new Request.Builder();
        builder.url(this.baseUrl.concat(path));
        String bodyText = json.toString();
        builder.method("POST", RequestBody.create(bodyText, JSON_MEDIA_TYPE));
        return execute(builder.build(), action);
    }

    public final ApiResult updateEncryptionKey(String token, String keyId) {
        try {
            // A null token fails here with NullPointerException before any request is built.
            token.getClass();
            // A null keyId is put as JSONObject.NULL, because org.json's put with a null value
            // removes the key; this way the server receives "keyId": null instead of no field.
            return request(token, "PUT", "/v1/device/encryption",
                    new JSONObject().put("keyId", keyId == null ? JSONObject.NULL : keyId),
                    new DispatchLambda(this, (byte) 5));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Builds one entry per record, in list order, and POSTs {"locations": [...]} with the Bearer
     * token; an empty list sends an empty array. Without encKey, each entry carries the fields in
     * clear. With encKey, only clientId, recordedAt and notify stay in clear, and the rest goes
     * into an encrypted "payload".
     */
    public final ApiResult uploadLocations(String token, List<LocationRecord> locations, byte[] encKey, boolean includePlaceCoords) {
        try {
            JSONArray jSONArray = new JSONArray();
            java.util.ListIterator<LocationRecord> it = locations.listIterator(0);
            while (it.hasNext()) {
                LocationRecord record = it.next();
                JSONObject entry;
                if (encKey == null) {
                    entry = new JSONObject();
                    entry.put("clientId", record.clientId);
                    entry.put("lat", record.lat);
                    entry.put("lng", record.lng);
                    Number accuracy = record.accuracy;
                    if (accuracy != null) {
                        // Optional numbers are left out of the entry when null rather than sent as
                        // JSON null.
                        entry.put("accuracy", accuracy.floatValue());
                    }
                    Number speed = record.speed;
                    if (speed != null) {
                        entry.put("speed", speed.floatValue());
                    }
                    Number bearing = record.bearing;
                    if (bearing != null) {
                        entry.put("bearing", bearing.floatValue());
                    }
                    Number altitude = record.altitude;
                    if (altitude != null) {
                        entry.put("altitude", altitude.doubleValue());
                    }
                    entry.put("event", record.event);
                    String power = record.power;
                    if (power != null) {
                        entry.put("power", power);
                    }
                    long timestamp = record.recordedAt;
                    // Epoch milliseconds are formatted as UTC with milliseconds; for example, 0
                    // gives "1970-01-01T00:00:00.000Z".
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    String strFormat = format.format(new Date(timestamp));
                    entry.put("recordedAt", strFormat);
                    String notify = record.notify;
                    if (notify != null) {
                        entry.put("notify", notify);
                    }
                } else {
                    String notify = record.notify;
                    entry = new JSONObject();
                    entry.put("clientId", record.clientId);
                    long timestamp = record.recordedAt;
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    String strFormat = format.format(new Date(timestamp));
                    entry.put("recordedAt", strFormat);
                    byte[] associatedData = LocationCrypto.associatedData;
                    // The plaintext is written by hand in a fixed key order: t, lat, lng,
                    // accuracy, speed, bearing, altitude, event, power. Here t is the raw
                    // millisecond value, not the formatted date, and absent optional numbers are
                    // passed to formatNumber as null.
                    StringBuilder payload = new StringBuilder("{\"t\":").append(timestamp).append(",\"lat\":");
                    double lat = record.lat;
                    payload.append(LocationCrypto.formatNumber(Double.valueOf(lat))).append(",\"lng\":");
                    double lng = record.lng;
                    payload.append(LocationCrypto.formatNumber(Double.valueOf(lng))).append(",\"accuracy\":");
                    Float accuracy = record.accuracy;
                    Double accuracyValue = accuracy != null ? Double.valueOf(accuracy.floatValue()) : null;
                    payload.append(LocationCrypto.formatNumber(accuracyValue)).append(",\"speed\":");
                    Float speed = record.speed;
                    payload.append(LocationCrypto.formatNumber(speed != null ? Double.valueOf(speed.floatValue()) : null))
                            .append(",\"bearing\":");
                    Float bearing = record.bearing;
                    Double bearingValue = bearing != null ? Double.valueOf(bearing.floatValue()) : null;
                    payload.append(LocationCrypto.formatNumber(bearingValue)).append(",\"altitude\":")
                            .append(LocationCrypto.formatNumber(record.altitude)).append(",\"event\":");
                    // quote wraps the text in quotes and escapes it; for example, the event a"b
                    // becomes "a\"b". If quote returns null, the literal null is written instead.
                    String event = JSONObject.quote(record.event);
                    String powerText = "null";
                    if (event == null) {
                        event = "null";
                    }
                    payload.append(event).append(",\"power\":");
                    String power = record.power;
                    if (power != null) {
                        String quoted = JSONObject.quote(power);
                        if (quoted != null) {
                            powerText = quoted;
                        }
                    }
                    String plainText = payload.append(powerText).append('}').toString();
                    // A new random 12-byte IV for each record; GCM must never reuse an IV under
                    // the same key.
                    byte[] iv = new byte[12];
                    LocationCrypto.random.nextBytes(iv);
                    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                    // 128-bit authentication tag. encKey must be a valid AES key length (16, 24 or
                    // 32 bytes), or init throws and the whole upload fails.
                    cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(encKey, "AES"), new GCMParameterSpec(128, iv));
                    // The associated data is authenticated but not encrypted, so decryption has to
                    // supply the same bytes.
                    cipher.updateAAD(LocationCrypto.associatedData);
                    byte[] plainBytes = plainText.getBytes(Charsets.UTF_8);
                    byte[] sealed = cipher.doFinal(plainBytes);
                    // the payload is the 12-byte IV followed by the GCM ciphertext
                    int length = sealed.length;
                    // doFinal returns the ciphertext with the 16-byte tag appended; for example, a
                    // 60-byte result makes a 72-byte packed array, with the IV at 0 to 11 and the
                    // sealed bytes from 12.
                    byte[] packed = Arrays.copyOf(iv, 12 + length);
                    System.arraycopy(sealed, 0, packed, 12, length);
                    entry.put("payload", "v1." + LocationCrypto.encode(packed));
                    if (notify != null) {
                        entry.put("notify", notify);
                    }
                    // The place coordinates are the record's own lat and lng, sent in clear beside
                    // the encrypted payload, and only when the flag is set and notify is present.
                    if (includePlaceCoords && notify != null) {
                        entry.put("placeLat", lat);
                        entry.put("placeLng", lng);
                    }
                }
                jSONArray.put(entry);
            }
            Request.Builder builder = new Request.Builder();
            builder.url(this.baseUrl.concat("/v1/device/locations"));
            builder.header("Authorization", "Bearer ".concat(token));
            String string = new JSONObject().put("locations", jSONArray).toString();
            builder.method("POST", RequestBody.create(string, JSON_MEDIA_TYPE));
            return execute(builder.build(), new DispatchLambda(this, (byte) 0));
        } catch (Throwable t) {
            // Checked exceptions from Cipher and JSONObject pass out unwrapped through the
            // unchecked rethrow.
            throw rethrow(t);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At call sites T is inferred as an unchecked type, so the compiler accepts this; the
        // RuntimeException return type lets callers write throw rethrow(t) to end the flow.
        throw (T) thrown;
    }
}
