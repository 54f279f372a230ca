/*
 * Drives the phone-and-SMS login from the drawer and what follows it under Robolectric: a right
 * code, a wrong code, an unticked agreement or empty phone, renaming, logging out and uploading a
 * cropped avatar. The helpers chain in order: loginScreen taps the drawer's login entry and builds
 * the login activity, logIn enters the code for a phone, and accountScreen waits for the logged-in
 * menu and opens its first entry. Accounts.lastSmsCode gives the code last sent to a number, which
 * the tests type in. Each test uses its own phone number, and the user manager is logged out after
 * every test because it keeps its state.
 */
package com.solderia.light.app

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import backend.Accounts
import com.hd.loginlib.data.model.UserInfoManager
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.hd.loginlib.ui.activity.EditUserInfoActivity
import com.hd.loginlib.ui.activity.LoginActivity
import com.hd.loginlib.ui.dialog.NicknameDialog
import com.solderia.light.app.ui.activity.AccountInfoActivity
import com.solderia.light.R
import com.solderia.light.app.ui.fragment.MenuFragment
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.MediaStore
import android.widget.ImageView
import com.solderia.light.BuildConfig
import com.yanzhenjie.album.app.album.AlbumActivity
import com.yanzhenjie.durban.DurbanActivity
import org.junit.Assert.assertTrue
import org.robolectric.fakes.FakeMediaProvider
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Before
    fun device() {
        setUpDevice()
        newProcess()
    }

    /** The user manager outlives the test, so the next test class starts logged out again. */
    @After
    fun logOutForTheNext() {
        UserInfoManager.instance.logout()
    }

    /** Taps login in the drawer; one-key login is unavailable, so the phone login screen opens. */
    private fun loginScreen(menu: MenuFragment): LoginActivity {
        click(menu.requireView().findViewById<View>(R.id.ll_login)!!)
        val next = awaitStarted()
        assertEquals(LoginActivity::class.java.name, next?.component?.className)
        // This calls the overload that takes the started intent, not this method again.
        return loginScreen(next)
    }

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** Logs in from the drawer with the code the stand-in sent to [phone]. */
    private fun logIn(menu: MenuFragment, phone: String) = logInWithCode(loginScreen(menu), phone)

    /** Opens the account screen from the drawer's list. */
    private fun accountScreen(menu: MenuFragment): AccountInfoActivity {
        val list = menu.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // The account entry is listed first once the logged-in user reaches the menu.
        runUntil { list.adapter?.itemCount == 3 && !list.hasPendingAdapterUpdates() && list.findViewHolderForAdapterPosition(0) != null }
        click(list.findViewHolderForAdapterPosition(0)!!.itemView)
        val next = awaitStarted()
        assertEquals(AccountInfoActivity::class.java.name, next?.component?.className)
        // The account screen is built from the intent the menu started, so it opens as the app
        // would open it.
        return Robolectric.buildActivity(AccountInfoActivity::class.java, next).setup().get()
    }

    @Test
    fun loggingInWithTheSmsCodeShowsTheUserInTheDrawer() {
        val (_, menu) = drawer()
        logIn(menu, "13800138001")
        assertEquals(View.VISIBLE, menu.requireView().findViewById<View>(R.id.ll_user_info)!!.visibility)
        assertEquals(View.GONE, menu.requireView().findViewById<View>(R.id.ll_login)!!.visibility)
        // The nickname is the phone number with its middle four digits masked: 138, then ****,
        // then 8001.
        assertEquals("138****8001", menu.requireView().findViewById<TextView>(R.id.tv_nick_name)!!.text.toString())
    }

    @Test
    fun aWrongSmsCodeShowsTheServersMessage() {
        val (_, menu) = drawer()
        val login = loginScreen(menu)
        askForCode(login, "13800138002")
        val sent = Accounts.lastSmsCode("13800138002")
        // Adds one and wraps within four digits: a code of 0417 becomes 0418 and 9999 becomes
        // 0000, so for a four-digit code the entry always differs from the one sent.
        login.binding.etSmsCode.setText(((sent.toInt() + 1) % 10000).toString().padStart(4, '0'))
        click(login.binding.tvLogin)
        // The text is the server's own message shown as a toast, so the test waits for exactly it.
        runUntil { toast() == "短信验证码错误或超时" }
        assertEquals("短信验证码错误或超时", toast())
        // A refused code leaves the login screen open and no user logged in.
        assertEquals(false, login.isFinishing)
        assertEquals(false, UserInfoManager.instance.isLogin)
    }

    @Test
    fun anEmptyPhoneNumberOrAnUntickedAgreementIsRefused() {
        val (_, menu) = drawer()
        val login = loginScreen(menu)
        askForCode(login, "13800138006")
        // The right code is entered, so the unticked box is the only reason left to refuse.
        login.binding.etSmsCode.setText(Accounts.lastSmsCode("13800138006"))
        login.binding.cbProtocol.isChecked = false
        click(login.binding.tvLogin)
        // Refused with a toast before any login happens.
        assertEquals(login.getString(com.hd.loginlib.R.string.check_then_login), toast())
        assertEquals(false, UserInfoManager.instance.isLogin)

        login.binding.cbProtocol.isChecked = true
        // With the box ticked and the phone cleared, the phone check shows its error under the
        // field instead.
        login.binding.etPhone.setText("")
        click(login.binding.tvLogin)
        assertEquals(View.VISIBLE, login.binding.tvMobileError.visibility)
        assertEquals(login.getString(com.hd.loginlib.R.string.phone_number_can_not_null), login.binding.tvMobileError.text.toString())
        assertEquals(false, UserInfoManager.instance.isLogin)
    }

    @Test
    fun aNewNicknameShowsOnTheAccountScreen() {
        val (_, menu) = drawer()
        logIn(menu, "13800138003")
        click(menu.requireView().findViewById<View>(R.id.ll_user_info)!!)
        val next = nextStarted()
        assertEquals(EditUserInfoActivity::class.java.name, next?.component?.className)
        val edit = Robolectric.buildActivity(EditUserInfoActivity::class.java, next).setup().get()
        click(edit.binding.rlNickname)
        // The rename dialog is found by the tag it was shown under.
        val dialog = edit.supportFragmentManager.findFragmentByTag("edit_nickname") as NicknameDialog
        dialog.requireView().findViewById<EditText>(com.hd.loginlib.R.id.et_rename)!!.setText("Solder_3")
        click(dialog.requireView().findViewById(com.hd.loginlib.R.id.tv_confirm)!!)
        // The new name reaches the edit screen later, so the test waits for it.
        runUntil { edit.binding.tvNickname.text.toString() == "Solder_3" }
        assertEquals("Solder_3", edit.binding.tvNickname.text.toString())
        edit.finish()

        // The account screen is reached from the drawer, so the name has to show beyond the edit
        // screen.
        val account = accountScreen(menu)
        assertEquals("Solder_3", account.binding.tvName.text.toString())
    }

    @Test
    fun loggingOutClearsTheUser() {
        val (_, menu) = drawer()
        logIn(menu, "13800138004")
        val account = accountScreen(menu)
        click(account.binding.tvLogout)
        // Logging out finishes the account screen at once.
        assertEquals(true, account.isFinishing)
        assertEquals(false, UserInfoManager.instance.isLogin)
        // The drawer returns to the login entry without further waiting.
        assertEquals(View.VISIBLE, menu.requireView().findViewById<View>(R.id.ll_login)!!.visibility)
        assertEquals(View.GONE, menu.requireView().findViewById<View>(R.id.ll_user_info)!!.visibility)
    }

    /** A picture in the gallery: a file in Pictures and its row in the media store. */
    private fun galleryPicture() {
        // Registers Robolectric's fake media provider under the media authority, so the insert and
        // query below go to it.
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, MediaStore.AUTHORITY)
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "me.png")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            put(MediaStore.MediaColumns.SIZE, 1000)
        })!!
        // The path comes back in the DATA column of the new row; the image is written to that path
        // so the row points at a real file.
        val file = File(resolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!.use { it.moveToFirst(); it.getString(0) })
        // The parent folder is created first, since writing fails without it.
        file.parentFile!!.mkdirs()
        // A 64 × 64 red PNG at quality 100, enough for the album to list and open.
        val picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun anAvatarPickedInTheAlbumAndCroppedIsUploaded() {
        // Storage is granted so the album can read the gallery.
        grantStorage()
        galleryPicture()
        val (_, menu) = drawer()
        logIn(menu, "13800138005")
        click(menu.requireView().findViewById<View>(R.id.ll_user_info)!!)
        val edit = Robolectric.buildActivity(EditUserInfoActivity::class.java, nextStarted()).setup().get()
        click(edit.binding.ivAvatar)
        val pick = awaitStarted()!!
        assertEquals(AlbumActivity::class.java.name, pick.component?.className)
        val album = Robolectric.buildActivity(AlbumActivity::class.java, pick).setup().get()
        val grid = album.findViewById<RecyclerView>(com.yanzhenjie.album.R.id.recycler_view)!!
        // Waits until the album's first cell, the picture added above, is bound.
        runUntil { grid.findViewHolderForAdapterPosition(0) != null }
        click(grid.findViewHolderForAdapterPosition(0)!!.itemView)
        val crop = awaitStarted()!!
        assertEquals(DurbanActivity::class.java.name, crop.component?.className)
        val cropper = Robolectric.buildActivity(DurbanActivity::class.java, crop).setup().get()
        val image = cropper.findViewById<ImageView>(com.yanzhenjie.durban.R.id.image_view_crop)!!
        // Waits for the cropper to show the picture before its answer is faked.
        runUntil { image.drawable != null }
        // Robolectric's bitmaps can't be cropped: the cropper's answer is handed back as it gives
        // it, a square picture in the folder the app named.
        val square = File(crop.getStringExtra("AlbumCrop.KEY_INPUT_DIRECTORY"), "avatar.jpg")
        // 2048 bytes counting up and wrapping, 0 to 127 then -128 to -1, eight times over; only
        // the file's presence and path are used.
        square.writeBytes(ByteArray(2048) { it.toByte() })
        // The edit screen receives the result as if the cropper returned it, with the file's path
        // in the output list extra.
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("AlbumCrop.KEY_OUTPUT_IMAGE_LIST", arrayListOf(square.path)))
        // Waits for the upload to set head_portrait, then checks it lies under the backend's
        // avatars path.
        runUntil { UserInfoManager.instance.userInfo?.head_portrait?.isNotEmpty() == true }
        assertTrue(UserInfoManager.instance.userInfo!!.head_portrait.startsWith(BuildConfig.BASE_URL + "avatars/"))
    }
}
