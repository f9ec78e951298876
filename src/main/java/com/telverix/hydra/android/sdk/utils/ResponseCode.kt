package com.telverix.hydra.android.sdk.utils

/**
 * Status mapping of the Hydra server replies: the HTTP codes plus the server's own error codes.
 */
class ResponseCode {

    /**
     * A retryable status keeps the request's events queued for the next flush; any other failure
     * drops them.
     */
    enum class StatusCode(val code: Int, val description: String, val isRetryable: Boolean) {
        OK(200, "OK", false),
        Created(201, "Created", false),
        InternalServerError(500, "Internal Server Error", true),
        BadRequest(400, "Bad Request", false),
        Unauthorized(401, "Unauthorized", false),
        NotFound(404, "Not Found", false),
        MethodNotAllowed(405, "Method Not Allowed", false),
        Forbidden(403, "Forbidden", false),
        NotImplemented(501, "Not Implemented", false),
        BadGateway(502, "Bad Gateway", true),
        ServiceUnavailable(503, "Service Unavailable", true),
        GatewayTimeout(504, "Gateway Timeout", true),
        HttpVersionNotSupported(505, "HTTP Version Not Supported", false),
        RequestTimeOut(408, "Request Timeout", true),
        MultipleActionAtTime(521, "Multiple actions at the same time", true),
        NetworkAuthenticationRequired(511, "Network Authentication Required", false),
        TooManyRequests(429, "Too Many Requests", true),
        UnsupportedMediaType(415, "Unsupported Media Type", false),
        SearchEngineBusy(461, "Search engine busy", true),
        Unknown(0, "Unknown", false),
        BatchLimitExceeded(1060, "Batch limit exceeded", false),
        LookUpTypeRequired(1061, "Lookup type required", false),
        InvalidControl(1062, "Invalid control", false),
        InvalidOrdId(1064, "Invalid org id", false)
    }
}
