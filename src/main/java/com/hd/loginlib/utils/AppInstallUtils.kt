/*
 * Reports whether an app is installed by searching the PackageManager's list of installed packages
 * for its package name. The QQ and WeChat checks are thin wrappers that pass fixed package names
 * to one private scan.
 */
package com.hd.loginlib.utils

import android.content.Context
import android.content.pm.PackageInfo

/**
 *  description：检测是否安装第三方APP 工具类
 */
object AppInstallUtils {

    /**
     * 功能描述：是否安装了QQ
     */
    fun isQqInstalled(ctx: Context): Boolean {
        return isAppInstalled(ctx, "com.tencent.mobileqq")
    }

    /**
     * 功能描述：是否安装了微信
     */
    fun isWeChatInstalled(ctx: Context): Boolean {
        return isAppInstalled(ctx, "com.tencent.mm")
    }

    /**
     * 功能描述：是否安装了指定包名的应用程序
     */
    private fun isAppInstalled(ctx: Context, packagename: String): Boolean {
        // Each call fetches and walks the whole installed-package list again; nothing is cached
        // between calls.
        val packageInfos: List<PackageInfo> = ctx.packageManager.getInstalledPackages(0)
        val packageCount = packageInfos.size
        for (i in 0 until packageCount) {
            // The match must be exact and is case-sensitive. The loop returns on the first hit and
            // falls through to false when nothing matches.
            if (packageInfos[i].packageName == packagename) {
                return true
            }
        }
        return false
    }
}
