package api

/**
 * Result of a suspend repository call as the screens see it: nothing asked yet (Idle), a request
 * running (Loading), the data (SuccessResult) or an error message (ErrorResult).
 */
sealed class ApiResult<out T>

object Idle : ApiResult<Nothing>()

object Loading : ApiResult<Nothing>()

class SuccessResult<out T>(@JvmField val data: T) : ApiResult<T>() {
    /** The same object as data; Java callers read it under this name too. */
    @JvmField
    val value: T = data
}

class ErrorResult(val message: String) : ApiResult<Nothing>() {
    /** The same text as message. */
    val data: String
        get() = message
}

/** Names some screens use for the same result type. */
typealias UiState = ApiResult<*>

typealias Result = ApiResult<*>

typealias LoadingState = Loading
