/*
 * Exposes a paged flow of courses for one category and records course view statistics through
 * HttpUseCase.
 */
package com.solderia.light.app.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.solderia.light.app.a.d.HttpUseCase
import com.solderia.light.app.data.retrofit.reponse.Course
import com.solderia.light.app.domain.paging.TutorialCategoryRemotePagingSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class TutorialCategoryViewModel (
    private val httpUseCase: HttpUseCase,
    private val categoryId: Int) : ViewModel() {
    /**
     * Each page holds one item. The factory builds a fresh paging source whenever the Pager needs
     * a new one.
     */
    val pagingFlow: Flow<PagingData<Course>> = Pager(
        config = PagingConfig(pageSize = 1),
        pagingSourceFactory = { TutorialCategoryRemotePagingSource(httpUseCase, categoryId) }
    ).flow

    /**
     * Fire-and-forget: the result is ignored, and the call is cancelled if the ViewModel is
     * cleared.
     */
    fun stat(id: Int){
        viewModelScope.launch {
            httpUseCase.stat("course", id, "views")
        }
    }
}
