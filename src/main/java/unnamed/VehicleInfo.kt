/*
 * Vehicle details parsed from a server response.
 */
package unnamed

data class VehicleInfo(
    val vehicleName: String,
    val memberCount: Int,
    val encryptionKeyId: String?,
    val pushPlaces: Boolean,
    val devMode: Boolean
)
