package com.solderia.light.app.ui

import j.a.a.k0
import j.a.a.o
import j.a.a.p
import j.a.a.n0.n
import j.a.a.n0.w
import org.kodein.di.android.x.AndroidLifecycleScope

// Plain bindings use a provider; lifecycle-scoped and builder-scoped bindings are synchronized singletons.
object SdkModuleInitializer : (p.b) -> Unit {
    /**
     * Each binding uses a token class and a second token class with the same type argument. The
     * receiver token chosen here must match the receiver type the provider accepts.
     */
    override fun invoke(builder: p.b) {
        builder.e(k0.b(PermissionsAdapterToken()), null, null)
            .a(n(builder.a(), k0.b(PermissionsAdapterToken2()), PermissionsAdapterProvider))
        builder.e(k0.b(AudioFocusManagerToken()), null, null)
            .a(p.a.a_2.a_3(k0.b(FragmentActivityToken()), AndroidLifecycleScope).let {
                w(it.c(), it.a(), k0.b(AudioFocusManagerToken2()), null, true, AudioFocusManagerProvider)
            })
        builder.e(k0.b(TutorialGroupAdapterToken()), null, null)
            .a(n(builder.a(), k0.b(TutorialGroupAdapterToken2()), TutorialGroupAdapterProvider))
        builder.e(k0.b(TutorialViewModelToken()), null, null)
            .a(p.a.a_2.a_3(k0.b(FragmentActivityToken2()), AndroidLifecycleScope).let {
                w(it.c(), it.a(), k0.b(TutorialViewModelToken2()), null, true, TutorialViewModelProvider)
            })
        builder.e(k0.b(SystemSettingAdapterToken()), null, null)
            .a(n(builder.a(), k0.b(SystemSettingAdapterToken2()), SystemSettingAdapterProvider))
        builder.e(k0.b(GadgetAdapterToken()), null, null)
            .a(n(builder.a(), k0.b(GadgetAdapterToken2()), GadgetAdapterProvider))
        builder.e(k0.b(MainDraftAdapterToken()), null, null)
            .a(n(builder.a(), k0.b(MainDraftAdapterToken2()), MainDraftAdapterProvider))
        builder.e(k0.b(MaterialViewModelToken()), null, null)
            .a(p.a.a_2.a_3(k0.b(FragmentActivityToken3()), AndroidLifecycleScope).let {
                w(it.c(), it.a(), k0.b(MaterialViewModelToken2()), null, true, MaterialViewModelProvider)
            })
        builder.e(k0.b(MaterialTypeAdapterToken()), null, null)
            .a(n(builder.a(), k0.b(MaterialTypeAdapterToken2()), MaterialTypeAdapterProvider))
        builder.e(k0.b(MaterialFragmentViewModelToken()), null, null)
            .a(p.a.a_2.a_3(k0.b(FragmentToken()), AndroidLifecycleScope).let {
                w(it.c(), it.a(), k0.b(MaterialFragmentViewModelToken2()), null, true,
                    MaterialFragmentViewModelProvider)
            })
        builder.e(k0.b(MaterialPagerAdapterToken()), null, null)
            .a(p.a.a_2.a_3(k0.b(FragmentActivityToken4()), AndroidLifecycleScope).let {
                w(it.c(), it.a(), k0.b(MaterialPagerAdapterToken2()), null, true, MaterialPagerAdapterProvider)
            })
        builder.e(k0.b(HomeViewModelToken()), null, null)
            .a(p.a.a_2.a_3(k0.b(FragmentActivityToken5()), AndroidLifecycleScope).let {
                w(it.c(), it.a(), k0.b(HomeViewModelToken2()), null, true, HomeViewModelProvider)
            })
        builder.e(k0.b(DraftViewModelToken()), null, null)
            .a(p.a.a_2.a_3(k0.b(FragmentToken2()), AndroidLifecycleScope).let {
                w(it.c(), it.a(), k0.b(DraftViewModelToken2()), null, true, DraftViewModelProvider)
            })
        builder.e(k0.b(CacheViewModelToken()), null, null)
            .a(p.a.a_2.a_3(k0.b(FragmentActivityToken6()), AndroidLifecycleScope).let {
                w(it.c(), it.a(), k0.b(CacheViewModelToken2()), null, true, CacheViewModelProvider)
            })
        builder.e(k0.b(ShortVideoInfoToken()), null, null)
            .a(o(k0.b(ContextToken())).let {
                n(it.a(), k0.b(ShortVideoInfoToken2()), ShortVideoInfoProvider)
            })
        builder.e(k0.b(MainMenuAdapterToken()), null, null)
            .a(n(builder.a(), k0.b(MainMenuAdapterToken2()), MainMenuAdapterProvider))
        builder.e(k0.b(LinearLayoutManagerToken()), null, null)
            .a(o(k0.b(ContextToken2())).let {
                n(it.a(), k0.b(LinearLayoutManagerToken2()), LinearLayoutManagerProvider)
            })
        // These three use builder.c() and builder.a() directly, with no lifecycle token. Their
        // providers take l_2<Any> and never read the receiver.
        builder.e(k0.b(OnlineServiceDialogToken()), null, null)
            .a(w(builder.c(), builder.a(), k0.b(OnlineServiceDialogToken2()), null, true,
                OnlineServiceDialogProvider))
        builder.e(k0.b(WelcomeSpeechRepositoryToken()), null, null)
            .a(w(builder.c(), builder.a(), k0.b(WelcomeSpeechRepositoryToken2()), null, true,
                WelcomeSpeechRepositoryProvider))
        builder.e(k0.b(DraftRepositoryToken()), null, null)
            .a(w(builder.c(), builder.a(), k0.b(DraftRepositoryToken2()), null, true, DraftRepositoryProvider))
        // Within this function, each FragmentActivity and Fragment token class appears in exactly
        // one binding.
        builder.e(k0.b(SectionedRecyclerViewAdapterToken()), null, null)
            .a(n(builder.a(), k0.b(SectionedRecyclerViewAdapterToken2()), SectionedRecyclerViewAdapterProvider))
    }
}
