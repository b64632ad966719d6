package com.pribero.calendar.nlb.network

/**
 * The backend's answer envelope: code 0 is success, msg says why otherwise, data is the payload
 * (null when the backend sends none).
 */
data class ApiResponse<T>(
    val code: Int,
    val msg: String,
    val data: T
) {
    /**
     * True only for code 0; any other code is a failure explained by msg.
     */
    val success: Boolean
        get() = code == 0
}
