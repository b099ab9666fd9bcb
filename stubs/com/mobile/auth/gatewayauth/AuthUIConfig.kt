/*
 * Stand-in for the phone-number sign-in SDK's AuthUIConfig: the login page's settings, kept by
 * name. The stand-in's page draws none of them; only the app's custom layouts are shown.
 */
package com.mobile.auth.gatewayauth

class AuthUIConfig(val settings: Map<String, Any?>) {
    class Builder {
        private val settings = HashMap<String, Any?>()

        private fun set(name: String, value: Any?): Builder {
            settings[name] = value
            return this
        }

        fun setNavText(text: String) = set("navText", text)
        fun setNavColor(color: Int) = set("navColor", color)
        fun setNavTextColor(color: Int) = set("navTextColor", color)
        fun setNavReturnImgPath(path: String) = set("navReturnImgPath", path)
        fun setWebNavColor(color: Int) = set("webNavColor", color)
        fun setWebNavTextColor(color: Int) = set("webNavTextColor", color)
        fun setLogoHidden(hidden: Boolean) = set("logoHidden", hidden)
        fun setLogoImgPath(path: String) = set("logoImgPath", path)
        fun setLogoHeight(height: Int) = set("logoHeight", height)
        fun setLogoWidth(width: Int) = set("logoWidth", width)
        fun setLogoOffsetY(offset: Int) = set("logoOffsetY", offset)
        fun setNumberSizeDp(size: Int) = set("numberSizeDp", size)
        fun setNumberColor(color: Int) = set("numberColor", color)
        fun setNumFieldOffsetY(offset: Int) = set("numFieldOffsetY", offset)
        fun setSloganText(text: String) = set("sloganText", text)
        fun setSloganHidden(hidden: Boolean) = set("sloganHidden", hidden)
        fun setSloganTextColor(color: Int) = set("sloganTextColor", color)
        fun setSloganTextSizeDp(size: Int) = set("sloganTextSizeDp", size)
        fun setSloganOffsetY(offset: Int) = set("sloganOffsetY", offset)
        fun setLogBtnText(text: String) = set("logBtnText", text)
        fun setLogBtnBackgroundPath(path: String) = set("logBtnBackgroundPath", path)
        fun setLogBtnOffsetY(offset: Int) = set("logBtnOffsetY", offset)
        fun setLogBtnHeight(height: Int) = set("logBtnHeight", height)
        fun setSwitchAccHidden(hidden: Boolean) = set("switchAccHidden", hidden)
        fun setSwitchAccText(text: String) = set("switchAccText", text)
        fun setSwitchAccTextColor(color: Int) = set("switchAccTextColor", color)
        fun setSwitchAccTextSizeDp(size: Int) = set("switchAccTextSizeDp", size)
        fun setSwitchOffsetY(offset: Int) = set("switchOffsetY", offset)
        fun setPrivacyBefore(text: String) = set("privacyBefore", text)
        fun setPrivacyEnd(text: String) = set("privacyEnd", text)
        fun setPrivacyTextSizeDp(size: Int) = set("privacyTextSizeDp", size)
        fun setPrivacyOffsetY(offset: Int) = set("privacyOffsetY", offset)
        fun setAppPrivacyColor(baseColor: Int, protocolColor: Int) = set("appPrivacyColor", listOf(baseColor, protocolColor))
        fun setAppPrivacyOne(name: String, url: String) = set("appPrivacyOne", listOf(name, url))
        fun setAppPrivacyTwo(name: String, url: String) = set("appPrivacyTwo", listOf(name, url))
        fun setScreenOrientation(orientation: Int) = set("screenOrientation", orientation)
        fun setVendorPrivacyPrefix(prefix: String) = set("vendorPrivacyPrefix", prefix)
        fun setVendorPrivacySuffix(suffix: String) = set("vendorPrivacySuffix", suffix)
        fun setCheckedImgPath(path: String) = set("checkedImgPath", path)
        fun setUncheckedImgPath(path: String) = set("uncheckedImgPath", path)

        fun create() = AuthUIConfig(HashMap(settings))
    }
}
