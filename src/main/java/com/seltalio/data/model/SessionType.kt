package com.seltalio.data.model

/** Bet session; value is the text sent to the API as `session`. */
enum class SessionType(val value: String) {
    /**
     * The capitalised text is sent as-is, so renaming it changes what the API receives.
     */
    OPEN("Open"),
    CLOSE("Close")
}
