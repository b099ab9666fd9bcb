/*
 * Stand-in for the phone-number sign-in SDK's AbstractPnsViewDelegate: told when its custom layout
 * has been inflated on the login page, and finds views in that layout.
 */
package com.mobile.auth.gatewayauth.ui

import android.view.View

abstract class AbstractPnsViewDelegate {
    var rootView: View? = null

    abstract fun onViewCreated(view: View)

    fun findViewById(id: Int): View = rootView!!.findViewById<View>(id)!!
}
