/*
 * Stand-in for the note-sharing app's SDK tools (the SDK is not served here): whether the sharing
 * app is installed, asked of the PackageManager.
 */
package com.xingin.xhssharesdk

import android.content.Context
import android.content.pm.PackageManager

object XhsShareSdkTools {
    const val XHS_PACKAGE = "com.xingin.xhs"

    fun isXhsInstalled(context: Context): Boolean = try {
        context.packageManager.getPackageInfo(XHS_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
