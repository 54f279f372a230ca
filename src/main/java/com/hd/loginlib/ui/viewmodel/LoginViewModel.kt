/*
 * Runs a three-step login flow: fetch an image code, request an SMS code, then quick login. Each
 * step is a coroutine in viewModelScope that calls ProfileUseCase and turns the outcome into a
 * private LoginAction. reduce turns each action into a full new ViewState and publishes it on one
 * LiveData. Observers read that single stream from getState and tell the steps apart by which of
 * isGetImageCode, isGetSmsCode and isLogin is true.
 */
package com.hd.loginlib.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hd.lib_base.ui.asLiveData
import com.hd.loginlib.data.model.UserInfo
import com.hd.loginlib.data.retrofit.response.BaseProfileResponse
import com.hd.loginlib.data.retrofit.response.UserInfoResponse
import com.hd.loginlib.profile.ProfileUseCase
import com.hd.loginlib.profile.Result
import com.hd.loginlib.utils.LoginErrorMessages
import kotlinx.coroutines.launch

class LoginViewModel(private val profileUseCase: ProfileUseCase) : ViewModel() {

    private val mutableState = MutableLiveData<ViewState>()
    /**
     * state is the same object as mutableState, handed out only under the read-only LiveData type.
     */
    private val state: LiveData<ViewState> = mutableState.also { it.asLiveData() }
    /**
     * Last published state, which starts with every field at its default and is the base each
     * reducer branch copies from.
     */
    private var currentState = ViewState()

    /**
     * On success the response message carries the image code and becomes imageCode. Any
     * non-Success result yields a fixed error message and no code.
     */
    fun getImageCode() {
        viewModelScope.launch {
            val result = profileUseCase.getImageCode()
            if (result is Result.Success) {
                val response = result.data as BaseProfileResponse
                reduce(LoginAction.ImageCodeLoaded(response.message!!))
            } else {
                reduce(LoginAction.ImageCodeError(LoginErrorMessages.getImageCodeFailedMessage()))
            }
        }
    }

    /**
     * A Success whose body is not ok passes the server code to the message lookup. A non-Success
     * result passes -1 instead, so both failures end in SmsCodeError.
     */
    fun getSmsCode(account: String, imgCode: String) {
        viewModelScope.launch {
            val result = profileUseCase.getSmsCode(account, imgCode)
            if (result is Result.Success) {
                val baseResponse = result.data as BaseProfileResponse
                if (baseResponse.ok()) {
                    reduce(LoginAction.SmsCodeSent)
                } else {
                    reduce(LoginAction.SmsCodeError(LoginErrorMessages.getSmsRequestErrorMessage(baseResponse.code)))
                }
            } else {
                reduce(LoginAction.SmsCodeError(LoginErrorMessages.getSmsRequestErrorMessage(-1)))
            }
        }
    }

    fun getState(): LiveData<ViewState> = state

    /**
     * Loading is published before the request, so observers see isLoading and isLogin both true
     * until the result arrives.
     */
    fun quickLogin(account: String, imgCode: String, smsCode: String) {
        viewModelScope.launch {
            reduce(LoginAction.LoadingAction)
            val result = profileUseCase.quickLogin(account, imgCode, smsCode)
            if (result is Result.Success) {
                val response = result.data as UserInfoResponse
                if (response.ok()) {
                    reduce(LoginAction.LoginSuccess(response.userInfo))
                } else {
                    reduce(LoginAction.LoginError(LoginErrorMessages.getVerifyErrorMessage(response.code)))
                }
            } else {
                reduce(LoginAction.LoginError(LoginErrorMessages.getVerifyErrorMessage(-1)))
            }
        }
    }

    /**
     * Every branch sets all seven fields, so nothing from an earlier step leaks into the next
     * state. isLogin marks the login step, not success. For example, LoginError gives
     * isLogin=true, userInfo=null and errorMsg set, and only userInfo tells success from failure.
     * SmsCodeSent sets errorMsg to "success" rather than null.
     */
    private fun reduceState(action: LoginAction): ViewState {
        return when (action) {
            is LoginAction.SmsCodeSent -> currentState.copy(isGetSmsCode = true, isGetImageCode = false, isLogin = false, isLoading = false, imageCode = null, errorMsg = "success", userInfo = null)
            is LoginAction.ImageCodeLoaded -> currentState.copy(imageCode = action.imgCode, isGetImageCode = true, isGetSmsCode = false, errorMsg = null, isLogin = false, isLoading = false, userInfo = null)
            is LoginAction.ImageCodeError -> currentState.copy(isGetImageCode = true, isGetSmsCode = false, errorMsg = action.errorMsg, isLogin = false, isLoading = false, imageCode = null, userInfo = null)
            is LoginAction.SmsCodeError -> currentState.copy(isLogin = false, isLoading = false, errorMsg = action.errorMsg, isGetImageCode = false, isGetSmsCode = true, imageCode = null, userInfo = null)
            is LoginAction.LoginSuccess -> currentState.copy(isLoading = false, userInfo = action.userInfo, isGetSmsCode = false, isGetImageCode = false, isLogin = true, errorMsg = null, imageCode = null)
            is LoginAction.LoginError -> currentState.copy(isLogin = true, isLoading = false, errorMsg = action.errorMsg, isGetSmsCode = false, imageCode = null, userInfo = null, isGetImageCode = false)
            is LoginAction.LoadingAction -> currentState.copy(isLoading = true, isLogin = true, isGetSmsCode = false, isGetImageCode = false, imageCode = null, errorMsg = null, userInfo = null)
        }
    }

    /**
     * currentState is updated before publishing so the next reduction builds on this one. Setting
     * value directly relies on viewModelScope running on the main thread.
     */
    private fun reduce(action: LoginAction) {
        currentState = reduceState(action)
        mutableState.value = currentState
    }

    /**
     * Sealed, so the when in reduceState must cover every subtype and won't compile if a new
     * action is added without a branch.
     */
    private sealed class LoginAction {

        object LoadingAction : LoginAction()

        class ImageCodeLoaded(val imgCode: String) : LoginAction()

        class ImageCodeError(val errorMsg: String) : LoginAction()

        class LoginSuccess(val userInfo: UserInfo) : LoginAction()

        class LoginError(val errorMsg: String) : LoginAction()

        class SmsCodeError(val errorMsg: String) : LoginAction()

        object SmsCodeSent : LoginAction()
    }

    /**
     * The default instance means "no step taken yet", with all flags false and all values null.
     */
    data class ViewState(
        val isLoading: Boolean = false,
        val isGetImageCode: Boolean = false,
        val isGetSmsCode: Boolean = false,
        val isLogin: Boolean = false,
        val imageCode: String? = null,
        val errorMsg: String? = null,
        val userInfo: UserInfo? = null
    )
}
