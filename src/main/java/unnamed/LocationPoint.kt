package unnamed

// time is the fix time in ms; points built from stored coordinates pass 0.
data class LocationPoint(
    @JvmField val lat: Double,
    @JvmField val lng: Double,
    @JvmField val accuracy: Float?,
    @JvmField val speed: Float?,
    @JvmField val bearing: Float?,
    @JvmField val altitude: Double?,
    @JvmField val time: Long,
)
