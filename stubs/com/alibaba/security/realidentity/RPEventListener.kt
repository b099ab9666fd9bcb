/*
 * Stand-in for the real-person verification SDK's RPEventListener: told once when a verification
 * ends, with a null result when the flow was interrupted.
 */
package com.alibaba.security.realidentity

abstract class RPEventListener {
    abstract fun onFinish(rpResult: RPResult?, code: String?, msg: String?)
}
