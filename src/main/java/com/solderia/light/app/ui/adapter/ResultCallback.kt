package com.solderia.light.app.ui.adapter

/**
 * 结果回调器
 */
public interface ResultCallback<T> {

    /**
     * 结果返回时回调
     */
    public fun onResult(result: T)

}
