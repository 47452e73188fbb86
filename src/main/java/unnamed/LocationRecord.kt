package unnamed

// One queued fix as uploadLocations sends it; notify is "park", "stop" or null.
data class LocationRecord(
    @JvmField val clientId: String,
    @JvmField val lat: Double,
    @JvmField val lng: Double,
    @JvmField val accuracy: Float?,
    @JvmField val speed: Float?,
    @JvmField val bearing: Float?,
    @JvmField val altitude: Double?,
    @JvmField val event: String,
    @JvmField val power: String?,
    @JvmField val recordedAt: Long,
    @JvmField val notify: String?
)
