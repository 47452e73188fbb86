/*
 * A pairing's id, code, claim secret and expiry.
 */
package unnamed

data class PairingInfo(val pairingId: String, val code: String, val claimSecret: String, val expiresAt: Long)
