/*
 * Drives MainActivity's platform channels from the Dart side under Robolectric and checks the
 * replies and what native code leaves behind: started intents, component states, dialogs and calls
 * back to Dart. JUnit builds a fresh instance per test, so the activity is launched again and
 * heard starts empty. The init block makes the Dart-side listener record every native-to-Dart call
 * as method and arguments. The real-person, phone-login and note-sharing channels run against the
 * classes under stubs, and the expected values follow their fixed behaviour.
 */
package ai.almezo.huajiapp

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import android.widget.Button
import com.mobile.auth.gatewayauth.model.TokenRet
import io.flutter.plugin.common.BinaryMessenger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ChannelsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val activity = HomeScreen.launch()
    private val dart: BinaryMessenger = HomeScreen.dartSide(activity)
    private val heard = ArrayList<Pair<String, Any?>>()

    init {
        dart.dartListener = { _, call -> heard.add(call.method to call.arguments) }
    }

    private fun call(channel: String, method: String, arguments: Any? = null) = dart.send(channel, method, arguments).value

    /**
     * start and startByNative take the id as their only argument and reply with a map of state,
     * errorCode and message.
     */
    private fun realPerson(method: String, id: String) = call("flutter_ali_real_person_plugin", method, id) as Map<*, *>

    @Test
    fun realPersonVerificationEndsNotVerified() {
        assertEquals("success", dart.send("flutter_ali_real_person_plugin", "setup", null).outcome)
        assertEquals("notVerify", realPerson("start", "ticket-1")["state"])
    }

    @Test
    fun realPersonResultsMapToStates() {
        for (method in listOf("start", "startByNative")) {
            // Before setup, RPVerify's init has not seen this application, so the flow ends with
            // no RPResult, which the channel reports as fail with a null message.
            assertEquals(mapOf("state" to "fail", "errorCode" to "-1", "message" to null), realPerson(method, "id-1"))
        }
        call("flutter_ali_real_person_plugin", "setup")
        for (method in listOf("start", "startByNative")) {
            // message is the RPResult's own text, not the msg passed with it; code 0 with
            // AUDIT_NOT becomes notVerify, and an empty id is AUDIT_FAIL with code -2.
            assertEquals(mapOf("state" to "notVerify", "errorCode" to "0", "message" to "not verified"), realPerson(method, "id-1"))
            assertEquals(mapOf("state" to "fail", "errorCode" to "-2", "message" to "verification failed"), realPerson(method, ""))
        }
    }

    @Test
    fun screenInchesIsTheDisplayDiagonal() {
        val display = shadowOf(activity.windowManager.defaultDisplay)
        display.setWidth(1080)
        display.setHeight(2340)
        display.setXdpi(400f)
        display.setYdpi(400f)
        // Inches come from pixels over dpi: 1080/400 = 2.7 and 2340/400 = 5.85, and sqrt(2.7^2 +
        // 5.85^2) is about 6.44.
        assertEquals(6.44, call("method_channel_util", "screenInches") as Double, 0.01)
    }

    @Test
    fun launchAppDetailOpensTheMarket() {
        // The second argument names a market app; null leaves the intent unpinned, so any handler
        // of market URIs may open it.
        assertEquals(true, call("flutter_launch_app_detail", "launchAppDetail", listOf("com.example.app", null)))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("market://details?id=com.example.app", intent.dataString)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        assertNull(intent.`package`)
    }

    @Test
    fun launchAppDetailPinsTheMarketOrFails() {
        call("flutter_launch_app_detail", "launchAppDetail", listOf("com.example.app", "com.market"))
        assertEquals("com.market", shadowOf(app).nextStartedActivity.`package`)
        assertEquals(false, call("flutter_launch_app_detail", "launchAppDetail", listOf("", null)))
        // With checkActivities on, Robolectric throws when no activity resolves an intent, and
        // none does here, so the call must answer false rather than fail.
        shadowOf(app).checkActivities(true)
        assertEquals(false, call("flutter_launch_app_detail", "launchAppDetail", listOf("com.example.app", null)))
    }

    @Test
    fun moanUtilAnswersTheBuild() {
        val names = listOf("getProductName", "getCustomerName", "getProjectName", "getProjectBranchName", "getChipName", "getProjectSwVersion")
        // Each getter is forwarded to MoanProjectUtil, which under stubs answers these Build
        // fields, so the reply order must match names.
        assertEquals(listOf(Build.PRODUCT, Build.BRAND, Build.DEVICE, Build.TYPE, Build.HARDWARE, Build.DISPLAY),
            names.map { call("moan_util", it) })
    }

    /**
     * Reads the enabled setting of a component in the app package by class name; the icon
     * components checked here run from app_icon_0 to app_icon_14.
     */
    private fun state(name: String) = app.packageManager.getComponentEnabledSetting(ComponentName(app, "ai.almezo.huajiapp.$name"))

    @Test
    fun setIconNameEnablesOneAlias() {
        assertEquals(true, call("flutter_dynamic_icon_android", "setIconName", "app_icon_3"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("app_icon_3"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("MainActivity"))
        // Exactly one icon component may be on: the 14 others and MainActivity are all switched
        // off.
        assertEquals(setOf(PackageManager.COMPONENT_ENABLED_STATE_DISABLED), (0..14).filter { it != 3 }.map { state("app_icon_$it") }.toSet())
    }

    @Test
    fun setIconNameWithAnUnknownNameRestoresMainActivity() {
        call("flutter_dynamic_icon_android", "setIconName", "app_icon_3")
        call("flutter_dynamic_icon_android", "setIconName", "nothing")
        // An unknown name falls back to MainActivity, so the alias enabled earlier must be turned
        // off again.
        assertEquals(setOf(PackageManager.COMPONENT_ENABLED_STATE_DISABLED), (0..14).map { state("app_icon_$it") }.toSet())
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("MainActivity"))
    }

    private fun sim(state: Int) {
        val telephony = shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        telephony.setSimState(state)
        // The operator code is one that currentCarrierName in PhoneNumberAuthHelper recognises, so
        // a carrier name is known whenever the SIM is ready.
        telephony.setSimOperator("46000")
    }

    private val phone = "flutter_phone_number_auth_plugin"

    @Test
    fun phoneLoginShowsThePageAndItsOtherLoginButtons() {
        sim(TelephonyManager.SIM_STATE_READY)
        assertEquals("success", dart.send(phone, "setAuthSDKInfo", "secret").outcome)
        for ((button, name) in listOf(R.id.btn_qq to "qq", R.id.btn_weixin to "weixin")) {
            // Cleared each round so that single() proves opening the page sends exactly one event
            // to Dart.
            heard.clear()
            // The arguments are a mode, a flag and two more strings; mode login with the flag
            // false gives a page with the other-login buttons.
            assertEquals("success", dart.send(phone, "getLoginToken", listOf("login", false, "wiki", "wiki2")).outcome)
            assertEquals("onEvent" to mapOf("code" to "600001", "msg" to "唤起授权页成功！"), heard.single())
            val page = ShadowDialog.getLatestDialog()
            // Clicking an other-login button closes the page and reports the chosen way to Dart as
            // otherLoginClick.
            page.findViewById<Button>(button)!!.performClick()
            assertFalse(page.isShowing)
            assertEquals("otherLoginClick" to name, heard.last())
        }
    }

    @Test
    fun phoneLoginNeedsASecretAndASim() {
        sim(TelephonyManager.SIM_STATE_ABSENT)
        // checkEnvAvailable looks at the SIM alone, so it stays false until the SIM is ready,
        // whatever secret is set.
        assertEquals(false, call(phone, "checkEnvAvailable"))
        call(phone, "setAuthSDKInfo", "")
        assertEquals(false, call(phone, "checkEnvAvailable"))
        call(phone, "getLoginToken", listOf("login", false, "wiki", "wiki2"))
        // The secret is checked before the SIM, so an empty secret yields 600017 even with no SIM
        // present.
        assertEquals("600017", (heard.last().second as Map<*, *>)["code"])
        call(phone, "setAuthSDKInfo", "secret")
        call(phone, "getLoginToken", listOf("login", false, "wiki", "wiki2"))
        assertEquals(mapOf("code" to "600007", "msg" to "未检测到sim卡！\u2f64户检查 SIM 卡后重试"), heard.last().second)
        sim(TelephonyManager.SIM_STATE_READY)
        assertEquals(true, call(phone, "checkEnvAvailable"))
    }

    @Test
    fun phoneLoginPageRulesAndResultCodes() {
        sim(TelephonyManager.SIM_STATE_READY)
        call(phone, "setAuthSDKInfo", "secret")
        call(phone, "getLoginToken", listOf("login", true, "wiki", "wiki2"))
        // With the flag true, or with a mode other than login, the page is shown without the
        // other-login buttons.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_qq))
        call(phone, "getLoginToken", listOf("bind", false, "wiki", "wiki2"))
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_qq))
        assertEquals("600001", (heard.last().second as Map<*, *>)["code"])
        // resultData plays the SDK's token result reaching the activity: 600000 closes the page
        // and passes the token on to Dart.
        activity.resultData(TokenRet().apply { code = "600000"; token = "t" })
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(mapOf("code" to "600000", "msg" to "获取token成功！", "token" to "t"), heard.last().second)
        activity.resultData(TokenRet().apply { code = "700000" })
        // A code the app has no text for reaches Dart with the code alone.
        assertEquals(mapOf("code" to "700000"), heard.last().second)
    }

    @Test
    fun xhsSharesANoteToTheInstalledApp() {
        assertEquals(true, call("flutter_xhs_plugin", "init"))
        assertEquals(false, call("flutter_xhs_plugin", "isXHSAppInstalled"))
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.xingin.xhs" })
        assertEquals(true, call("flutter_xhs_plugin", "isXHSAppInstalled"))
        // The arguments are title, text and one image URL; the URL arrives in the intent as a
        // one-item string list under imageUrls.
        assertEquals("success", dart.send("flutter_xhs_plugin", "share", listOf("Title", "Body", "https://example.com/a.png")).outcome)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("com.xingin.xhs", intent.`package`)
        assertEquals(listOf("Title", "Body", listOf("https://example.com/a.png")),
            listOf(intent.getStringExtra(Intent.EXTRA_TITLE), intent.getStringExtra(Intent.EXTRA_TEXT), intent.getStringArrayListExtra("imageUrls")))
    }

    @Test
    fun xhsSharesNothingWithoutTheApp() {
        call("flutter_xhs_plugin", "init")
        call("flutter_xhs_plugin", "share", listOf("Title", "Body", "https://example.com/a.png"))
        // share is still answered, but it starts nothing while the sharing app is absent.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
