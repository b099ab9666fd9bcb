/*
 * Stand-in for the phone-number sign-in SDK's TokenResultListener: results as JSON text.
 */
package com.mobile.auth.gatewayauth

interface TokenResultListener {
    fun onTokenSuccess(jsonObject: String)
    fun onTokenFailed(data: String)
}
