package unnamed

// status is the HTTP status, or null when no response came back or it could not be used.
open class FailureResult @JvmOverloads constructor(val message: String, val status: Int? = null) : ApiResult<Nothing>()
