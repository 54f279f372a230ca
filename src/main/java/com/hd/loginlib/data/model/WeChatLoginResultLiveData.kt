/*
 * A single process-wide holder whose SingleLiveEvent, created lazily on first access, carries
 * WeChat login results.
 */
package com.hd.loginlib.data.model

object WeChatLoginResultLiveData {
    val resultData: SingleLiveEvent<WeChatResult> by lazy { SingleLiveEvent<WeChatResult>() }
}
