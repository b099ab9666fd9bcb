/*
 * Stand-in for the real-person verification SDK's RPVerify. This machine has no camera and no
 * verification service, so nobody is ever verified here: a verification with an id ends at once
 * as AUDIT_NOT, never AUDIT_PASS. Before init with this application the flow is interrupted (null
 * result); an empty id fails.
 */
package com.alibaba.security.realidentity

import android.content.Context

object RPVerify {
    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun start(context: Context, ticketId: String, listener: RPEventListener) = verify(context, ticketId, listener)

    fun startByNative(context: Context, certifyId: String, listener: RPEventListener) =
        verify(context, certifyId, listener)

    private fun verify(context: Context, id: String, listener: RPEventListener) {
        when {
            this.context !== context.applicationContext -> listener.onFinish(null, "-1", "not initialised")
            id.isEmpty() -> listener.onFinish(RPResult.AUDIT_FAIL, "-2", "empty verification id")
            else -> listener.onFinish(RPResult.AUDIT_NOT, "0", "no verification service on this device")
        }
    }
}
