package com.solnero.lansongfunc.ls.func;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implemented by the class whose manifest meta-data value is "LsSetting". ManifestParser creates
 * it through a no-argument constructor and leaves it null if that fails.
 */
public interface FunctionHandler {

    /**
     * 开始实现逻辑
     *
     * @param context  上下文
     * @param type     功能类型
     * @param callback 设置导出配置
     * @param extra    其它信息
     */
    void start2(@NonNull Activity context, @NonNull EditFeature type, @NonNull ExportCallback callback, @Nullable Bundle extra);

    /**
     * 进入页面
     *
     * @param context 上下文
     * @param type    功能类型
     * @param extra   其它信息
     */
    void onEnter(@NonNull Activity context, @NonNull EditFeature type, @Nullable Bundle extra);

    /**
     * 进度回调
     *
     * @param type     功能类型
     * @param progress 进度
     * @param extra    其它信息
     */
    void onProgress(@NonNull EditFeature type, long progress, @Nullable Bundle extra);

    /**
     * 任务结束
     *
     * @param context  上下文
     * @param type     功能类型
     * @param result   任务执行结果
     * @param message  描述
     * @param duration 耗时
     * @param extra    其它信息
     */
    void onFinished(@NonNull Activity context, @NonNull EditFeature type, @NonNull TaskResult result,
                    @Nullable String message, long duration, @Nullable Bundle extra);

    /**
     * 页面是否可以开始
     *
     * @param context 上下文
     * @param type    功能
     */
    boolean canStart(@NonNull Activity context, @NonNull EditFeature type);
}
