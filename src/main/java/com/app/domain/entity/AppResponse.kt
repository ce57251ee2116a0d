package com.app.domain.entity

/**
 * The loading state of a request: 0 while it runs, 2 once it has finished, with or without data.
 * message carries the error text of a failed request.
 */
class AppResponse(var state: Int, var message: String? = null)
