/*
 * Stand-in for the note-sharing SDK (not served here). registerApp accepts any non-empty key;
 * shareNote, once registered and with the sharing app installed, starts that app with the note's
 * title, content and image URLs, and otherwise starts nothing.
 */
package com.xingin.xhssharesdk.core

import android.content.Context
import android.content.Intent
import com.xingin.xhssharesdk.XhsShareSdkTools
import com.xingin.xhssharesdk.callback.XhsShareRegisterCallback
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig
import com.xingin.xhssharesdk.model.sharedata.XhsNote

object XhsShareSdk {
    private var registered = false

    fun registerApp(context: Context, appKey: String, config: XhsShareGlobalConfig, callback: XhsShareRegisterCallback) {
        if (appKey.isEmpty()) {
            callback.onError(-1, "empty app key", null)
        } else {
            registered = true
            callback.onSuccess()
        }
    }

    fun shareNote(context: Context, note: XhsNote) {
        if (!registered || !XhsShareSdkTools.isXhsInstalled(context)) return
        val intent = Intent(Intent.ACTION_SEND)
        intent.setPackage(XhsShareSdkTools.XHS_PACKAGE)
        intent.putExtra(Intent.EXTRA_TITLE, note.title)
        intent.putExtra(Intent.EXTRA_TEXT, note.content)
        intent.putExtra("imageUrls", ArrayList(note.imageInfo?.images.orEmpty().map { it.url }))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
