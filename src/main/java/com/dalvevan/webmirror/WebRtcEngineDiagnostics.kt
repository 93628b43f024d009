/*
 * Exposes one compile-time Long constant through a singleton object.
 */
package com.dalvevan.webmirror

object WebRtcEngineDiagnostics {
    /**
     * Because it is const, readers get the value inlined at compile time.
     */
    const val audioEnableDelayMs = 300L
}
