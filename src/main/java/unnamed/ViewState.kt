/*
 * Immutable snapshot of what the screen shows, published through one process-wide
 * MutableStateFlow. Writers replace it with copy inside update, and state gives readers a
 * read-only view. @JvmField lets Java code such as UploadLambda read the fields directly.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

data class ViewState(
    @JvmField val running: Boolean = false,
    @JvmField val fix: FixRecord? = null,
    @JvmField val queued: Int = 0,
    @JvmField val lastUploadAt: Long? = null,
    @JvmField val erred: String? = null,
    @JvmField val unpaired: Boolean = false,
    // The latest raw fix and its provider, set by ReporterLocationListener.
    @JvmField val location: LocationPoint? = null,
    @JvmField val source: String? = null,
) {
    companion object {
        @JvmField
        val mutableState = MutableStateFlow(ViewState())

        @JvmField
        val state: StateFlow<ViewState> = mutableState.asStateFlow()
    }
}
