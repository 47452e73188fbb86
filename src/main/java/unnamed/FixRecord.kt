/*
 * A car state, the location it was seen at, and when.
 */
package unnamed

data class FixRecord(
    @JvmField val state: CarState,
    @JvmField val location: LocationPoint,
    @JvmField val recordedAt: Long,
)
