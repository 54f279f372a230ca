/*
 * Wires a ProfileUseCase to a repository backed by a ProfileService on a signed Retrofit client
 * for ProfileConfig.baseUrl; each call builds a new client and chain.
 */
package com.hd.loginlib.profile

import com.hd.loginlib.network.RetrofitFactory
import com.hd.loginlib.data.ProfileConfig
import com.hd.loginlib.data.repository.ProfileRepoImpl
import com.hd.loginlib.data.retrofit.ProfileService

object ProfileUseCaseFactory {
    fun createUseCase() = ProfileUseCase(
        ProfileRepoImpl(
            RetrofitFactory
                .createRetrofit(ProfileConfig.baseUrl)
                .create(ProfileService::class.java)
        )
    )
}
