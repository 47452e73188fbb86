package unnamed

// The latest location seen and the last fix the listener recorded; used under its own lock.
class FixHistory {
    var latest: LocationPoint? = null
    var lastRecorded: FixRecord? = null

    // A fix at the latest location with the given state, or null before the first location.
    fun currentFix(state: CarState, now: Long): FixRecord? = latest?.let { FixRecord(state, it, now) }
}
