package unnamed

// What the last update check found, for the UI.
data class UpdateState(
    val isChecking: Boolean = false,
    val checkError: String? = null,
    val availableUpdate: ReleaseInfo? = null,
    val lastCheckedMs: Long = 0L
)
