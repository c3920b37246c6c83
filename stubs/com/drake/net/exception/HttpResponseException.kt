// Stands in for drake Net's HttpResponseException (com.drake.net.exception), which is not served: the failure
// a request ends with when the server answers with a status outside 200..299. Callers read the response.
package com.drake.net.exception

import okhttp3.Response

class HttpResponseException(
    val response: Response,
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause)
