/*
 * Loads tutorial groups for Paging 3 through HttpUseCase, ten per request, starting at page 1 and
 * moving only forward. A Success becomes a page with course-less groups removed. A Failure or a
 * thrown exception becomes LoadResult.Error.
 */
package com.solderia.light.app.domain.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.solderia.light.app.a.d.HttpUseCase
import com.solderia.light.app.a.d.Result
import com.solderia.light.app.data.retrofit.reponse.TutorialGroup
import com.solderia.light.app.data.retrofit.reponse.TutorialGroupResponse

class TutorialRemotePagingSource(private val useCase: HttpUseCase): PagingSource<Int, TutorialGroup>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TutorialGroup> {
        try {
            val currentPage = params.key ?: 1
            // Page size is fixed at 10; params.loadSize is not used.
            val it = useCase.getTutorialGroup(currentPage, 10)
            return when (it) {
                is Result.Success -> {
                    val response = it.data as TutorialGroupResponse
                    // The filter runs after the server has paged the data, so a page may hold
                    // fewer than 10 groups or none. nextKey still follows the server's page
                    // counters.
                    LoadResult.Page(
                        // groups without courses are skipped
                        data = response.data.filter { !it.courses.isEmpty() },
                        prevKey = null,
                        nextKey = if (response.page == response.page_total) null else response.page + 1
                    )
                }
                is Result.Failure -> LoadResult.Error(Exception("get tutorial failed"))
            }
        } catch (e: Exception) {
            // Exceptions from the network call or the cast end this load as an error instead of
            // propagating.
            return LoadResult.Error(e)
        }
    }

    // Refreshes the page around the last read position; pages are numbered from 1.
    override fun getRefreshKey(state: PagingState<Int, TutorialGroup>): Int? {
        // A page with nextKey 2 refreshes page 1. On the last page both keys are null, so the
        // result is null and loading restarts at page 1.
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.let { it.prevKey?.plus(1) ?: it.nextKey?.minus(1) }
        }
    }
}
