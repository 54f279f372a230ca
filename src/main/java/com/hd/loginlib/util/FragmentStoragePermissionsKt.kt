/*
 * Requests storage permission for a Fragment through its host activity; while detached, activity
 * is null and no callback runs.
 */
package com.hd.loginlib.util

import androidx.fragment.app.Fragment
import com.hd.loginlib.utils.permission.PermissionHelper

fun Fragment.requestStoragePermissions(
    block: () -> Unit,
    denied: () -> Unit = { },
    never: () -> Unit = { },
) {
    activity?.let {
        PermissionHelper.requestStoragePermission(it,block,denied,never)
    }
}
