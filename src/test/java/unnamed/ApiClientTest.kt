/*
 * Checks ApiClient and the DispatchLambda handlers against a local backend that accepts the token
 * "tok". It covers success payloads, the 401 mapping, HTTP and parse failures, and the two join
 * folds. answer sets one status and body for every following request, so each call chained on it
 * gets that reply.
 */
package unnamed

import com.calnerio.whereismycar.reporter.R
import java.net.InetAddress
import java.text.ParseException
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// ApiClient's calls and DispatchLambda's response handlers against the stand-in backend.
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private lateinit var backend: StubBackend
    private lateinit var api: ApiClient

    @Before fun setUp() {
        LocaleContextUtil.apply(RuntimeEnvironment.getApplication())
        backend = StubBackend.start(0, "tok", null)
        // Each test starts a fresh backend, and the client uses whatever address that backend
        // reports.
        api = ApiClient(backend.url())
    }

    @After fun stop() = backend.stop()

    /**
     * Returns the same api, so the call can be chained right after setting the reply.
     */
    private fun answer(status: Int, body: String?): ApiClient = api.also { backend.answerAll(status, body) }
    private fun kind(k: Int) = DispatchLambda(api, k.toByte())
    /**
     * Returns FailureResult's message and status as a pair. Status is null where no HTTP status
     * applies.
     */
    private fun fail(r: ApiResult<*>) = (r as FailureResult).let { it.message to it.status }
    private fun data(r: ApiResult<*>) = (r as SuccessResult<*>).data
    private fun str(id: Int) = RuntimeEnvironment.getApplication().getString(id)
    private val one = listOf(LocationRecord("c", 1.0, 2.0, null, null, null, null, "move", null, 0L, null))

    @Test fun updateEncryptionKeyAnswers204() {
        assertEquals("kotlin.Unit", data(api.updateEncryptionKey("tok", "k1")).toString())
        assertEquals("k1", backend.keyId)
        // a 401 on the bearer path becomes UnauthorizedResult through HandlerWrapper
        assertSame(UnauthorizedResult, api.updateEncryptionKey("bad", null))
    }

    @Test fun uploadErrors() {
        // The same client_id sent twice counts as accepted the first time and as a duplicate the
        // second.
        assertEquals(UploadCounts(1, 0, 0), data(api.uploadLocations("tok", one, null, false)))
        assertEquals(UploadCounts(0, 1, 0), data(api.uploadLocations("tok", one, null, false)))
        assertSame(UnauthorizedResult, api.uploadLocations("bad", one, null, false))
        // The message field of a failure body becomes the message. With no body, the text is HTTP
        // followed by the status.
        assertEquals("gone" to 404, fail(answer(404, "{\"message\":\"gone\"}").uploadLocations("tok", one, null, false)))
        assertEquals("HTTP 500" to 500, fail(answer(500, null).uploadLocations("tok", one, null, false)))
        // a 200 without the counts is a bad response
        assertEquals(str(R.string.api_bad_response) to null, fail(answer(200, "{}").uploadLocations("tok", one, null, false)))
    }

    @Test fun noContentKindsNeed204() {
        for (k in listOf(1, 2, 3)) {
            // Kinds 1 to 3 succeed only on 204. A 200 with a body is a failure carrying that
            // status.
            assertEquals("kotlin.Unit", data(answer(204, null).request("tok", "DELETE", "/x", null, kind(k))).toString())
            assertEquals("HTTP 200" to 200, fail(answer(200, "{}").request("tok", "PUT", "/x", JSONObject(), kind(k))))
        }
    }

    @Test fun vehicleInfoDefaultsForBrokenBody() {
        val body = "{\"vehicleName\":\"Car\",\"memberCount\":2,\"encryptionKeyId\":\"k\",\"pushPlaces\":false,\"devMode\":true}"
        assertEquals(VehicleInfo("Car", 2, "k", false, true), data(answer(200, body).request("tok", "GET", "/x", null, kind(4))))
        // An unparseable body gives default values instead of a failure.
        assertEquals(VehicleInfo("", 0, null, true, false), data(answer(200, "not json").request("tok", "GET", "/x", null, kind(4))))
    }

    @Test fun pairingInfoParsesExpiry() {
        val body = JSONObject().put("pairingId", "p").put("code", "123").put("claimSecret", "s")
        body.put("expiresAt", "2026-01-02T03:04:05.678Z")
        // A full timestamp with milliseconds parses to epoch milliseconds.
        assertEquals(PairingInfo("p", "123", "s", 1767323045678L), data(answer(201, body.toString()).post("/x", JSONObject(), kind(6))))
        body.put("expiresAt", "2026-01-02")
        // A date-only expiry is not caught: the ParseException escapes post itself.
        assertTrue(runCatching { answer(201, body.toString()).post("/x", JSONObject(), kind(6)) }.exceptionOrNull() is ParseException)
        body.remove("code")
        // The date-only expiry is still in the body, yet the missing code gives a bad-response
        // failure rather than a ParseException. So required fields are checked before the expiry
        // is parsed.
        assertEquals(str(R.string.api_bad_response) to null, fail(answer(201, body.toString()).post("/x", JSONObject(), kind(6))))
    }

    @Test fun connectionFailure() {
        backend.stop()
        val (message, status) = fail(api.post("/x", JSONObject(), kind(6)))
        // Only the text before the first format placeholder is compared, so the variable detail
        // does not matter. A connection failure has no status.
        assertTrue(message, message.startsWith(str(R.string.api_connection_failed).substringBefore("%")))
        assertNull(status)
    }

    @Test fun foldsJoinParts() {
        val part = object : LabelPart { override fun toString() = "b" }
        // Kind 9 joins with a comma and a space, and leaves out the separator while the text so
        // far is empty.
        assertEquals("b", kind(9).invoke("", part))
        assertEquals("a, b", kind(9).invoke("a", part))
        val entry = object : EntryPart { override fun toString() = "e" }
        assertEquals("(e", kind(10).invoke(StringBuilder("("), entry).toString())
        // Kind 10 appends to the builder: with only "(" in it no separator is added, with "(a" one
        // is.
        assertEquals("(a, e", kind(10).invoke(StringBuilder("(a"), entry).toString())
    }

    @Test fun dnsResolvesLocalhost() {
        assertTrue(SystemDnsResolver.INSTANCE.lookup("localhost").contains(InetAddress.getLoopbackAddress()))
    }
}
