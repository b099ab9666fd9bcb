/*
 * Stand-in for the phone-number sign-in SDK's TokenRet: a result bean (code, msg, token) that is
 * sent as JSON text and read back with fastjson.
 */
package com.mobile.auth.gatewayauth.model

class TokenRet {
    var code: String? = null
    var msg: String? = null
    var token: String? = null
}
