/*
 * Stand-in for the phone-number sign-in SDK's PreLoginResultListener: the outcome of preloading
 * the login page.
 */
package com.mobile.auth.gatewayauth

interface PreLoginResultListener {
    fun onTokenSuccess(vendor: String)
    fun onTokenFailed(vendor: String, ret: String)
}
