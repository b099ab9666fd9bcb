/*
 * Stand-in for the note-sharing SDK's note data: XhsNote, its images and an image given by URL.
 */
package com.xingin.xhssharesdk.model.sharedata

class XhsNote {
    var title: String? = null
    var content: String? = null
    var imageInfo: XhsImageInfo? = null
}

class XhsImageInfo(val images: List<XhsImageResourceBean>)

class XhsImageResourceBean private constructor(val url: String) {
    companion object {
        fun fromUrl(url: String) = XhsImageResourceBean(url)
    }
}
