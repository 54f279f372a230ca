/*
 * Loads the courses of one category page by page for Paging 3, fetching through HttpUseCase with
 * pages numbered from 1. A Success becomes a page whose next key is the following page number
 * until the server reports the last page. A Failure or any thrown exception becomes
 * LoadResult.Error. Loading only moves forward.
 */
package com.solderia.light.app.domain.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.solderia.light.app.a.d.HttpUseCase
import com.solderia.light.app.a.d.Result
import com.solderia.light.app.data.retrofit.reponse.Course
import com.solderia.light.app.data.retrofit.reponse.CoursesResponse

class TutorialCategoryRemotePagingSource(
    private val httpUseCase: HttpUseCase,
    private val categoryId: Int
): PagingSource<Int, Course>() {
    /**
     * Fixed page size sent to the server; params.loadSize is ignored.
     */
    private val pageSize = 20
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Course> {
        try {
            // A null key means the initial load or a refresh with no anchor, which starts at page
            // 1.
            val currentPage = params.key ?: 1
            val it = httpUseCase.getCourses(currentPage, categoryId, pageSize)
            return when (it) {
                is Result.Success -> {
                    // A result of another type throws ClassCastException here, and the catch below
                    // turns it into an error.
                    val response = it.data as CoursesResponse
                    // For example, page 3 of 3 gives nextKey null and ends loading, while page 2
                    // of 3 gives 3.
                    LoadResult.Page(
                        data = response.data,
                        prevKey = null,
                        nextKey = if (response.page == response.page_total) null else response.page + 1
                    )
                }
                is Result.Failure -> LoadResult.Error(Exception("get tutorial failed"))
            }
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }

    // Refreshes the page around the last read position; pages are numbered from 1.
    override fun getRefreshKey(state: PagingState<Int, Course>): Int? {
        // Because prevKey is always null, the key comes from nextKey minus 1: a page with nextKey
        // 4 refreshes page 3. The last page has both keys null, so the refresh restarts at page 1.
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.let { it.prevKey?.plus(1) ?: it.nextKey?.minus(1) }
        }
    }
}
