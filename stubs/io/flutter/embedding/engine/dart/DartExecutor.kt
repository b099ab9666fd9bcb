/*
 * Stand-in for the Flutter engine's DartExecutor: it only hands out the binary messenger.
 */
package io.flutter.embedding.engine.dart

import io.flutter.plugin.common.BinaryMessenger

class DartExecutor {
    val binaryMessenger = BinaryMessenger()
}
