/*
 * A single process-wide holder whose SingleLiveEvent, created lazily on first access, carries
 * WeChat pay results.
 */
package com.hd.loginlib.data.model

object WeChatPayResultLiveData {
    val resultData: SingleLiveEvent<WeChatResult> by lazy { SingleLiveEvent<WeChatResult>() }
}
