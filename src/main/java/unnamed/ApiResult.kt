package unnamed

// Outcome of a server call. Success and Failure are the names UpdateChecker uses for SuccessResult and FailureResult.
sealed class ApiResult<out T> {
    class Success<out T>(data: T) : SuccessResult<T>(data)

    class Failure(message: String, status: Int? = null) : FailureResult(message, status)
}
