/*
 * Shared singleton holding one Boolean SingleLiveEvent, which is created lazily on first access.
 */
package com.solderia.light.app.data.model

import com.hd.loginlib.data.model.SingleLiveEvent

object DraftUpdateLiveData {
    val resultData: SingleLiveEvent<Boolean> by lazy {
        SingleLiveEvent()
    }
}
