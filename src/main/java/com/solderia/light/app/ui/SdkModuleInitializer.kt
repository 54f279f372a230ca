/*
 * Registers the UI bindings on a Kodein builder, each keyed by one TypeReference token and paired
 * with a second token naming the created type. Provider bindings call their creator on every
 * retrieval, while Singleton bindings call it once per scope and reuse the result. Activity- or
 * Fragment-scoped bindings carry a context token, so they resolve only where the retrieval's
 * Kodein context has that type. The creators in the Any-typed bindings never read their receiver.
 */
package com.solderia.light.app.ui

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.bindings.Provider
import org.kodein.di.bindings.Singleton
import org.kodein.di.android.x.AndroidLifecycleScope

// Plain bindings use a provider; lifecycle-scoped and builder-scoped bindings are synchronized singletons.
object SdkModuleInitializer : (Kodein.Builder) -> Unit {
    /**
     * The order of Bind calls does not affect resolution, because factories look up dependencies
     * only when an instance is created. For example, HomeViewModelFactory fetches
     * DraftRepositoryImpl, which is bound near the end.
     */
    override fun invoke(builder: Kodein.Builder) {
        // Passing null for tag and overrides makes this the untagged binding under the builder's
        // default override rule. Binding the same type again in one container would then be
        // rejected.
        builder.Bind(TT(PermissionsAdapterToken()), null, null)
            .with(Provider(builder.contextType, TT(PermissionsAdapterToken2()), PermissionsAdapterProvider))
        // WithScope.Impl pairs AndroidLifecycleScope.multiItem with a FragmentActivity context
        // token, and the Singleton reuses both. The result is one AudioFocusManager per resolving
        // activity, released with that activity's lifecycle.
        builder.Bind(TT(AudioFocusManagerToken()), null, null)
            .with(Kodein.BindBuilder.WithScope.Impl(TT(FragmentActivityToken()), AndroidLifecycleScope.multiItem).let {
                Singleton(it.scope, it.contextType, TT(AudioFocusManagerToken2()), null, true, AudioFocusManagerProvider)
            })
        builder.Bind(TT(TutorialGroupAdapterToken()), null, null)
            .with(Provider(builder.contextType, TT(TutorialGroupAdapterToken2()), TutorialGroupAdapterProvider))
        // The creator goes through ViewModelProviders, so the activity's ViewModelStore also holds
        // the TutorialViewModel that this scope keeps.
        builder.Bind(TT(TutorialViewModelToken()), null, null)
            .with(Kodein.BindBuilder.WithScope.Impl(TT(FragmentActivityToken2()), AndroidLifecycleScope.multiItem).let {
                Singleton(it.scope, it.contextType, TT(TutorialViewModelToken2()), null, true, TutorialViewModelProvider)
            })
        builder.Bind(TT(SystemSettingAdapterToken()), null, null)
            .with(Provider(builder.contextType, TT(SystemSettingAdapterToken2()), SystemSettingAdapterProvider))
        builder.Bind(TT(GadgetAdapterToken()), null, null)
            .with(Provider(builder.contextType, TT(GadgetAdapterToken2()), GadgetAdapterProvider))
        builder.Bind(TT(MainDraftAdapterToken()), null, null)
            .with(Provider(builder.contextType, TT(MainDraftAdapterToken2()), MainDraftAdapterProvider))
        // MaterialViewModelProvider constructs the view model directly, so this activity scope
        // alone decides its lifetime.
        builder.Bind(TT(MaterialViewModelToken()), null, null)
            .with(Kodein.BindBuilder.WithScope.Impl(TT(FragmentActivityToken3()), AndroidLifecycleScope.multiItem).let {
                Singleton(it.scope, it.contextType, TT(MaterialViewModelToken2()), null, true, MaterialViewModelProvider)
            })
        builder.Bind(TT(MaterialTypeAdapterToken()), null, null)
            .with(Provider(builder.contextType, TT(MaterialTypeAdapterToken2()), MaterialTypeAdapterProvider))
        // A Fragment context token means MaterialFragmentViewModel resolves only from a Fragment
        // context and is kept per fragment, not per activity.
        builder.Bind(TT(MaterialFragmentViewModelToken()), null, null)
            .with(Kodein.BindBuilder.WithScope.Impl(TT(FragmentToken()), AndroidLifecycleScope.multiItem).let {
                Singleton(it.scope, it.contextType, TT(MaterialFragmentViewModelToken2()), null, true,
                    MaterialFragmentViewModelProvider)
            })
        // One MaterialPagerAdapter per activity, built on that activity's supportFragmentManager.
        builder.Bind(TT(MaterialPagerAdapterToken()), null, null)
            .with(Kodein.BindBuilder.WithScope.Impl(TT(FragmentActivityToken4()), AndroidLifecycleScope.multiItem).let {
                Singleton(it.scope, it.contextType, TT(MaterialPagerAdapterToken2()), null, true, MaterialPagerAdapterProvider)
            })
        // One HomeViewModel per activity, also held in that activity's ViewModelStore by
        // HomeViewModelProvider.
        builder.Bind(TT(HomeViewModelToken()), null, null)
            .with(Kodein.BindBuilder.WithScope.Impl(TT(FragmentActivityToken5()), AndroidLifecycleScope.multiItem).let {
                Singleton(it.scope, it.contextType, TT(HomeViewModelToken2()), null, true, HomeViewModelProvider)
            })
        // Kept per Fragment, matching DraftViewModelProvider, which scopes its ViewModelProviders
        // lookup to the fragment.
        builder.Bind(TT(DraftViewModelToken()), null, null)
            .with(Kodein.BindBuilder.WithScope.Impl(TT(FragmentToken2()), AndroidLifecycleScope.multiItem).let {
                Singleton(it.scope, it.contextType, TT(DraftViewModelToken2()), null, true, DraftViewModelProvider)
            })
        // One CacheViewModel per activity, created with that activity's external cache path.
        builder.Bind(TT(CacheViewModelToken()), null, null)
            .with(Kodein.BindBuilder.WithScope.Impl(TT(FragmentActivityToken6()), AndroidLifecycleScope.multiItem).let {
                Singleton(it.scope, it.contextType, TT(CacheViewModelToken2()), null, true, CacheViewModelProvider)
            })
        // WithContext.Impl sets the context type to Context without a scope, so this Provider
        // hands ShortVideoInfoProvider the retrieving Context on every retrieval.
        builder.Bind(TT(ShortVideoInfoToken()), null, null)
            .with(Kodein.BindBuilder.WithContext.Impl(TT(ContextToken())).let {
                Provider(it.contextType, TT(ShortVideoInfoToken2()), ShortVideoInfoProvider)
            })
        builder.Bind(TT(MainMenuAdapterToken()), null, null)
            .with(Provider(builder.contextType, TT(MainMenuAdapterToken2()), MainMenuAdapterProvider))
        // Same Context-only shape, so every retrieval builds a fresh LinearLayoutManager on the
        // retrieving Context.
        builder.Bind(TT(LinearLayoutManagerToken()), null, null)
            .with(Kodein.BindBuilder.WithContext.Impl(TT(ContextToken2())).let {
                Provider(it.contextType, TT(LinearLayoutManagerToken2()), LinearLayoutManagerProvider)
            })
        // These three use builder.scope and builder.contextType directly, with no lifecycle token. Their
        // providers take NoArgSimpleBindingKodein<Any> and never read the receiver.
        builder.Bind(TT(OnlineServiceDialogToken()), null, null)
            .with(Singleton(builder.scope, builder.contextType, TT(OnlineServiceDialogToken2()), null, true,
                OnlineServiceDialogProvider))
        builder.Bind(TT(WelcomeSpeechRepositoryToken()), null, null)
            .with(Singleton(builder.scope, builder.contextType, TT(WelcomeSpeechRepositoryToken2()), null, true,
                WelcomeSpeechRepositoryProvider))
        // HomeViewModelFactory and DraftViewModelFactory both look up DraftRepositoryImpl and
        // receive this one singleton.
        builder.Bind(TT(DraftRepositoryToken()), null, null)
            .with(Singleton(builder.scope, builder.contextType, TT(DraftRepositoryToken2()), null, true, DraftRepositoryProvider))
        // A Provider, so each retrieval gets a new SectionedRecyclerViewAdapter.
        builder.Bind(TT(SectionedRecyclerViewAdapterToken()), null, null)
            .with(Provider(builder.contextType, TT(SectionedRecyclerViewAdapterToken2()), SectionedRecyclerViewAdapterProvider))
    }
}
