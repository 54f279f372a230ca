/*
 * Holds one shared Boolean event, created only on first access.
 */
package com.solderia.light.app.data.model

import com.hd.loginlib.data.model.SingleLiveEvent

object MaterialToEditLiveData {

    val resultData by lazy { SingleLiveEvent<Boolean>() }

}
