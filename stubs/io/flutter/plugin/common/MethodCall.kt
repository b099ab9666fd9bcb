/*
 * Stand-in for the Flutter engine's MethodCall: a method name and its plain arguments.
 */
package io.flutter.plugin.common

class MethodCall(val method: String, val arguments: Any?) {
    override fun toString() = "$method $arguments"
}
