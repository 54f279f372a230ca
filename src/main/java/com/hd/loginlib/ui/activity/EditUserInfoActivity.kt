/*
 * Lets a logged-in user view and change their avatar, nickname, gender and birthday. Each row
 * click opens a dialog, or for the avatar the Album picker followed by a Durban crop screen; the
 * chosen value is compared with the text on screen and, if it differs, handed to
 * EditUserInfoViewModel. The view model reports back through liveState, and one observer applies
 * each ViewState to the views, the loading dialog and error toasts. All methods read the shared
 * UserInfoManager.instance.userInfo, whose accounttype decides whether avatar and nickname editing
 * is offered. The avatar flow spans pickAvatar and onActivityResult, linked by request code 200.
 */
package com.hd.loginlib.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hd.lib_base.presentation.activity.ToolBarActivity
import com.hd.lib_base.ui.setOnDebouncedClickListener
import com.hd.lib_base.ui.setVisible
import com.hd.lib_base.ui.toastRes
import com.hd.lib_base.ui.toastText
import com.hd.loginlib.R
import com.hd.loginlib.data.model.UserInfoManager
import com.hd.loginlib.databinding.ActivityEditUserInfoBinding
import com.hd.loginlib.profile.ProfileUseCaseFactory
import com.hd.loginlib.permission.runWithPermission
import com.hd.loginlib.ui.dialog.DatePickerDialog
import com.hd.loginlib.ui.dialog.GenderDialog
import com.hd.loginlib.ui.dialog.LoadingDialog
import com.hd.loginlib.ui.dialog.NicknameDialog
import com.hd.loginlib.ui.dialog.ValueCallback
import com.hd.loginlib.ui.viewmodel.EditUserInfoViewModel
import com.hd.loginlib.ui.viewmodel.EditUserInfoViewModel.ViewState
import com.hd.loginlib.utils.GlideAlbumLoader
import com.yanzhenjie.album.Action
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumConfig
import com.yanzhenjie.album.AlbumFile
import com.yanzhenjie.durban.Controller
import com.yanzhenjie.durban.Durban

class EditUserInfoActivity :
    ToolBarActivity<ActivityEditUserInfoBinding>(R.layout.activity_edit_user_info) {

    override val backgroundColorRes: Int
        get() = R.color.login_25252A

    private lateinit var viewModel: EditUserInfoViewModel

    /**
     * Applies a ViewState in a fixed order: loading dialog first, then gender and birthday from
     * basicInfo, then the single fields. A gender or birthday field set in the same state
     * therefore overwrites the basicInfo value, because it is written to the view later.
     */
    private val viewModelObserver = Observer<ViewState> {
        if (it.isLoading) {
            showLoadingDialog(it.loadingMsg!!)
        } else {
            dismissLoadingDialog()
        }
        (it.basicInfo)?.let { basicInfo ->
            updateGender(basicInfo.gender)
            updateBirthday(basicInfo.birthday)
        }
        // Error, avatar and nickname are each applied only when non-null, so a state that omits
        // them leaves the current view text and image unchanged.
        if (it.errorMsg != null) {
            toastText(it.errorMsg!!)
        }
        if (it.avatarUrl != null) {
            updateAvatar(it.avatarUrl)
        }
        if (it.nickname != null) {
            updateNickname(it.nickname!!)
        }
        // The view model carries gender as a string that must parse as an integer. For example,
        // "2" becomes 2, which updateGender shows as the female string.
        if (it.gender != null) {
            updateGender(it.gender!!.toInt())
        }
        if (it.birthday != null) {
            updateBirthday(it.birthday!!)
        }
    }

    /**
     * Holds the most recently created loading dialog so a later non-loading state can dismiss it.
     * Each loading state replaces the reference with a new instance.
     */
    private var loadingDialog: LoadingDialog? = null

    override val toolbar: Toolbar
        get() = binding.titleView.toolbar

    /**
     * Each row passes its current on-screen text as the old value, and the dialog callbacks use
     * that value to skip edits that change nothing.
     */
    private fun initView() {
        binding.titleView.ivBack.setOnDebouncedClickListener {
            finish()
        }
        binding.ivAvatar.setOnDebouncedClickListener {
            pickAvatar()
        }
        binding.rlNickname.setOnDebouncedClickListener {
            val oldText = binding.tvNickname.text
            showNicknameDialog(oldText.toString().trim())
        }
        binding.rlGender.setOnDebouncedClickListener {
            val oldText = binding.tvGender.text
            showGenderDialog(oldText.toString().trim())
        }
        binding.rlBirthday.setOnDebouncedClickListener {
            val oldText = binding.tvBirthday.text
            showDatePicker(oldText.toString().trim())
        }
        // Seeds avatar and nickname from the cached user; gender and birthday are filled only once
        // getBasicInfo reports back through the observer.
        val userInfo = UserInfoManager.instance.userInfo
        if (userInfo != null) {
            updateAvatar(userInfo.head_portrait)
            updateNickname(userInfo.nickname)
        }
        // Any accounttype other than 1 hides the avatar and nickname controls. showNicknameDialog
        // and pickAvatar also refuse on the same check, showing a toast instead.
        if (UserInfoManager.instance.userInfo!!.accounttype != 1) {
            binding.flAvatar.setVisible(false)
            binding.tvAvatar.setVisible(false)
            binding.rlNickname.setVisible(false)
            binding.lineNickName.setVisible(false)
        }
    }

    private fun showLoadingDialog(msg: String) {
        loadingDialog = LoadingDialog.newInstance(msg)
        loadingDialog?.show(supportFragmentManager, "loadingDialog")
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * An empty or null URL shows the default avatar with the camera hint visible. A real URL hides
     * the hint and uses the default image both as placeholder and on load failure, always cropped
     * to a circle.
     */
    private fun updateAvatar(newUrl: String?) {
        if (TextUtils.isEmpty(newUrl)) {
            binding.ivCamera.setVisible(true)
            Glide.with(this).load(R.mipmap.ic_default_avatar)
                .apply(RequestOptions.circleCropTransform())
                .into(binding.ivAvatar)
        } else {
            binding.ivCamera.setVisible(false)
            Glide.with(this)
                .load(newUrl)
                .error(R.mipmap.ic_default_avatar)
                .placeholder(R.mipmap.ic_default_avatar)
                .apply(RequestOptions.circleCropTransform())
                .into(binding.ivAvatar)
        }
    }

    private fun updateNickname(newNickname: String?) {
        binding.tvNickname.text = newNickname
    }

    /**
     * Maps the numeric gender code to text: 1 is male, 2 is female, and any other value, including
     * 0 or 3, is shown as secrecy.
     */
    private fun updateGender(gender: Int) {
        val genderText = when (gender) {
            1 -> getString(R.string.male)
            2 -> getString(R.string.female)
            else -> getString(R.string.secrecy)
        }
        binding.tvGender.text = genderText
    }

    private fun updateBirthday(birthday: String?) {
        binding.tvBirthday.text = birthday
    }

    private fun showNicknameDialog(oldNickname: String) {
        if (UserInfoManager.instance.userInfo!!.accounttype != 1) {
            toastText(getString(R.string.third_login_can_not_edit_nickname))
            return
        }
        val nicknameDialog = NicknameDialog.newInstance(oldNickname)
        nicknameDialog.callback = object :
            ValueCallback<String> {
            override fun onValue(value: String) {
                // The dialog's value is compared with the trimmed text that was displayed, so
                // confirming an unchanged nickname sends no request.
                if (oldNickname == value) {
                    return
                }
                viewModel.modifyNickname(value)
            }
        }
        nicknameDialog.show(supportFragmentManager, "edit_nickname")
    }

    private fun showGenderDialog(oldGender: String) {
        val genderDialog = GenderDialog.newInstance(oldGender)
        genderDialog.listener = object :
            ValueCallback<String> {
            override fun onValue(value: String) {
                if (oldGender == value) {
                    return
                }
                // Reverses updateGender by matching the selected display string. Male becomes 1,
                // female becomes 2, and anything else becomes 3, which is sent under the "gender"
                // key as text, e.g. "3".
                val newValue = when (value) {
                    getString(R.string.male) -> {
                        1
                    }
                    getString(R.string.female) -> {
                        2
                    }
                    else -> {
                        3
                    }
                }
                viewModel.modifyBasicInfo("gender", newValue.toString())
            }
        }
        genderDialog.show(supportFragmentManager, "gender_dialog")
    }

    private fun pickAvatar() {
        if (UserInfoManager.instance.userInfo!!.accounttype != 1) {
            toastText(getString(R.string.third_login_can_not_edit_avatar))
            return
        }
        // The picker opens only from inside the runWithPermission block. Picking is single choice
        // with no camera, so the result list holds the one selected file.
        runWithPermission({
            Album.image(this)
                .singleChoice()
                .columnCount(3)
                .camera(false)
                .onResult(object : Action<ArrayList<AlbumFile>> {
                    override fun onAction(result: ArrayList<AlbumFile>) {
                        val uriList = ArrayList<String>()
                        // Durban takes a list of input paths, so the single picked path is wrapped
                        // in a list. The crop writes a square image of at most 200x200 into the
                        // external cache directory.
                        uriList.add(result[0].path)
                        // crop the picked image, result arrives in onActivityResult with request code 200
                        Durban.with(this@EditUserInfoActivity)
                            .title("编辑头像") // 设置标题
                            .statusBarColor(resources.getColor(R.color.login_25252A))
                            .toolBarColor(resources.getColor(R.color.login_25252A))
                            .inputImagePaths(uriList)
                            .outputDirectory(externalCacheDir?.absolutePath)
                            .maxWidthHeight(200, 200)
                            .aspectRatio(1f, 1f)
                            .compressFormat(Durban.COMPRESS_JPEG)
                            .compressQuality(90)
                            .gesture(Durban.GESTURE_SCALE)
                            .controller(
                                Controller.newBuilder()
                                    .enable(false)
                                    .rotation(true)
                                    .rotationTitle(true)
                                    .build()
                            )
                            .requestCode(200)
                            .start()
                    }
                })
                .start()
        })
    }

    /**
     * The callback goes straight into newInstance here. A picked date equal to the displayed text
     * is ignored, and any other date string is sent unchanged as "birthday".
     */
    private fun showDatePicker(oldBirthday: String) {
        DatePickerDialog.newInstance(oldBirthday, object :
            ValueCallback<String> {
            override fun onValue(value: String) {
                if (oldBirthday == value) {
                    return
                }
                viewModel.modifyBasicInfo("birthday", value)
            }
        }).show(supportFragmentManager, "date_picker")
    }

    /**
     * Receives the cropped avatar from the Durban screen started in pickAvatar.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 200 with RESULT_OK and non-null data is handled; a cancelled crop
        // leaves the avatar unchanged.
        if (requestCode == 200 && data != null && resultCode == Activity.RESULT_OK) {
            val resultUris = Durban.parseResult(data)
            // Durban returns a list of output paths; only the first one is uploaded, and an empty
            // list is ignored.
            if (resultUris != null && resultUris.isNotEmpty()) {
                viewModel.modifyAvatar(resultUris[0])
            }
        }
    }

    /**
     * Setup order matters. The login check guards every later userInfo!! use, Album must be
     * initialized before pickAvatar can run, and the observer is registered before getBasicInfo so
     * the loading and result states of that fetch reach the views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returns right after finish(), so an activity opened without a login never builds views
        // or a view model.
        if (!UserInfoManager.instance.isLogin) {
            toastRes(R.string.login_info_error)
            finish()
            return
        }
        // Configures the Album library to load thumbnails through GlideAlbumLoader; this is done
        // on every creation of the screen.
        val sWidgetFactory = AlbumConfig.newBuilder(this)
            .setAlbumLoader(GlideAlbumLoader())
            .build()
        Album.initialize(sWidgetFactory)
        initView()
        val userInfo = UserInfoManager.instance.userInfo!!
        val useCase = ProfileUseCaseFactory.createUseCase()
        viewModel =
            EditUserInfoViewModel(userInfo, useCase)
        viewModel.liveState.observe(this, viewModelObserver)
        // Requests basic info, whose result fills the gender and birthday rows through
        // viewModelObserver.
        viewModel.getBasicInfo()
    }
}
