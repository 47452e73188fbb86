/*
 * Gives the distance in metres between two LocationPoints through Location.distanceBetween.
 */
package unnamed

import android.location.Location

object GeoUtils {
    fun distanceMeters(a: LocationPoint, b: LocationPoint): Double {
        val result = FloatArray(1)
        Location.distanceBetween(a.lat, a.lng, b.lat, b.lng, result)
        return result[0].toDouble()
    }
}
