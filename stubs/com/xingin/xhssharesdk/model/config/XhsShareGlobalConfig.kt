/*
 * Stand-in for the note-sharing SDK's global configuration: the app sets nothing in it.
 */
package com.xingin.xhssharesdk.model.config

class XhsShareGlobalConfig
