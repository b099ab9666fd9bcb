/*
 * Stand-in for the Flutter engine's FlutterActivity (the engine is not served here): a plain
 * Activity that builds a FlutterEngine when it is created and hands it to configureFlutterEngine,
 * where the app registers its method channels. No Dart code runs; the Dart side is played through
 * the engine's BinaryMessenger.
 */
package io.flutter.embedding.android

import android.app.Activity
import android.content.Context
import android.os.Bundle
import io.flutter.embedding.engine.FlutterEngine

open class FlutterActivity : Activity() {
    var flutterEngine: FlutterEngine? = null
        private set

    val context: Context
        get() = this

    val activity: Activity
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val engine = FlutterEngine()
        flutterEngine = engine
        configureFlutterEngine(engine)
    }

    open fun configureFlutterEngine(flutterEngine: FlutterEngine) {
    }
}
