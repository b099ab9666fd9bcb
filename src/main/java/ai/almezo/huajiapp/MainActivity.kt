/*
 * Connects Flutter to native Android features by registering several MethodChannels on the
 * engine's binary messenger when the engine is configured. The channels cover home-screen widget
 * refresh, real-person verification, screen size, app-store launch, device project info, launcher
 * icon switching, one-tap phone-number login and note sharing. Each handler dispatches on the
 * method name and answers through its Result, or calls notImplemented for names it does not
 * handle. Phone login shares state across calls: "setAuthSDKInfo" creates mPhoneNumberAuthHelper,
 * which "getLoginToken" and "checkEnvAvailable" then rely on. The helper's token and UI callbacks
 * are funnelled into resultData, which pushes an "onEvent" map back to Dart; the original call is
 * answered with null at once.
 */
package ai.almezo.huajiapp

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.MoanProjectUtil
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager

import com.alibaba.fastjson.JSON
import com.alibaba.security.realidentity.RPEventListener
import com.alibaba.security.realidentity.RPResult
import com.alibaba.security.realidentity.RPVerify
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import com.xingin.xhssharesdk.XhsShareSdkTools
import com.xingin.xhssharesdk.callback.XhsShareRegisterCallback
import com.xingin.xhssharesdk.core.XhsShareSdk
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig
import com.xingin.xhssharesdk.model.sharedata.XhsImageInfo
import com.xingin.xhssharesdk.model.sharedata.XhsImageResourceBean
import com.xingin.xhssharesdk.model.sharedata.XhsNote

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

import java.util.HashMap

import kotlin.math.roundToInt
import kotlin.math.sqrt

class MainActivity : FlutterActivity() {
    private val phoneNumberAuthChannelName = "flutter_phone_number_auth_plugin"
    private val aliRealPersonChannelCallName = "flutter_ali_real_person_plugin"
    private val launchAppDetailChannelName = "flutter_launch_app_detail"
    private val xhsChannelName = "flutter_xhs_plugin"
    private val homeWidgetName = "home_widget_plugin"
    /**
     * Stays null until the first "setAuthSDKInfo" call; every later use is a null-safe call, so
     * login calls made before setup do nothing.
     */
    private var mPhoneNumberAuthHelper: PhoneNumberAuthHelper? = null
    /**
     * Kept as a field rather than a local because resultData and the custom-layout click handlers
     * send events to Dart long after the handler's Result is out of reach.
     */
    private var phoneNumberAuthChannel: MethodChannel? = null

    // 通知指定的桌面控件刷新
    private fun updateAppWidget(javaClass: Class<*>) {
        // The intent names the provider class explicitly, so only that widget provider receives
        // this update broadcast.
        val intent = Intent(context, javaClass)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        // Collects the ids of every placed instance of the provider; if none is on the home
        // screen, the array is empty and the broadcast carries no ids.
        val ids = AppWidgetManager.getInstance(context.applicationContext)
            .getAppWidgetIds(ComponentName(context, javaClass))
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        context.sendBroadcast(intent)
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine
    ) {
        super.configureFlutterEngine(flutterEngine)
        val messenger = flutterEngine.dartExecutor.binaryMessenger
        // 桌面控件
        val homeWidget = MethodChannel(messenger, homeWidgetName)

        homeWidget.setMethodCallHandler { methodCall, result ->
            when (methodCall.method) {
                "refreshInspirationalMessage" -> {
                    // Only MessageView widgets are refreshed; no data is passed with the
                    // broadcast.
                    updateAppWidget(MessageView::class.java)
                    result.success(null)
                }
                "cardBoxList" -> {
                    result.success(null)
                }

                "statisticsChart" -> {
                    // The payload must be a String; any other argument type makes this cast throw.
                    val data = methodCall.arguments as String
                    // The payload goes into the private "statisticsChart" preferences under key
                    // "data" before the update broadcasts are sent. apply() updates the in-memory
                    // preferences at once, so readers in this process see the new value even
                    // before the disk write finishes.
                    val sharedPref = this.getSharedPreferences("statisticsChart", Context.MODE_PRIVATE)
                    with (sharedPref.edit()) {
                        putString("data", data)
                        apply()
                    }
                    // Both the large and the small chart widgets are refreshed from the same
                    // stored value.
                    updateAppWidget(StatisticsChart::class.java)
                    updateAppWidget(StatisticsChartSmall::class.java)
                    result.success(null)
                }
                else -> result.notImplemented()
            }
        }

       
        // 阿里 实人认证
        val aliChannel = MethodChannel(messenger, aliRealPersonChannelCallName)
        aliChannel.setMethodCallHandler { methodCall, result ->
            when (methodCall.method) {
                "setup" -> {
                    // Initialises the verification SDK with the application context, not the
                    // activity, so the SDK holds no reference to this activity.
                    RPVerify.init(applicationContext)
                    result.success(null)
                }
                "start" -> {
                    // The argument is the ticket id as a String; the outcome is delivered later
                    // through onFinish.
                    val ticketId = methodCall.arguments as String
                    RPVerify.start(this, ticketId, object : RPEventListener() {
                        override fun onFinish(rpResult: RPResult?, code: String?, msg: String?) {
                            // RPResult is mapped to a state string: AUDIT_PASS gives "pass",
                            // AUDIT_FAIL gives "fail", AUDIT_NOT gives "notVerify", and anything
                            // else, including null, gives "fail". "errorCode" is the SDK's code,
                            // and "message" is the enum's message, which is null when rpResult is
                            // null.
                            when (rpResult) {
                                RPResult.AUDIT_PASS ->
                                    result.success(mapOf(Pair("state", "pass"), Pair("errorCode", code),
                                            Pair("message", rpResult?.message)))
                                // 认证失败
                                RPResult.AUDIT_FAIL ->
                                    result.success(mapOf(Pair("state", "fail"), Pair("errorCode", code),
                                            Pair("message", rpResult?.message)))
                                RPResult.AUDIT_NOT ->
                                    result.success(mapOf(Pair("state", "notVerify"), Pair("errorCode", code),
                                            Pair("message", rpResult?.message)))

                                else ->// 认证过程中断，其他情况按照失败处理
                                    result.success(mapOf(Pair("state", "fail"), Pair("errorCode", code),
                                            Pair("message", rpResult?.message)))
                            }
                        }
                    })
                }
                "startByNative" -> {
                    val certifyId = methodCall.arguments as String
                    // Same flow and the same result mapping as "start", but it runs startByNative
                    // with a certify id.
                    RPVerify.startByNative(this, certifyId, object : RPEventListener() {
                        override fun onFinish(rpResult: RPResult?, code: String?, msg: String?) {
                            when (rpResult) {
                                RPResult.AUDIT_PASS ->
                                    result.success(mapOf(Pair("state", "pass"), Pair("errorCode", code),
                                        Pair("message", rpResult?.message)))
                                // 认证失败
                                RPResult.AUDIT_FAIL ->
                                    result.success(mapOf(Pair("state", "fail"), Pair("errorCode", code),
                                        Pair("message", rpResult?.message)))
                                RPResult.AUDIT_NOT ->
                                    result.success(mapOf(Pair("state", "notVerify"), Pair("errorCode", code),
                                        Pair("message", rpResult?.message)))

                                else ->// 认证过程中断，其他情况按照失败处理
                                    result.success(mapOf(Pair("state", "fail"), Pair("errorCode", code),
                                        Pair("message", rpResult?.message)))
                            }
                        }
                    })
                }
                else -> result.notImplemented()
            }
        }
        //屏幕尺寸
        val methodChannelUtil = MethodChannel(messenger, "method_channel_util")
        methodChannelUtil.setMethodCallHandler { methodCall, result ->
            if (methodCall.method == "screenInches") {
                // Computes the physical diagonal in inches from pixel counts and the per-axis dpi.
                // For example, 1080×2340 px at 400 dpi on both axes gives 2.7 in by 5.85 in, and
                // sqrt(7.29 + 34.2225) ≈ 6.44.
                val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager //获取WindowManager
                val dm = DisplayMetrics()
                wm.defaultDisplay.getMetrics(dm)
                // The division is done in Float and then widened to Double before squaring.
                val x = Math.pow((dm.widthPixels / dm.xdpi).toDouble(), 2.0) //显示大小
                val y = Math.pow((dm.heightPixels / dm.ydpi).toDouble(), 2.0)
                val screenInches = sqrt(x + y)
                result.success(screenInches)
            } else {
                result.notImplemented()
            }
        }
        //应用市场
        val appDetail = MethodChannel(messenger, launchAppDetailChannelName)
        appDetail.setMethodCallHandler { methodCall, result ->
            if (methodCall.method == "launchAppDetail") {
                // Expects a two-element list: [0] is the app package (String) and [1] is an
                // optional market package (String or null).
                val list = methodCall.arguments as List<*>
                // Replies with the Boolean from launchAppDetail: true if the market intent was
                // started, false otherwise.
                result.success(launchAppDetail(list[0] as String, list[1] as String?))
            }else{
                result.notImplemented()
            }
        }

        val moanUtil = MethodChannel(messenger, "moan_util")
        // Each method name maps one-to-one onto a MoanProjectUtil getter, whose value is returned
        // unchanged.
        moanUtil.setMethodCallHandler { methodCall, result ->
            when(methodCall.method) {
                "getProductName" -> result.success(MoanProjectUtil.getProductName())
                "getCustomerName" -> result.success(MoanProjectUtil.getCustomerName())
                "getProjectName" -> result.success(MoanProjectUtil.getProjectName())
                "getProjectBranchName" -> result.success(MoanProjectUtil.getProjectBranchName())
                "getChipName" -> result.success(MoanProjectUtil.getChipName())
                "getProjectSwVersion" -> result.success(MoanProjectUtil.getProjectSwVersion())
                else -> result.notImplemented()
            }

        }

        val dynamicIconChannel = MethodChannel(messenger, "flutter_dynamic_icon_android")
        dynamicIconChannel.setMethodCallHandler { methodCall, result ->
             if(methodCall.method == "setIconName") {
                 val iconName = methodCall.arguments as String
                 val pm: PackageManager = activity.packageManager
                 // Walks the fixed component names packageName.app_icon_0 through app_icon_14 (15
                 // names). The one equal to iconName is enabled and packageName.MainActivity is
                 // disabled; every other name is disabled. For example, "app_icon_3" enables
                 // app_icon_3, disables MainActivity and disables the other 14. If iconName
                 // matches none of them, all 15 are disabled and MainActivity is enabled again.
                 var matched = false
                 for(index in 0..14) {
                     val name = "app_icon_" + index
                     val componentName = activity.packageName + "." + name
                     if(name == iconName) {
                         matched = true
                         val otherName = activity.packageName + ".MainActivity"
                         // DONT_KILL_APP keeps the running process alive while the component
                         // states change.
                         pm.setComponentEnabledSetting(ComponentName(
                             this@MainActivity,
                             otherName
                         ), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
                         pm.setComponentEnabledSetting(ComponentName(
                             this@MainActivity,
                             componentName
                         ), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
                     } else {
                         pm.setComponentEnabledSetting(ComponentName(
                             this@MainActivity,
                             componentName
                         ), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
                     }
                 }
                 if (!matched) {
                     pm.setComponentEnabledSetting(ComponentName(
                         this@MainActivity,
                         activity.packageName + ".MainActivity"
                     ), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
                 }
                 result.success(true)
             } else {
                 result.notImplemented()
             }
        }


        //阿里云一键登录
        phoneNumberAuthChannel = MethodChannel(messenger, phoneNumberAuthChannelName)
        phoneNumberAuthChannel?.setMethodCallHandler { methodCall, result ->
            if (methodCall.method == "setAuthSDKInfo") {
                val secret = methodCall.arguments as String
                // The helper is created only once. Later "setAuthSDKInfo" calls keep the first
                // listener but re-apply the secret, the acceleration and the click listener below.
                if (mPhoneNumberAuthHelper == null) {
                    mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this,
                            object : TokenResultListener {
                                // Each callback moves to the UI thread because resultData calls
                                // MethodChannel.invokeMethod, which Flutter requires to run on the
                                // platform thread. The JSON is parsed into a TokenRet; if parsing
                                // fails, the stack trace is printed and the event is dropped.
                                override fun onTokenSuccess(jsonObject: String) {
                                    activity.runOnUiThread {
                                        var tokenRet: TokenRet? = null
                                        try {
                                            tokenRet = JSON.parseObject(jsonObject, TokenRet::class.java)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        if (tokenRet != null) {
                                            resultData(tokenRet)
                                        }
                                    }
                                }

                                // Failures take exactly the same path as successes. resultData
                                // tells them apart only by the code in the parsed TokenRet.
                                override fun onTokenFailed(data: String) {
                                    activity.runOnUiThread {
                                        var tokenRet: TokenRet? = null
                                        try {
                                            tokenRet = JSON.parseObject(data, TokenRet::class.java)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        if (tokenRet != null) {
                                            resultData(tokenRet)
                                        }
                                    }

                                }
                            })
                }
                // Logging is enabled on each setup call.
                mPhoneNumberAuthHelper?.reporter?.setLoggerEnable(true)
                mPhoneNumberAuthHelper?.setAuthSDKInfo(secret)
                // Preloads the authorisation page with a 5000 ms timeout. Its outcome is only
                // printed to standard output and is never sent to Dart.
                mPhoneNumberAuthHelper?.accelerateLoginPage(5000, object : PreLoginResultListener {
                    override fun onTokenSuccess(vendor: String) {
                        val text = "预取号成功:$vendor"
                        print(text)
                    }

                    override fun onTokenFailed(vendor: String, ret: String) {
                        val text = "预取号失败：$ret"
                        print(text)
                    }
                })
                // A click on the SDK's page produces a TokenRet carrying only the click code.
                // resultData therefore forwards that code with no token, and with no "msg" unless
                // the code is one of its known values.
                mPhoneNumberAuthHelper?.setUIClickListener { code, context, jsonString ->
                    activity.runOnUiThread {
                        val tokenRet = TokenRet()
                        tokenRet.code = code
                        resultData(tokenRet)
                    }
                }
                result.success(null)
            } else if (methodCall.method == "getLoginToken") {
                // Expects [type, isInReviewMode, privacyWiki, privacyWiki2]; the casts throw if
                // the list is shorter or the types differ.
                val argument = methodCall.arguments as List<*>
                val type = argument[0] as String
                val isInReviewMode = argument[1] as Boolean
                val privacyWiki = argument[2] as String
                val privacyWiki2 = argument[3] as String
                // The UI must be configured before getLoginToken opens the page. The token itself
                // arrives later through the listener and resultData as an "onEvent" call, with a
                // 5000 ms timeout.
                setAuthUIConfig(type, isInReviewMode, privacyWiki, privacyWiki2)
                mPhoneNumberAuthHelper?.getLoginToken(this, 5000)
                result.success(null)
            } else if (methodCall.method == "checkEnvAvailable") {
                // Answers false when the helper has not yet been created by "setAuthSDKInfo".
                result.success(mPhoneNumberAuthHelper?.checkEnvAvailable() ?: false)
            } else {
                result.notImplemented()
            }
        }

        //小红书数据配置
        val xhsChannel = MethodChannel(messenger, xhsChannelName)
        xhsChannel.setMethodCallHandler { methodCall, result ->
            when (methodCall.method) {
                "share" -> {
                    // Expects [title, content, imageUrl]; the note carries a single image built
                    // from that URL.
                    val args = methodCall.arguments as List<*>
                    val note = XhsNote()
                    note.title = args[0] as String
                    note.content = args[1] as String
                    note.imageInfo = XhsImageInfo(listOf(XhsImageResourceBean.fromUrl(args[2] as String)))
                    XhsShareSdk.shareNote(context, note)
                    result.success(null)
                }
                "init" -> {
                    // The reply is sent asynchronously from the registration callback: true on
                    // success, false on any error. The error code, message and exception are
                    // discarded.
                    XhsShareSdk.registerApp(context, "YOUR_XHS_APP_KEY",
                        XhsShareGlobalConfig(), object : XhsShareRegisterCallback{
                            override fun onSuccess() {
                                result.success(true)
                            }

                            override fun onError(errorCode: Int, errorMessage: String?, exception: Exception?) {
                                result.success(false)
                            }
                        })
                }
                "isXHSAppInstalled" -> {
                    // Answers with the SDK's check of whether the target sharing app is installed.
                    result.success(XhsShareSdkTools.isXhsInstalled(context))
                }
                else -> result.notImplemented()
            }

        }
    }

    private fun launchAppDetail(appPkg: String, marketPkg: String?): Boolean {
        try {
            if (TextUtils.isEmpty(appPkg)) return false
            val uri =
                Uri.parse("market://details?id=$appPkg")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // A non-empty marketPkg pins the intent to that store; otherwise the system chooses a
            // handler.
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg)
            }
            // NEW_TASK is added so the store opens in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Converts the screen width from pixels to dp and rounds it; for example, 1080 px at density
     * 2.75 is 392.7, which rounds to 393.
     */
    private fun getPhoneWidth(): Int {
        val density = context.resources.displayMetrics.density
        val dp = context.resources.displayMetrics.widthPixels / density
        return dp.roundToInt()
    }

    /**
     * Height in dp, rounded in the same way as the width; for example, 2340 px at density 2.75 is
     * 850.9, which rounds to 851. setAuthUIConfig centres its layout with this value.
     */
    private fun getPhoneHeight(): Int {
        val density = context.resources.displayMetrics.density
        val dp = context.resources.displayMetrics.heightPixels / density
        return dp.roundToInt()
    }

    private fun setAuthUIConfig(
        type: String,
        isInReviewMode: Boolean,
        privacyWiki: String,
        privacyWiki2: String
    ) {
        //移除自定义布局
        mPhoneNumberAuthHelper?.removeAuthRegisterXmlConfig()
        mPhoneNumberAuthHelper?.removeAuthRegisterXmlConfig()

        // Exactly API 26 uses SCREEN_ORIENTATION_BEHIND; every other level locks the page to
        // sensor portrait.
        val screenOrientation: Int = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            ActivityInfo.SCREEN_ORIENTATION_BEHIND
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }

        val screenHeightDP = getPhoneHeight()
        // Both branches share this builder, which sets a transparent navigation bar and a close
        // icon. The login branch also sets slogan text or hides the slogan before creating the
        // config.
        val authUIConfigBuilder = AuthUIConfig.Builder()
            .setNavText("")
            .setNavColor(Color.TRANSPARENT)
            .setNavTextColor(Color.TRANSPARENT)
            .setNavReturnImgPath("left_close")
            .setWebNavColor(Color.WHITE)
            .setWebNavTextColor(Color.BLACK)

        if (type == "bind") {
            var top = 338
            // Vertical offsets are measured in dp from half the screen height. For a height of 851
            // dp, 851/2 is 425 in integer division, so top = 425 − 338 = 87. The number field then
            // sits at 219, the slogan at 259, the button at 301 and the switch link at 359. On
            // short screens top can go negative; for example, 640 dp gives −18.
            top = (screenHeightDP / 2) - top
            mPhoneNumberAuthHelper?.setAuthUIConfig(
                authUIConfigBuilder
                    .setLogoHidden(true)
                    .setNumberSizeDp(32)
                    .setNumberColor(Color.parseColor("#48483F"))
                    .setNumFieldOffsetY(top + 88 + 44) //电话号码栏到底部+88+44
                    .setSloganText("为了您的账号安全，请绑定手机号")
                    .setSloganTextColor(Color.parseColor("#8048483F"))
                    .setSloganTextSizeDp(11)
                    .setSloganOffsetY(top + 88 + 44 + 32 + 8) //移动认证字样到电话号码栏
                    .setLogBtnText("本机号码一键绑定")
                    .setLogBtnBackgroundPath("login_btn_normal")
                    .setLogBtnOffsetY(top + 88 + 44 + 32 + 8 + 10 + 32)//登录按钮到电话号码栏
                    .setLogBtnHeight(48)
                    .setSwitchAccHidden(false)
                    .setSwitchAccText("绑定其他手机号码")
                    .setSwitchAccTextColor(Color.parseColor("#00C281"))
                    .setSwitchAccTextSizeDp(16)
                    .setSwitchOffsetY(top + 88 + 44 + 32 + 8 + 10 + 32 + 48 + 10) //更换登录方式到登录按钮
                    .setPrivacyBefore("我已阅读并同意")//协议前文字
                    .setPrivacyEnd("")//协议后文字
                    .setPrivacyTextSizeDp(12)
                    .setAppPrivacyColor(
                        Color.parseColor("#4C48483f"),
                        Color.parseColor("#00C281")
                    ) //隐私页底部文字和协议部分颜色
                    .setScreenOrientation(screenOrientation)
                    .setVendorPrivacyPrefix("《") //运营商协议1字样前缀，
                    .setVendorPrivacySuffix("》") //运营商协议1字样后缀
                    .setCheckedImgPath("check_selected") //选中按钮图片
                    .setUncheckedImgPath("check_unselected") //未选中按钮图片
                    .create()
            )
        } else {
            // For 851 dp, top = 425 − 288 = 137. The logo sits at 137, the number at 269, the
            // slogan at 309, the button at 351, the switch link at 409 and the privacy row at 459.
            var top = 288
            top = (screenHeightDP / 2) - top

            // The custom layout with the QQ and WeChat buttons is added only outside review mode.
            // In review mode, the removal above leaves the page with no custom layout.
            if(!isInReviewMode){
                mPhoneNumberAuthHelper?.addAuthRegisterXmlConfig(
                AuthRegisterXmlConfig.Builder()
                    .setLayout(R.layout.custom_login_layout,object : AbstractPnsViewDelegate() {
                        public override fun onViewCreated(view: View) {
                            //获取自定义控件进行处理
                            val otherLoginQQ = findViewById(R.id.btn_qq)
                            // Each button closes the SDK page and then tells Dart which
                            // alternative was chosen, sending "otherLoginClick" with "qq" or
                            // "weixin". runOnUiThread keeps invokeMethod on the main thread.
                            otherLoginQQ.setOnClickListener(){
                                 runOnUiThread {
                                     mPhoneNumberAuthHelper?.quitLoginPage()
                                     phoneNumberAuthChannel?.invokeMethod("otherLoginClick", "qq")
                                 }

                            }
                            val otherLoginWX = findViewById(R.id.btn_weixin)
                            otherLoginWX.setOnClickListener(){
                                runOnUiThread {
                                    mPhoneNumberAuthHelper?.quitLoginPage()
                                    phoneNumberAuthChannel?.invokeMethod("otherLoginClick", "weixin")
                                }
                            }

                        }
                    })
                    .build())}

            // Carrier codes are translated to Chinese carrier names for the slogan. A null or
            // unlisted carrier code hides the slogan instead.
            val carrierName = mPhoneNumberAuthHelper?.currentCarrierName
            val carrierNameZH = mapOf(
                "CUCC" to "中国联通",
                "CMCC" to "中国移动",
                "CTCC" to "中国电信"
            )
            if (carrierName != null && carrierNameZH[carrierName] != null) {
                authUIConfigBuilder.setSloganText("认证服务由${carrierNameZH[carrierName]}提供")
            } else {
                authUIConfigBuilder.setSloganHidden(true)
            }

            // The first app privacy clause, 《用户协议》, uses privacyWiki2 (argument [3]). The second,
            // 《隐私协议》, uses privacyWiki (argument [2]).
            mPhoneNumberAuthHelper?.setAuthUIConfig(
                authUIConfigBuilder.setLogoImgPath("logo")
                    .setLogoHeight(88)
                    .setLogoWidth(88)
                    .setLogoOffsetY(top)
                    .setNumberSizeDp(32)
                    .setNumberColor(Color.parseColor("#48483F"))
                    .setNumFieldOffsetY(top + 88 + 44) //移动认证字样到底部+88+44
                    .setSloganOffsetY(top + 88 + 44 + 32 + 8) //电话号码栏到移动认证字样
                    .setSloganTextSizeDp(11)
                    .setLogBtnText("本机号码一键登录")
                    .setLogBtnBackgroundPath("login_btn_normal")
                    .setLogBtnOffsetY(top + 88 + 44 + 32 + 8 + 10 + 32) //登录按钮到移动认证字样
                    .setLogBtnHeight(48)
                    .setPrivacyBefore("我已阅读并同意")//协议前文字
                    .setPrivacyEnd("")//协议后文字
                    .setAppPrivacyOne("《用户协议》", privacyWiki2) //设置开发者隐私条款1名称和URL(名称，URL)
                    .setAppPrivacyTwo("《隐私协议》", privacyWiki) //设置开发者隐私条款2名称和URL(名称，URL)
                    .setPrivacyTextSizeDp(12)
                    .setAppPrivacyColor(
                        Color.parseColor("#4C48483f"),
                        Color.parseColor("#00C281")
                    ) //隐私页底部文字和协议部分颜色
                    .setScreenOrientation(screenOrientation)
                    .setVendorPrivacyPrefix("《") //运营商协议1字样前缀，
                    .setVendorPrivacySuffix("》") //运营商协议1字样后缀
                    .setPrivacyOffsetY(top + 88 + 44 + 32 + 8 + 10 + 32 + 48 + 10 + 16 + 34)//隐私栏到底部的距离（含自定义控件）
                    .setCheckedImgPath("check_selected") //选中按钮图片
                    .setUncheckedImgPath("check_unselected") //未选中按钮图片
                    .setSwitchAccHidden(false)
                    .setSwitchAccText("其他号码登录")
                    .setSwitchAccTextColor(Color.parseColor("#00C281"))
                    .setSwitchAccTextSizeDp(16)
                    .setSwitchOffsetY(top + 88 + 44 + 32 + 8 + 10 + 32 + 48 + 10) //切换账号字样到登录按钮
                    .create()
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Turns an SDK result code into a map for Dart. Code "600000" closes the page and adds the
     * token; listed codes add a fixed message. Every event carries "code", while unlisted codes
     * carry no "msg".
     */
    fun resultData(tokenRet: TokenRet) {
        val resultMap: HashMap<String, Any?> = HashMap()
        // Codes are compared as exact strings, so any code not listed falls through without a
        // message.
        when (tokenRet.code) {
            "600000" -> {
                val token = tokenRet.token
                // 关闭授权页面
                mPhoneNumberAuthHelper?.quitLoginPage()
                resultMap["code"] = tokenRet.code
                resultMap["msg"] = "获取token成功！"
                resultMap["token"] = token

            }
            // 唤起授权页成功
            "600001" -> resultMap["msg"] = "唤起授权页成功！"

            // 唤起授权页失败
            "600002" -> resultMap["msg"] = "唤起授权\u2eda失败！建议切换到其他登录\u2f45式"

            // 获取运营商配置信息失败
            "600004" -> resultMap["msg"] = "获取运营商配置信息失败！创建\u2f2f单联系\u2f2f程师"

            // 手机终端不安全
            "600005" -> resultMap["msg"] = "\u2f3f机终端不安全！切换到其他登录\u2f45式"

            // 未检测到sim卡
            "600007" -> resultMap["msg"] = "未检测到sim卡！\u2f64户检查 SIM 卡后重试"

            // 蜂窝网络未开启
            "600008" -> resultMap["msg"] = "蜂窝\u2f79络未开启！\u2f64户开启移动\u2f79络后重试"

            // 无法判断运营商
            "600009" -> resultMap["msg"] = "\u2f46法判断运营商! 创建\u2f2f单联系\u2f2f程师"

            // 未知异常
            "600010" -> resultMap["msg"] = "未知异常创建！\u2f2f单联系\u2f2f程师"

            // 获取token失败
            "600011" -> resultMap["msg"] = "获取token失败！切换到其他登录\u2f45式"

            // 预取号失败
            "600012" -> resultMap["msg"] = "预取号失败！"

            // 运营商维护升级
            "600013" -> resultMap["msg"] = "运营商维护升级！该功能不可\u2f64创建\u2f2f单联系\u2f2f程师"

            "600014" -> resultMap["msg"] = "运营商维护升级！该功能已达最\u2f24调\u2f64次创建\u2f2f单联系\u2f2f程师"

            // 接口超时
            "600015" -> resultMap["msg"] = "接\u2f1d超时！切换到其他登录\u2f45式"

            // AppID、Appkey解析失败
            "600017" -> resultMap["msg"] = "AppID、Appkey解析失败! 秘钥未设置或者设置错误，请先检查秘钥信息，如果\u2f46法解决问题创建\u2f2f单联系\u2f2f程师"

            // 加载自定义控件异常
            "600023" -> resultMap["msg"] = "加载\u2f83定义控件异常！检查\u2f83定义控件添加是否正确"

            // SIM卡已经发生变化
            "600021" -> resultMap["msg"] = "点击登录时检测到运营商已切换！\u2f64户退出授权\u2eda，重新登录"

            // 终端环境检查支持认证
            "600024" -> resultMap["msg"] = "终端环境检查\u2f40持认证"

            // 终端检测参数错误
            "600025" -> resultMap["msg"] = "终端检测参数错误检查传\u2f0a参数类型与范围是否正确"

            "600026" -> resultMap["msg"] = "授权\u2eda已加载时不允许调\u2f64加速或预取号接\u2f1d检查是否有授权\u2eda拉起后，去调\u2f64preLogin或者accelerateAuthPage的接\u2f1d，该\u2f8f为不允许"
        }
        // Set after the branch so that every event, listed or not, carries the raw code.
        resultMap["code"] = tokenRet.code

        // Pushed to Dart as "onEvent"; nothing is sent if the channel has not yet been created.
        phoneNumberAuthChannel?.invokeMethod("onEvent", resultMap)
    }

}
