/*
 * Stand-in for the phone-number sign-in SDK's AuthRegisterXmlConfig: a custom layout for the login
 * page and the delegate that is told when it is inflated.
 */
package com.mobile.auth.gatewayauth

import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate

class AuthRegisterXmlConfig(val layoutId: Int, val delegate: AbstractPnsViewDelegate) {
    class Builder {
        private var layoutId = 0
        private var delegate: AbstractPnsViewDelegate? = null

        fun setLayout(layoutId: Int, delegate: AbstractPnsViewDelegate): Builder {
            this.layoutId = layoutId
            this.delegate = delegate
            return this
        }

        fun build() = AuthRegisterXmlConfig(layoutId, delegate!!)
    }
}
