package remote.common.network

/**
 * 网络错误类型
 */
enum class ErrorType {
    /**
     * Outcome categories for a network request; SUCCESS is the only non-error value.
     */
    SUCCESS,            //成功
    ERROR_CONNECT,      //连接错误
    ERROR_HTTP,         //HTTP错误
    TIMEOUT,            //超时
    ERROR_RESPONSE,     //服务器响应异常
    UNKNOWN             //未知错误
}
