/*
 * Stand-in for the note-sharing SDK's registration callback.
 */
package com.xingin.xhssharesdk.callback

interface XhsShareRegisterCallback {
    fun onSuccess()
    fun onError(errorCode: Int, errorMessage: String?, exception: Exception?)
}
