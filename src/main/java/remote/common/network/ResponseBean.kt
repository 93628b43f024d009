package remote.common.network

/**
 * A network call's outcome as [LiveDataCallFactory]'s calls deliver it (missing from the first
 * commit; written from its callers): the parsed body, the HTTP status code, the error message and
 * the error type. Only a call that got a 2xx answer with a parsed body counts as a success.
 */
class ResponseBean<T>(
    val data: T?,
    val code: Int?,
    val errorMessage: String?,
    val errorType: ErrorType,
) {
    val isSuccess: Boolean
        get() = errorType == ErrorType.SUCCESS
}
