package com.solderia.light.app.a.b

object EventTracker {

    /**
     * action may be null, and no call has any effect.
     */
    fun track(action: String?) {
        // Intentionally a no-op
    }
}
