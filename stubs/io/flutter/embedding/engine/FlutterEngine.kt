/*
 * Stand-in for the Flutter engine's FlutterEngine: it holds the DartExecutor through which
 * channels reach the (played) Dart side.
 */
package io.flutter.embedding.engine

import io.flutter.embedding.engine.dart.DartExecutor

class FlutterEngine {
    val dartExecutor = DartExecutor()
}
