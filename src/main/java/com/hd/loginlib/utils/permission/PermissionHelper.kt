/*
 * Runs a two-step runtime-permission flow. If every requested permission is already held, the
 * granted callback fires at once; otherwise a PermissionsDialog shows an explanation, and
 * confirming it launches the system request. The four public request methods differ only in the
 * explanation string and the permission array they pass to checkAndRequest. requestPermissions
 * registers a one-off result launcher, sorts denials into ordinary and never-ask, and calls one
 * PermissionListener method. A never-ask result that arrives quickly also opens the app's settings
 * page.
 */
package com.hd.loginlib.utils.permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.hd.loginlib.R
import com.hd.loginlib.ui.dialog.PermissionsDialog
import java.util.UUID

/**
 * 权限请求辅助类，用于处理应用的权限申请流程。
 */
object PermissionHelper {

    /**
     * 存储权限列表
     */
    private val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * 存储、录音和相机权限列表
     */
    private val recordPermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA
    )

    /**
     * 录音权限列表
     */
    private val audioPermissions = arrayOf(
        Manifest.permission.RECORD_AUDIO
    )

    /**
     * 请求录音权限
     * @param fa FragmentActivity
     * @param granted 权限已授予的回调
     * @param denied 权限被拒绝的回调
     * @param neverAskAgain 用户选择"不再询问"的回调
     */
    fun requestAudioPermission(
        fa: FragmentActivity,
        granted: (() -> Unit)?,
        denied: (() -> Unit)?,
        neverAskAgain: (() -> Unit)?
    ) {
        checkAndRequest(
            fa,
            fa.getString(R.string.record_audio_permission_desc),
            granted, denied, neverAskAgain,
            *audioPermissions
        )
    }

    /**
     * 请求存储、录音和相机权限
     * @param fa FragmentActivity
     * @param granted 权限已授予的回调
     * @param denied 权限被拒绝的回调
     * @param neverAskAgain 用户选择"不再询问"的回调
     */
    fun requestRecordPermission(
        fa: FragmentActivity,
        granted: (() -> Unit)?,
        denied: (() -> Unit)?,
        neverAskAgain: (() -> Unit)?
    ) {
        // Storage, audio and camera are requested together, so denying any one of them routes to
        // denied or neverAskAgain, never to granted.
        checkAndRequest(
            fa,
            fa.getString(R.string.record_permission_desc),
            granted, denied, neverAskAgain,
            *recordPermissions
        )
    }

    /**
     * 请求存储权限
     * @param fa FragmentActivity
     * @param granted 权限已授予的回调
     * @param denied 权限被拒绝的回调
     * @param neverAskAgain 用户选择"不再询问"的回调
     */
    fun requestStoragePermission(
        fa: FragmentActivity,
        granted: (() -> Unit)?,
        denied: (() -> Unit)?,
        neverAskAgain: (() -> Unit)?
    ) {
        checkAndRequest(
            fa,
            fa.getString(R.string.storage_permission_desc),
            granted, denied, neverAskAgain,
            *storagePermissions
        )
    }

    /**
     * 请求存储权限-头像
     * @param fa FragmentActivity
     * @param granted 权限已授予的回调
     * @param denied 权限被拒绝的回调
     * @param neverAskAgain 用户选择"不再询问"的回调
     */
    fun requestAvatarPermission(
        fa: FragmentActivity,
        granted: (() -> Unit)?,
        denied: (() -> Unit)?,
        neverAskAgain: (() -> Unit)?
    ) {
        checkAndRequest(
            fa,
            fa.getString(R.string.avatar_storage_desc),
            granted, denied, neverAskAgain,
            *storagePermissions
        )
    }

    /**
     * 检查权限并请求
     * @param fa FragmentActivity
     * @param message 权限说明
     * @param granted 权限已授予的回调
     * @param denied 权限被拒绝的回调
     * @param neverAskAgain 用户选择"不再询问"的回调
     * @param permissions 需要请求的权限数组
     */
    private fun checkAndRequest(
        fa: FragmentActivity,
        message: String,
        granted: (() -> Unit)?,
        denied: (() -> Unit)?,
        neverAskAgain: (() -> Unit)?,
        vararg permissions: String
    ) {
        // When everything is already held no dialog is shown, so granted can run synchronously
        // inside this call.
        if (PermissionUtils.hasPermissions(fa, *permissions)) {
            granted?.invoke()
            return
        }

        // The dialog only explains; the system prompt starts only from onConfirm.
        val dialog = PermissionsDialog.newInstance(message)

        dialog.listener = object : PermissionsDialog.ActionListener {
            override fun onConfirm() {
                // The timestamp is taken before launching, so the duration below covers the whole
                // system request round trip.
                val start = System.currentTimeMillis()
                requestPermissions(fa, object : PermissionListener {
                        override fun onGranted() { granted?.invoke() }
                        override fun onDenied() { denied?.invoke() }
                        override fun onNeverAskAgain() {
                            neverAskAgain?.invoke()
                            // 请求耗时小于500ms时打开应用设置页
                            val duration = System.currentTimeMillis() - start
                            // A never-ask result within 500 ms suggests the system answered
                            // without the user seeing a prompt, so settings opens after
                            // neverAskAgain has run. A slower result leaves the user in the app.
                            if (duration < 500) {
                                openAppSettings(fa)
                            }
                        }
                    }, *permissions)
            }

            // Cancelling the dialog invokes none of granted, denied or neverAskAgain.
            override fun onCancel() {
            }
        }

        // DialogFragment.show commits a fragment transaction, so this must run before the activity
        // has saved its instance state.
        dialog.show(fa.supportFragmentManager, "permission_dialog")
    }

    /**
     * 请求权限
     * @param activity FragmentActivity
     * @param permissionListener 权限请求结果监听器
     * @param permissions 需要请求的权限数组
     */
    fun requestPermissions(
        activity: FragmentActivity,
        permissionListener: PermissionListener,
        vararg permissions: String
    ) {
        // The lateinit lets the result callback reach its own launcher and unregister it after the
        // first result, because registering without a LifecycleOwner is not cleaned up
        // automatically. The random UUID key gives every call a separate registry entry.
        lateinit var launcher: ActivityResultLauncher<Array<out String>>
        launcher = activity.activityResultRegistry.register(
            "permission_request_" + UUID.randomUUID(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { resultMap ->
            launcher.unregister()
            // 过滤出被拒绝的权限
            val deniedPermissions = resultMap!!
                .filterValues { !it }
                .map { it.key }

            if (deniedPermissions.isNotEmpty()) {
                // 根据是否展示权限说明分类
                val categorized = deniedPermissions.groupBy { permission ->
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                        "denied"
                    } else {
                        "neverAsk"
                    }
                }

                // A denied permission with no rationale to show counts as never-ask, and one such
                // permission outweighs any ordinary denials. For example, storage denied with a
                // rationale plus camera denied without one gives onNeverAskAgain.
                val neverAskAgain = categorized["neverAsk"]
                if (neverAskAgain != null) {
                    permissionListener.onNeverAskAgain()
                } else {
                    permissionListener.onDenied()
                }
            } else {
                // Reached when no value in the result map is false, which includes an empty map
                // from an empty permission list.
                permissionListener.onGranted()
            }
        }

        launcher.launch(permissions)
    }

    /**
     * Each launched request calls one of these methods, from the launcher's result callback.
     */
    interface PermissionListener {
        fun onGranted()
        fun onDenied()
        fun onNeverAskAgain()
    }

    /**
     * 将应用程序的详细设置打开，以便用户能够管理相关的权限或其他设置。
     *
     * @param context 上下文，用于启动设置页面
     */
    fun openAppSettings(context: Context) {
        // 创建一个Intent用于打开应用的详细设置页面
        val intent = Intent().apply {
            // 设置Intent标志，在新的任务中打开界面
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // 设置Intent的动作，指定为打开应用的详细设置
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // 将当前应用的包名作为数据传递给Intent，以便设置页面能够识别要打开的是哪个应用的设置
            data = Uri.fromParts("package", context.packageName, null)
        }
        // 启动Intent，打开应用的详细设置页面
        context.startActivity(intent)
    }


}
