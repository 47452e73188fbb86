package unnamed

// The server rejected the device token (HTTP 401).
object UnauthorizedResult : ApiResult<Nothing>()
