package unnamed

import android.net.ConnectivityManager
import android.net.Network
import com.calnerio.whereismycar.reporter.ReporterService

class NetworkReturnCallback(private val service: ReporterService) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        Analytics.log(service, "network available")
        // Forced: a backoff set while offline should not hold back the queued fixes.
        service.scheduleUpload(true)
    }

    override fun onLost(network: Network) {
        Analytics.log(service, "network lost")
    }
}
