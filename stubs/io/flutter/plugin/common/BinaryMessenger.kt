/*
 * Stand-in for the Flutter engine's binary messenger. It keeps each channel's handler so that the
 * Dart side (the start example, the tests) can send a call by channel, method and arguments and
 * read the reply, and it hands every call that native code sends with invokeMethod to the Dart
 * side's listener. Calls carry plain objects: there is no byte codec.
 */
package io.flutter.plugin.common

class BinaryMessenger {
    private val handlers = HashMap<String, MethodChannel.MethodCallHandler>()

    /** The Dart side's listener for calls that native code sends: channel name and call. */
    var dartListener: ((String, MethodCall) -> Unit)? = null

    fun setMethodCallHandler(channel: String, handler: MethodChannel.MethodCallHandler?) {
        if (handler == null) handlers.remove(channel) else handlers[channel] = handler
    }

    /** Sends a call from the Dart side; the reply is filled in when native code answers. */
    fun send(channel: String, method: String, arguments: Any?): Reply {
        val reply = Reply()
        val handler = handlers[channel]
        if (handler == null) reply.notImplemented() else handler.onMethodCall(MethodCall(method, arguments), reply)
        return reply
    }

    fun receive(channel: String, call: MethodCall) {
        dartListener?.invoke(channel, call)
    }

    /** What the Dart side hears back: nothing yet, a value, an error or notImplemented. */
    class Reply : MethodChannel.Result {
        var outcome: String? = null
            private set
        var value: Any? = null
            private set

        override fun success(result: Any?) {
            outcome = "success"
            value = result
        }

        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
            outcome = "error"
            value = listOf(errorCode, errorMessage, errorDetails)
        }

        override fun notImplemented() {
            outcome = "notImplemented"
        }

        override fun toString() = if (outcome == null) "no reply" else "$outcome ${value ?: ""}".trim()
    }
}
