package com.solderia.light.app.data

import androidx.lifecycle.MutableLiveData

/**
 * Whether the QQ-group red point has been cleared; the menu posts true once the group is visited.
 */
object RedPointResultLiveData {
    val resultData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }
}
