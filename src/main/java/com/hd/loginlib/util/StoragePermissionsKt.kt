/*
 * Activity extensions that forward to PermissionHelper for avatar or general storage permission,
 * passing the block, denied and never callbacks. denied and never default to no-ops, so callers
 * may pass only the granted action.
 */
package com.hd.loginlib.util

import androidx.fragment.app.FragmentActivity
import com.hd.loginlib.utils.permission.PermissionHelper

fun FragmentActivity.requestAvatarStoragePermissions(
    block: () -> Unit,
    denied: () -> Unit = { },
    never: () -> Unit = { },
) {
    PermissionHelper.requestAvatarPermission(this,block,denied,never)
}
fun FragmentActivity.requestStoragePermissions(
    block: () -> Unit,
    denied: () -> Unit = { },
    never: () -> Unit = { },
) {
    PermissionHelper.requestStoragePermission(this,block,denied,never)
}
