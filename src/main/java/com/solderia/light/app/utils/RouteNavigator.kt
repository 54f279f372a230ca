/*
 * Wraps ARouter navigation to the app's screens, passing arguments as named extras. It also makes
 * two direct Intent launches: a QQ chat deep link and this app's system settings page. The methods
 * that take an Activity start their screen for a result, so the answer comes back to that Activity
 * under request code 10001 or 10005. The agreement methods format a string resource and pass it to
 * the web page route as its url extra.
 */
package com.solderia.light.app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.alibaba.android.arouter.launcher.ARouter
import com.solderia.light.R
import com.pelvovik.utils.ToastUtil
import com.mobile.auth.R as AuthR

object RouteNavigator {
    /**
     * The extra keys differ from the parameter names: category is sent as type, materialKey as
     * name and position as the Int category.
     */
    fun openMaterial(ctx: Activity, materialKey: String, category: String, position: Int) {
        ARouter.getInstance().build("/app/material")
            .withString("type", category)
            .withString("name", materialKey).withInt("category", position)
            .navigation(ctx, 10001)
    }

    fun openWorks(position: Int) {
        ARouter.getInstance().build("/app/works").withInt("position", position).navigation()
    }

    fun openWebPage(title: String, url: String) {
        ARouter.getInstance().build("/app/web")
            .withString("title", title)
            .withString("url", url).navigation()
    }

    fun openTutorialCategory(title: String, cid: Int) {
        ARouter.getInstance().build("/app/tutorialCategory")
            .withString("title", title).withInt("categoryId", cid).navigation()
    }

    fun navigateToPath(path: String) {
        ARouter.getInstance().build(path).navigation()
    }

    fun openMaterialType(ctx: Activity) {
        ARouter.getInstance().build("/app/materialType").navigation(ctx, 10005)
    }

    fun showPrivacyAgreement(context: Context) {
        val title = context.getString(R.string.privacy_agreement)
        // The arguments are, in order: the app name, package name, channel (empty if unset) and a
        // literal version string.
        val content =
            context.getString(
                R.string.privacy_content,
                context.getString(AuthR.string.app_name),
                context.packageName,
                AppHelper.getSensorsChannel(context),
                "2.6.2"
            )
        openWebPage(title, content)
    }

    fun showServiceAgreement(context: Context) {
        val title = context.getString(R.string.service_agreement)
        val content =
            context.getString(R.string.easy_video_user_agreement_text, "com.solderia.light")
        openWebPage(title, content)
    }

    fun openQqCustomerService(ctx: Context, key: String): Boolean {
        val intent = Intent()
        // The key becomes the last, k, parameter of the inner URL, which is already
        // percent-encoded.
        intent.data =
            Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key")
        // startActivity throws when no installed app handles the scheme; that case shows a toast
        // and returns false.
        return try {
            ctx.startActivity(intent)
            true
        } catch (e: Exception) {
            ToastUtil.show(ctx, ctx.getString(R.string.join_group_error))
            // 未安装手Q或安装的版本不支持
            false
        }
    }

    fun openAppSettings(context: Context) {
        val intent = Intent()
        // NEW_TASK lets a non-Activity context, such as the application, start the settings
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", context.packageName, null)
        intent.data = uri
        context.startActivity(intent)
    }
}
