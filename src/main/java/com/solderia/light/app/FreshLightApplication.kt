/*
 * Builds the app-wide Kodein container and sets up the process at start. The container imports the
 * shared modules, then binds one Retrofit client on BASE_URL whose Moshi converter reads Kotlin
 * classes by reflection; the HTTP use case and material repository each create their service from
 * that client. onCreate initialises preferences, fills ProfileConfig, registers both ARouter route
 * groups and then starts ARouter. initModules, called separately, sets the device id and starts
 * one-key login.
 */
package com.solderia.light.app

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$app`
import com.hd.lib_base.baseModule
import com.hd.loginlib.data.ProfileConfig
import com.hd.loginlib.login.OneKeyLoginManager
import com.hd.loginlib.profileModule
import com.hd.loginlib.utils.PreferenceHelper
import com.solderia.light.BuildConfig
import com.solderia.light.R
import com.solderia.light.app.a.c.MaterialRepository
import com.solderia.light.app.a.d.HttpUseCase
import com.solderia.light.app.a.domainModule
import com.solderia.light.app.data.repository.HttpRepositoryImpl
import com.solderia.light.app.data.repository.MaterialRepositoryImpl
import com.solderia.light.app.data.retrofit.service.HttpService
import com.solderia.light.app.data.retrofit.service.MaterialService
import com.solderia.light.app.ui.getFreshModule
import com.solderia.light.app.utils.AppHelper
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.androidXModule
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The app's Application: holds the Kodein container and sets up what every screen reads.
 */
class FreshLightApplication : Application(), KodeinAware {

    /**
     * Kodein.lazy builds the bindings on first access to kodein, not when the Application is
     * constructed.
     */
    override val kodein by Kodein.lazy {
        import(androidXModule(this@FreshLightApplication))
        import(baseModule)
        import(profileModule)
        import(getFreshModule())
        import(domainModule)
        // Singleton: one Retrofit serves both services below, so they share the base URL and JSON
        // converter; BASE_URL must end in "/" or Retrofit rejects it.
        bind<Retrofit>() with singleton {
            Retrofit.Builder()
                .baseUrl(BuildConfig.BASE_URL)
                .addConverterFactory(
                    MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build())
                )
                .build()
        }
        // The use case wraps a repository over the HTTP service; it is created once, on first
        // request.
        bind<HttpUseCase>() with singleton {
            HttpUseCase(HttpRepositoryImpl(instance<Retrofit>().create(HttpService::class.java)))
        }
        bind<MaterialRepository>() with singleton {
            MaterialRepositoryImpl(instance<Retrofit>().create(MaterialService::class.java))
        }
    }

    override fun onCreate() {
        super.onCreate()
        PreferenceHelper.init(this)
        ProfileConfig.apply {
            baseUrl = BuildConfig.BASE_URL
            softwareName = getString(R.string.app_name)
            softwareVersion = "2.6.2"
            // The product info is read from the com.pelvovik module's BuildConfig, not this app's
            // one.
            productInfo = com.pelvovik.BuildConfig.PRODUCT_INFO
            isGoogleChanel = BuildConfig.IS_GOOGLE_CHANEL
        }
        // ARouter finds its generated route tables by scanning the installed APK's dex files,
        // which a host without an APK (Robolectric) lacks, so both tables are registered here.
        LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
        LogisticsCenter.addRouteGroupDynamic("app", `ARouter$$Group$$app`())
        ARouter.init(this)
    }

    /**
     * The set-up that waits for the user's agreement: account, one-key login and the user's info.
     */
    fun initModules() {
        // onCreate does not set the device id, so ProfileConfig.deviceId is only filled once this
        // runs.
        ProfileConfig.deviceId = AppHelper.getAndroidId(this)
        OneKeyLoginManager.get().init2(this)
    }
}
