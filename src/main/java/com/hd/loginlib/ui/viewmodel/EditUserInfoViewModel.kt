/*
 * Drives a profile-editing screen. Each public request method launches a coroutine that dispatches
 * Loading, calls ProfileUseCase with the username and token from the constructor's UserInfo, and
 * then dispatches either a success action or Error. The base class passes every dispatched action
 * through reduce, which builds the next ViewState. Because each reduce branch sets every field, a
 * state carries only the outcome of the latest action, so observers should treat fields like
 * avatarUrl or nickname as one-off results rather than accumulated data. Avatar and nickname
 * successes also write the new value into the UserInfo held by UserInfoManager.
 */
package com.hd.loginlib.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.hd.lib_base.presentation.viewmodel.BaseViewModel
import com.hd.loginlib.data.model.BasicInfo
import com.hd.loginlib.data.model.UserInfo
import com.hd.loginlib.data.model.UserInfoManager
import com.hd.loginlib.data.retrofit.response.AvatarResponse
import com.hd.loginlib.data.retrofit.response.BasicInfoResponse
import com.hd.loginlib.profile.ProfileUseCase
import com.hd.loginlib.profile.Result
import kotlinx.coroutines.launch

/**
 * The initial state is ViewState(), with every field null and isLoading false. The constructor's
 * userInfo is what getUserInfo2 returns, and it supplies the credentials for every request here.
 */
class EditUserInfoViewModel(
    private var userInfo: UserInfo,
    private val profileUseCase: ProfileUseCase
) : BaseViewModel<
        EditUserInfoViewModel.ViewState,
        EditUserInfoViewModel.ViewAction
        >(ViewState()) {

    /**
     * 功能：页面所呈现的试图状态
     * */
    data class ViewState(
        val isLoading: Boolean = false,
        val loadingMsg: String? = null,
        val basicInfo: BasicInfo? = null,
        val avatarUrl: String? = null,
        val errorMsg: String? = null,
        val nickname: String? = null,
        val gender: String? = null,
        val birthday: String? = null
    ) : com.hd.lib_base.presentation.viewmodel.ViewState

    /**
     * 功能：可以引起Reduce()函数动作的事件
     * */
    sealed class ViewAction : com.hd.lib_base.presentation.viewmodel.ViewAction {
        /**
         * Loading and Error carry text for display. Each remaining action carries one piece of
         * data, and reduce puts it into exactly one matching field.
         */
        class Loading(val message: String?) : ViewAction()
        class BasicInfoLoaded(val basicInfo: BasicInfo?) : ViewAction()
        class Error(val message: String?) : ViewAction()
        class AvatarUpdated(val url: String) : ViewAction()
        class NicknameUpdated(val nickname: String) : ViewAction()
        class GenderUpdated(val gender: String) : ViewAction()
        class BirthdayUpdated(val birthday: String) : ViewAction()
    }

    //----- 接口对接 start-----

    //获取页面基本信息
    fun getBasicInfo() {
        viewModelScope.launch {
            // Dispatched before the request so the screen shows progress. Its reduce branch also
            // clears any earlier result or error.
            dispatch(ViewAction.Loading("正在获取基础信息"))
            //调用想去调用的接口
            val result = profileUseCase.getBasicInfo(
                userToken = getUserInfo2().usertoken,
            )
            when (result) {
                is Result.Success -> {
                    // The cast assumes the use case returns a BasicInfoResponse for this call.
                    // basicinfo may be null and is passed on as is.
                    val response = result.data as BasicInfoResponse
                    dispatch(ViewAction.BasicInfoLoaded(response.basicinfo))
                }

                is Result.Error -> {
                    // The reduced state clears loading and carries the failure message in errorMsg.
                    dispatch(
                        ViewAction.Error(
                            message = "获取基础信息失败"
                        )
                    )
                }
            }
        }
    }

    // 当前用户信息
    fun getUserInfo2(): UserInfo = userInfo

    // 修改头像
    fun modifyAvatar(path: String) {
        viewModelScope.launch {
            dispatch(ViewAction.Loading("正在提交头像"))
            // path is sent unchanged as avatarPath, together with the username and token. The
            // address to show afterwards comes back in the response's downurl.
            val result = profileUseCase.modifyAvatar(
                account = getUserInfo2().username,
                userToken = getUserInfo2().usertoken,
                avatarPath = path,
            )
            when (result) {
                is Result.Success -> {
                    // Same assumption as in getBasicInfo, here for AvatarResponse.
                    val response = result.data as AvatarResponse
                    // 获取当前用户的信息
                    val userInfo = UserInfoManager.getInstance().userInfo

                    // 用 downurl 更新用户头像
                    if (userInfo != null) {
                        // The shared record in UserInfoManager is updated here, not the
                        // constructor's userInfo. The change is saved back with setUserInfo.
                        userInfo.head_portrait = response.downurl!!

                        // 更新 UserInfoManager 中的用户信息
                        UserInfoManager.getInstance().setUserInfo(userInfo)
                    }
                    // Dispatched whether or not UserInfoManager held a record, so the screen shows
                    // the new URL even when nothing was stored.
                    dispatch(ViewAction.AvatarUpdated(response.downurl!!)) // ✅ 成功更新 UI
                }

                is Result.Error -> {
                    dispatch(ViewAction.Error("更新头像失败"))
                }
            }
        }
    }

    // 修改基本信息 - 性别、出生年月
    fun modifyBasicInfo(key: String, value: String) {
        viewModelScope.launch {
            dispatch(ViewAction.Loading("正在提交修改"))
            // key is sent unchanged as infoType, so callers must use the names the server expects.
            // Only "birthday" and "gender" get a matching UI action below.
            val result = profileUseCase.modifyBasicInfo(
                userToken = getUserInfo2().usertoken,
                infoType = key,
                infoVal = value,
            )
            when (result) {
                is Result.Success -> {
                    // For any other key nothing is dispatched after success, so the state left by
                    // Loading remains, with isLoading still true.
                    when (key) {
                        "birthday" -> dispatch(
                            ViewAction.BirthdayUpdated(
                                value
                            )
                        )

                        "gender" -> dispatch(ViewAction.GenderUpdated(value))
                    }
                }

                is Result.Error -> {
                    // The same message is used for every key.
                    dispatch(ViewAction.Error("更新失败"))
                }
            }
        }
    }

    // 修改用户昵称
    fun modifyNickname(nickname: String) {
        viewModelScope.launch {
            dispatch(ViewAction.Loading("正在提交昵称"))  // 显示加载中的提示
            // The nickname argument is used three times: as the request value, as the value stored
            // in the shared record, and as the value shown on screen. The response itself is not
            // read.
            val result = profileUseCase.modifyNickname(
                account = getUserInfo2().username,
                userToken = getUserInfo2().usertoken,
                nickname = nickname
            )
            when (result) {
                is Result.Success -> {
                    // 成功时，更新用户信息
                    val userInfo = UserInfoManager.getInstance().userInfo // 获取当前用户信息
                    // As with the avatar, only the UserInfoManager record is changed, and only if
                    // one exists.
                    if (userInfo != null) {
                        userInfo.nickname = nickname  // 更新昵称
                        UserInfoManager.getInstance().setUserInfo(userInfo)  // 保存修改后的用户信息
                    }
                    // Sent even when no record was present.
                    dispatch(ViewAction.NicknameUpdated(nickname))  // ✅ 更新页面显示
                }

                is Result.Error -> {
                    // 错误处理
                    dispatch(ViewAction.Error("更新昵称失败"))
                }
            }
        }
    }

    //----- 接口对接 end-----

    /**
     * 功能：接受上面的event来刷新 state
     * */
    override fun reduce(viewAction: ViewAction): ViewState {
        // Every branch assigns all eight fields, so copy keeps nothing from currentState. Example:
        // after BasicInfoLoaded sets basicInfo, a call to modifyNickname("Tom") dispatches Loading
        // (isLoading true, basicInfo null) and then NicknameUpdated. The result is nickname "Tom",
        // isLoading false and basicInfo still null, so the screen must keep the earlier basic info
        // itself if it needs it.
        return when (viewAction) {
            is ViewAction.Loading -> currentState.copy(
                isLoading = true,
                loadingMsg = viewAction.message,
                basicInfo = null,
                avatarUrl = null,
                errorMsg = null,
                nickname = null,
                gender = null,
                birthday = null,
            )

            is ViewAction.Error -> currentState.copy(
                isLoading = false,
                loadingMsg = null,
                basicInfo = null,
                avatarUrl = null,
                errorMsg = viewAction.message,
                nickname = null,
                gender = null,
                birthday = null,
            )

            is ViewAction.BasicInfoLoaded -> currentState.copy(
                isLoading = false,
                errorMsg = null,
                basicInfo = viewAction.basicInfo,
                loadingMsg = null,
                avatarUrl = null,
                nickname = null,
                gender = null,
                birthday = null,
            )

            is ViewAction.AvatarUpdated -> currentState.copy(
                avatarUrl = viewAction.url,
                isLoading = false,
                loadingMsg = null,
                basicInfo = null,
                errorMsg = null,
                nickname = null,
                gender = null,
                birthday = null,
            )

            is ViewAction.NicknameUpdated -> currentState.copy(
                nickname = viewAction.nickname,  // ✅ 更新昵称
                isLoading = false,
                loadingMsg = null,
                basicInfo = null,
                avatarUrl = null,
                errorMsg = null,
                gender = null,
                birthday = null,
            )

            is ViewAction.BirthdayUpdated -> currentState.copy(
                isLoading = false,
                loadingMsg = null,
                basicInfo = null,
                avatarUrl = null,
                errorMsg = null,
                nickname = null,
                gender = null,
                birthday = viewAction.birthday  // ✅ 更新出生年月
            )

            is ViewAction.GenderUpdated -> currentState.copy(
                isLoading = false,
                loadingMsg = null,
                basicInfo = null,
                avatarUrl = null,
                errorMsg = null,
                nickname = null,
                birthday = null,
                gender = viewAction.gender  // ✅ 更新性别
            )
        }
    }
}
