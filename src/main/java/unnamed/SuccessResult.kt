/*
 * A successful ApiResult, carrying the parsed payload in data.
 */
package unnamed

open class SuccessResult<out T>(val data: T) : ApiResult<T>()
