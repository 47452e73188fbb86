package unnamed

import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import com.calnerio.whereismycar.reporter.ReporterService
import kotlinx.coroutines.flow.update

class ReporterLocationListener(private val service: ReporterService) : LocationListener {

    override fun onLocationChanged(location: Location) {
        val point = LocationPoint(
            location.latitude, location.longitude,
            if (location.hasAccuracy()) location.accuracy else null,
            if (location.hasSpeed()) location.speed else null,
            if (location.hasBearing()) location.bearing else null,
            if (location.hasAltitude()) location.altitude else null,
            location.time,
        )
        ViewState.mutableState.update { it.copy(location = point, source = location.provider) }
        val history = service.fixHistory
        val fix = synchronized(history) {
            history.latest = point
            decide(point, history.lastRecorded, service.fixBuffer)
                ?.let { FixRecord(it, point, point.time) }
                ?.also { history.lastRecorded = it }
        }
        if (fix != null) service.recordFix(fix)
    }

    @Deprecated("Deprecated in Java")
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
    override fun onProviderEnabled(provider: String) {}
    override fun onProviderDisabled(provider: String) {}

    companion object {
        // Moving at or above this speed (m/s, about 7 km/h) ...
        const val MOVE_SPEED = 2.0f
        // ... or this far (m) from the last recorded fix.
        const val MOVE_DISTANCE = 50.0
        // A MOVE is recorded at most this often while driving.
        const val MOVE_INTERVAL_MS = 30_000L
        // Still this long after a MOVE: STOP; still this long: PARK.
        const val STOP_AFTER_MS = 60_000L
        const val PARK_AFTER_MS = 300_000L
        // While parked a HEARTBEAT is recorded at this interval.
        const val HEARTBEAT_MS = 3_600_000L

        // The state to record for this point, or null when no fix is due.
        fun decide(point: LocationPoint, last: FixRecord?, buffer: FixBuffer): CarState? {
            val t = point.time
            val since = t - (last?.recordedAt ?: 0L)
            val moving = (point.speed ?: 0f) >= MOVE_SPEED ||
                last != null && GeoUtils.distanceMeters(last.location, point) > MOVE_DISTANCE
            if (moving) {
                buffer.movedAt = t
                return if (last?.state != CarState.MOVE || since >= MOVE_INTERVAL_MS) CarState.MOVE else null
            }
            if (buffer.movedAt == 0L) buffer.movedAt = t
            val still = t - buffer.movedAt
            return when {
                still >= PARK_AFTER_MS -> when (last?.state) {
                    CarState.PARK, CarState.HEARTBEAT -> if (since >= HEARTBEAT_MS) CarState.HEARTBEAT else null
                    else -> CarState.PARK
                }
                still >= STOP_AFTER_MS && last?.state == CarState.MOVE -> CarState.STOP
                else -> null
            }
        }
    }
}
