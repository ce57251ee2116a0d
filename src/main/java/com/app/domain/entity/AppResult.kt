/*
 * Holds a status code, an optional message and an optional list of result items, with helpers that
 * read the first item, count the items and test for the online-OK status.
 */
package com.app.domain.entity

data class AppResult<T>(var status: Int, var msg: String? = null, var datas: ArrayList<T>? = null){

    fun firstModel(): T? {
        if (datas != null && datas!!.isNotEmpty())
            return datas!![0]

        return null
    }

    /**
     * Wraps a single model in a one-element list.
     */
    constructor(status: Int, msg:String, model:T):this(status, msg, arrayListOf(model))

    /**
     * Is 0 when datas is null, so callers need no null check.
     */
    val resultSize:Int
        get() = if (datas != null) datas!!.size else 0

    val isResultOnlineOk:Boolean
        get() = status == STATUS_RESULT_ONLINE_OK

    /**
     * @return True if there is data to fill the list otherwise false
     */
    val isNotEmpty: Boolean
        get() = datas != null && datas!!.size > 0


    override fun toString(): String {
        return "AppResult{" +
                "status=" + status +
                ", msg='" + msg + '\''.toString() +
                '}'.toString()
    }

    companion object {
        const val STATUS_RESULT_ONLINE_OK = 200
        const val STATUS_RESULT_CACHE = 204
        const val STATUS_RESULT_OFFLINE = 1
    }
}
