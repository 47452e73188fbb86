package unnamed

// One release from the update manifest; downloadUrl is the manifest's folder plus its "file".
data class ReleaseInfo(
    val version: String,
    val versionCode: Int,
    val downloadUrl: String,
    val expectedSha256: String
)
