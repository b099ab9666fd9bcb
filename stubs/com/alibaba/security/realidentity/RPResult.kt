/*
 * Stand-in for the real-person verification SDK's RPResult (the SDK is not served here): the
 * outcomes of a verification, each with its message.
 */
package com.alibaba.security.realidentity

enum class RPResult(val message: String) {
    AUDIT_PASS("verification passed"),
    AUDIT_FAIL("verification failed"),
    AUDIT_NOT("not verified")
}
