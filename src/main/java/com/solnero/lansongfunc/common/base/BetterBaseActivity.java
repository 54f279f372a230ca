/*
 * Hosts one fragment in the `activity_container` view, chosen by the class name in the intent
 * extra `KEY_FRAGMENT_NAME`. `onCreate` applies the theme from `EditorConfig`, sets the base
 * layout and, on first creation only, builds that fragment and replaces it into the container. An
 * empty name or one that cannot be instantiated falls back to `BetterErrorFragment`. Activity
 * results are re-posted to whatever fragment sits in the container, and back presses are first
 * offered to a `BetterBaseFragment` there.
 */
package com.solnero.lansongfunc.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lansosdk.videoeditor.R;

import app.util.EditorConfig;

public class BetterBaseActivity extends AppCompatActivity {
    protected Handler uiHandler = new Handler(Looper.getMainLooper());

    private void attachFragment(Fragment fragment) {
        replaceFragment(fragment, R.id.activity_container);
    }

    /**
     * Instantiates the fragment by class name through the fragment factory; any exception, such as
     * an unknown class name, yields null instead of propagating.
     */
    protected Fragment createFragment(String fragmentName) {
        try {
            return getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), fragmentName);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The whole extras bundle becomes the fragment's arguments, so the fragment also sees the
     * `KEY_FRAGMENT_NAME` entry that selected it.
     */
    protected Fragment loadFragmentFromIntent() {
        Bundle arguments = getIntent().getExtras();
        String fragmentName = arguments.getString("KEY_FRAGMENT_NAME");
        Fragment fragment;
        if (TextUtils.isEmpty(fragmentName)) {
            fragment = new BetterErrorFragment();
        } else {
            fragment = createFragment(fragmentName);
        }
        if (fragment == null) {
            fragment = new BetterErrorFragment();
        }
        fragment.setArguments(arguments);
        return fragment;
    }

    protected void initContentView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.better_base_activity);
        // Only on first creation: after recreation the fragment manager restores the previous
        // fragment itself, so replacing again would discard that restored instance.
        if (savedInstanceState == null) {
            Fragment fragment = loadFragmentFromIntent();
            if (fragment == null) {
                return;
            }
            attachFragment(fragment);
        }
    }

    protected void replaceFragment(Fragment fragment, int container) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(container, fragment);
        // `commitAllowingStateLoss` lets the replace run even after state has been saved, at the
        // cost of that transaction not being kept if state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_container);
        if (fragment != null) {
            // Delivery runs as a later main-thread message rather than inline; a pending delivery
            // is dropped if the activity is destroyed first, because `onDestroy` clears the
            // handler.
            uiHandler.post(() -> fragment.onActivityResult(requestCode, resultCode, data));
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_container);
        // Only a `BetterBaseFragment` may consume the press; for any other fragment, or an empty
        // container, default handling runs, and a false return from `interceptBackPress` falls
        // through to it as well.
        if (fragment == null || !(fragment instanceof BetterBaseFragment)) {
            super.onBackPressed();
        } else {
            boolean result = ((BetterBaseFragment) fragment).interceptBackPress();
            if (!result) {
                super.onBackPressed();
            }
        }
    }

    @Override
    final protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(EditorConfig.getThemeRes());
        initContentView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        uiHandler.removeCallbacksAndMessages(null);
    }
}
