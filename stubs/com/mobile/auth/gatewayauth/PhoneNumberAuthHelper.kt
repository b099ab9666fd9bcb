/*
 * Stand-in for a carrier's one-tap phone-number sign-in SDK (not served here). No carrier vouches
 * for a number on this machine, so it never hands out a token (code 600000). It checks the secret
 * and the SIM, and its login page is a dialog that shows the app's registered custom layouts.
 * Results reach the TokenResultListener as JSON text with code and msg.
 */
package com.mobile.auth.gatewayauth

import android.app.Dialog
import android.content.Context
import android.telephony.TelephonyManager
import android.util.Log
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.alibaba.fastjson.JSON
import com.mobile.auth.gatewayauth.model.TokenRet

class PhoneNumberAuthHelper private constructor(
    private val context: Context,
    private val tokenResultListener: TokenResultListener
) {
    fun interface AuthUIControlClickListener {
        fun onClick(code: String, context: Context, jsonString: String)
    }

    class PnsReporter {
        var loggerEnabled = false
            private set

        fun setLoggerEnable(enable: Boolean) {
            loggerEnabled = enable
        }
    }

    val reporter = PnsReporter()
    private var secret: String? = null
    private val xmlConfigs = ArrayList<AuthRegisterXmlConfig>()
    private var authUIConfig: AuthUIConfig? = null
    private var uiClickListener: AuthUIControlClickListener? = null
    /** The login page while it is shown. */
    var loginPage: Dialog? = null
        private set

    fun setAuthSDKInfo(secret: String) {
        this.secret = secret
    }

    fun setUIClickListener(listener: AuthUIControlClickListener) {
        uiClickListener = listener
    }

    fun setAuthUIConfig(config: AuthUIConfig) {
        authUIConfig = config
    }

    fun addAuthRegisterXmlConfig(config: AuthRegisterXmlConfig) {
        xmlConfigs.add(config)
    }

    fun removeAuthRegisterXmlConfig() {
        xmlConfigs.clear()
    }

    private fun telephony() = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    fun checkEnvAvailable(): Boolean = telephony().simState == TelephonyManager.SIM_STATE_READY

    val currentCarrierName: String?
        get() = when (telephony().simOperator) {
            "46000", "46002", "46004", "46007", "46008" -> "CMCC"
            "46001", "46006", "46009" -> "CUCC"
            "46003", "46005", "46011" -> "CTCC"
            else -> null
        }

    /** The failure that stops a login here, as JSON text, or null when a login page may open. */
    private fun failure(): String? = when {
        secret.isNullOrEmpty() -> result("600017", "AppID or Appkey could not be parsed: no secret set")
        !checkEnvAvailable() -> result("600007", "no SIM card detected")
        else -> null
    }

    private fun result(code: String, msg: String): String {
        val ret = TokenRet()
        ret.code = code
        ret.msg = msg
        val json = JSON.toJSONString(ret)
        if (reporter.loggerEnabled) Log.d("PhoneNumberAuthHelper", json)
        return json
    }

    fun accelerateLoginPage(timeout: Int, listener: PreLoginResultListener) {
        val failure = failure()
        if (failure != null) listener.onTokenFailed(currentCarrierName ?: "", failure)
        else listener.onTokenSuccess(currentCarrierName ?: "")
    }

    fun getLoginToken(context: Context, timeout: Int) {
        val failure = failure()
        if (failure != null) {
            tokenResultListener.onTokenFailed(failure)
            return
        }
        val page = LinearLayout(context)
        page.orientation = LinearLayout.VERTICAL
        for (config in xmlConfigs) {
            val view = LayoutInflater.from(context).inflate(config.layoutId, page, false)
            page.addView(view)
            config.delegate.rootView = view
            config.delegate.onViewCreated(view)
        }
        val dialog = Dialog(context)
        dialog.setContentView(page)
        dialog.show()
        loginPage = dialog
        tokenResultListener.onTokenSuccess(result("600001", "login page shown"))
    }

    fun quitLoginPage() {
        loginPage?.dismiss()
        loginPage = null
    }

    companion object {
        fun getInstance(context: Context, listener: TokenResultListener) = PhoneNumberAuthHelper(context, listener)
    }
}
