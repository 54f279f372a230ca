/*
 * Keeps the home screen's state for drafts and banners and starts background copies of bundled
 * video assets. getDrafts and getBanner each launch a coroutine in viewModelScope, turn the
 * outcome into a ViewAction and dispatch it, and reduce folds that action into a copy of
 * currentState. loadDraft and loadBanner turn true once their load ends, whether or not data came
 * back. The two copy methods run file work on the IO dispatcher and report nothing back to the
 * state.
 */
package com.solderia.light.app.ui.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.solderia.light.app.a.b.EventTracker
import com.solderia.light.app.a.d.HttpUseCase
import com.solderia.light.app.a.d.Result
import com.solderia.light.app.data.repository.DraftRepositoryImpl
import com.solderia.light.app.data.retrofit.reponse.BannerData
import com.solderia.light.app.utils.AppHelper
import com.solderia.light.app.utils.VideoSdkHelper
import com.hd.lib_base.presentation.viewmodel.BaseViewModel
import com.pelvovik.api.IShortVideoInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel(private val draftRepositoryImpl: DraftRepositoryImpl,private val httpUseCase: HttpUseCase) : BaseViewModel<HomeViewModel.ViewState, HomeViewModel.ViewAction>(
	ViewState()) {

	/**
	 * Each branch changes only its own fields, so draft and banner results can arrive in either
	 * order without overwriting each other; BannersFailed keeps any earlier bannerList, while
	 * DraftsEmpty clears draftList.
	 */
	override fun reduce(viewAction: ViewAction): ViewState {
		return when (viewAction) {
			is ViewAction.DraftsLoaded -> currentState.copy(loadDraft = true, draftList = viewAction.drafts)
			is ViewAction.BannersLoaded -> currentState.copy(loadBanner = true, bannerList = viewAction.banners)
			is ViewAction.BannersFailed -> currentState.copy(loadBanner = true)
			is ViewAction.DraftsEmpty -> currentState.copy(loadDraft = true, draftList = null)
		}
	}

	fun getDrafts(context: Context,refresh:Boolean) {
		viewModelScope.launch {
			// The repository read runs on the IO dispatcher, and dispatch then happens back on
			// viewModelScope's dispatcher.
			val drafts = withContext(Dispatchers.IO){
				draftRepositoryImpl.getDrafts(context, refresh)
			}

			// A null result and an empty list both become DraftsEmpty, so the state holds a null
			// draftList in both cases, never an empty list.
			drafts?.let {
				if (it.isNotEmpty()) {
					dispatch(ViewAction.DraftsLoaded(drafts))
				} else {
					dispatch(ViewAction.DraftsEmpty)
				}
			} ?: dispatch(ViewAction.DraftsEmpty)
		}
	}

	fun getBanner() {
		viewModelScope.launch{
			when (val result = httpUseCase.getBanners("2.6.2")) {
				is Result.Success -> dispatch(ViewAction.BannersLoaded(result.data as List<BannerData>))
				is Result.Failure -> dispatch(ViewAction.BannersFailed)
			}
		}
	}

	fun copyCheckoutVideo(ctx: Context) {
		viewModelScope.launch{
			withContext(Dispatchers.IO){
				// The target is the root of the app-specific external files directory plus
				// "/checkout.mp4".
				val destPath: String = ctx.getExternalFilesDir(null)?.absolutePath + "/checkout.mp4"
				VideoSdkHelper.copyAsset(ctx.assets, "checkout.mp4", destPath)
			}
		}
	}

	fun copyFunctionGuideVideo(ctx: Context) {
		viewModelScope.launch{
			withContext(Dispatchers.IO){
				AppHelper.copyAssets(ctx)
			}
		}
	}

	fun prepareCache(context: Context){
		//用来处理数据埋点
		val deviceID = AppHelper.getAndroidId(context)
		// Unlike the other methods, this runs on the caller's thread rather than in a coroutine.
		EventTracker.track(deviceID)
	}

	data class ViewState(
		val isLoading: Boolean = false,
		val loadDraft:Boolean = false,
		val loadBanner:Boolean = false,
		val draftList: List<IShortVideoInfo>? = null,
		val bannerList: List<BannerData>? = null
	) : com.hd.lib_base.presentation.viewmodel.ViewState

	/**
	 * The when in reduce has a branch for each of these four actions, so a new subclass needs a
	 * matching branch there.
	 */
	sealed class ViewAction : com.hd.lib_base.presentation.viewmodel.ViewAction {
		object DraftsEmpty : ViewAction()

		class DraftsLoaded (
			val drafts: List<IShortVideoInfo>
		) : ViewAction()

		class BannersLoaded (
			val banners: List<BannerData>
		) : ViewAction()
		object BannersFailed : ViewAction()
	}
}
