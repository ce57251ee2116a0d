package com.app.domain.entity

/**
 * The loading state of a request: 0 while it runs, 1 once it has finished, 2 when it failed.
 * message carries the error text of a failed request.
 */
class AppResponse(var state: Int, var message: String? = null)
