/*
 * Abstract fragment base that builds a root view with a title area and a `ViewStub` that each
 * subclass fills through `inflateContent`. `onAttach` stores the host as an `AppCompatActivity`,
 * which the dimension helper and the `startActivity` overrides rely on. `onCreate` passes non-null
 * arguments to `handleArguments`. `onCreateView` builds the root view once and by default returns
 * the cached one on later calls. Clicks pass through `ClickGuard` before reaching `onViewClick`,
 * and lifecycle and click events are reported to SensorsData auto-tracking.
 */
package com.solnero.lansongfunc.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.solnero.lansongfunc.common.views.title.CstTopBar;
import com.solnero.lansongfunc.common.views.title.TitleCallback;
import com.solnero.lansongfunc.common.views.title.TitleConfig;
import com.lansosdk.videoeditor.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import app.util.common.ClickGuard;

abstract class BetterBaseFragment extends Fragment implements View.OnClickListener, TitleCallback {
    protected static final String TAG = BetterBaseFragment.class.getSimpleName();

    protected AppCompatActivity activity;
    protected View rootView;

    /**
     * The title area is set up before the content stub is inflated, so `inflateContent` runs with
     * the title container already filled.
     */
    private View createRootView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.better_fragment_base, container, false);
        FrameLayout titleContainer = rootView.findViewById(R.id.titleContainer);
        setupTitleBar(inflater, titleContainer);
        inflateContent(rootView.findViewById(R.id.view_stup));
        return rootView;
    }

    /**
     * With a `TitleConfig`, a `CstTopBar` of height `better_title_height` is added and this
     * fragment receives its callbacks; otherwise the subclass view from `createLayoutContent`, if
     * any, is used.
     */
    private void setupTitleBar(LayoutInflater inflater, FrameLayout title) {
        TitleConfig titleConfig = createTitleConfig();
        if (titleConfig != null) {
            titleConfig.setTitleCallback(this);
            CstTopBar infoTitleView = new CstTopBar(getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDimenPixelOffset(R.dimen.better_title_height));
            title.addView(infoTitleView, layoutParams);
            infoTitleView.setTitlConfig(titleConfig);
        } else {
            View view = createLayoutContent(inflater, title);
            if (view == null) {
                return;
            }
            if (view.getParent() == null) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                title.addView(view, layoutParams);
            } else if (title.getChildCount() == 0) {
                ((ViewGroup)view.getParent()).removeView(view);
                // Reached when the subclass view already had a parent and the title container is
                // still empty: it was just detached from that parent so it can be re-added here;
                // if the container already has children, nothing is added.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                title.addView(view, layoutParams);
            }
        }
    }

    protected int getDimenPixelOffset(int resId) {
        // Works only after `onAttach` has set `activity`.
        return activity.getResources().getDimensionPixelOffset(resId);
    }

    protected String getFragmentName() {
        return getClass().getName();
    }

    /**
     * Called once per newly built root view with the stub from `better_fragment_base`; the
     * subclass must set a layout on it and inflate it.
     */
    abstract protected void inflateContent(ViewStub viewStup);

    public void onViewClick(View v) {
    }

    /***
     * if returns true, intercept the backpress event; otherwise not interecept
     */
    protected boolean interceptBackPress() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results are forwarded only to child fragments that are both visible and resumed; an
        // empty child list returns at once.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments == null || fragments.size() == 0) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment.isVisible() && fragment.isResumed()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that is not an `AppCompatActivity` makes this cast throw `ClassCastException`.
        this.activity = (AppCompatActivity) context;
    }

    @Override
    @SensorsDataInstrumented
    final public void onClick(View v) {
        // When `ClickGuard` rejects a click it is still tracked, but `onViewClick` is not called;
        // `onClick` is final, so subclasses react through `onViewClick`.
        if (!ClickGuard.isClickAllowed()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

            return;
        }
        onViewClick(v);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For fragments hosted by `BetterBaseActivity`, these arguments are the launching intent's
        // extras.
        Bundle arguments = getArguments();
        if (arguments != null) {
            handleArguments(arguments);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With reuse (the default), the root view outlives view destruction and is detached from
        // its old parent and returned again, so `createRootView` and `inflateContent` run once per
        // instance. Returning false from `shouldReuseView` rebuilds the view each time.
        if (rootView != null && shouldReuseView()) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = createRootView(inflater, container);
        }
        return rootView;
    }

    @Override
    public void startActivity(Intent intent) {
        // Launches go through the activity, so results reach the activity's `onActivityResult`,
        // which `BetterBaseActivity` forwards to the fragment in its container.
        activity.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        activity.startActivity(intent, options);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        activity.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void onTitleLeftClick() {

    }

    @Override
    public void onTitleRightClick() {

    }

    @Override
    public void onTitleCenterClick() {

    }

    @Override
    public void onTitleMenuClick() {

    }

    /**
     * 创建title的相关参数
     * @return 实际的参数，若无需标题默认为null
     */
    protected TitleConfig createTitleConfig() {
        return null;
    }

    @Override
    public void onTitleBackClick() {
    }

    /**
     * 由子类自定义，若设置了title控件此方法废弃 否则需要手动创建
     * @param inflater 布局填充器
     * @param parent   标题容器
     */
    protected View createLayoutContent(LayoutInflater inflater, FrameLayout parent) {
        return null;
    }

    /**
     * 可由子类复写,对bundle特殊处理
     * @param arguments Bundle
     */
    protected void handleArguments(@NonNull Bundle arguments) {
    }

    protected boolean shouldReuseView() {
        return true;
    }

    /**
     * Each of these lifecycle overrides calls super first and then reports the event to
     * SensorsData auto-tracking.
     */
    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
    }

}
