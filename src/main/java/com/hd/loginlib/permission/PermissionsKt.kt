package com.hd.loginlib.permission

import androidx.fragment.app.FragmentActivity
import com.hd.loginlib.utils.permission.PermissionHelper

/**
 * Runs block once the storage permissions for picking an avatar are granted (at once when they
 * already are).
 */
fun FragmentActivity.runWithPermission(block: () -> Unit) {
    PermissionHelper.requestAvatarPermission(this, block, null, null)
}

/**
 * Runs block once the storage permissions are granted (at once when they already are).
 */
fun FragmentActivity.requestStoragePermissionsOrRun(block: () -> Unit) {
    PermissionHelper.requestStoragePermission(this, block, null, null)
}
