/*
 * Hosts the media picker. It reads MediaOptions from its arguments and sets the header title from
 * the options' column count. Once external-storage write permission is held, it builds one
 * VideoFragment per page and places them in a ViewPager. With column count 3 it builds three pages
 * (all, video only, image only) and shows a tab strip; with any other count it builds a single
 * page and no tabs. The header arrow opens the current page's album popup, and the pages call back
 * into setTitle and animateArrow to keep the header in step; the fragments list and
 * currentFragment are shared by the arrow click handler, the page listener and the permission
 * callback.
 */
package com.solnero.lansongfunc.media.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solnero.lansongfunc.common.base.BetterDbFragment;
import com.solnero.lansongfunc.common.tab.TabHelper;
import com.solnero.lansongfunc.common.tab.buildins.commonnavigator.CommonNavigator;
import com.solnero.lansongfunc.common.tab.buildins.commonnavigator.base.CommonNavigatorAdapter;
import com.solnero.lansongfunc.common.tab.buildins.commonnavigator.base.IPagerIndicator;
import com.solnero.lansongfunc.common.tab.buildins.commonnavigator.base.IPagerTitleView;
import com.solnero.lansongfunc.common.tab.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.solnero.lansongfunc.common.tab.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.solnero.lansongfunc.ls.func.EventReporter;
import com.solnero.lansongfunc.media.MediaOptions;
import com.lansosdk.videoeditor.R;
import com.lansosdk.videoeditor.databinding.SdkFragmentSelelctMediaBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频/图片选择
 */
public class SelectMediaFragment extends BetterDbFragment<SdkFragmentSelelctMediaBinding> {

    /**
     * Comes from the "options" argument, with a default in initBinding; loadData changes its
     * column count briefly and then restores it.
     */
    private MediaOptions mediaOptions;
    /**
     * Pages in pager order; the list stays empty until loadData runs, which happens only once the
     * permission is held.
     */
    private List<VideoFragment> fragments = new ArrayList<>();
    /**
     * Kept so that a running arrow rotation can be cancelled before the next one starts.
     */
    ObjectAnimator rotationAnimator;
    /**
     * The page the arrow acts on; it is set on page changes, or taken from the pager's current
     * item on the first arrow tap.
     */
    private VideoFragment currentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_fragment_selelct_media;
    }

    @Override
    protected void handleArguments(@NonNull Bundle args) {
        super.handleArguments(args);
        mediaOptions = args.getParcelable("options");
    }

    /**
     * Pager adapter over its own copy of the given list; with
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is moved to the resumed state.
     */
    private static class MediaPagerAdapter extends FragmentPagerAdapter {

        private final List<VideoFragment> fragments = new ArrayList<>();

        public MediaPagerAdapter(@NonNull FragmentManager fm, List<VideoFragment> fragments) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragments.addAll(fragments);
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    protected void initBinding(SdkFragmentSelelctMediaBinding binding) {
        // Without an "options" argument, a default set built by MediaOptions.ofType is used.
        if (mediaOptions == null) {
            mediaOptions = MediaOptions.ofType(10000);
        }
        int columnCount = mediaOptions.getColumnCount();
        String title;
        // The column count selects the title: 1 gives the all-video string, 2 the all-image
        // string, and 3 or any other value the generic all string.
        switch (columnCount) {
            case 1:
                title = getString(R.string.sdk_all_video);
                break;
            case 2:
                title = getString(R.string.sdk_all_image);
                break;
            case 3:
            default:
                title = getString(R.string.sdk_all);
                break;
        }
        setTitle(title);
        this.binding.llArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Before permission is granted no pages exist, so the tap is only tracked; every
                // exit path calls trackViewOnClick exactly once.
                if (fragments.isEmpty()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // currentFragment is set only by onPageSelected, which has not fired if the user
                // never changed page, so the page the pager currently shows is used instead.
                if (currentFragment == null) {
                    currentFragment = fragments.get(SelectMediaFragment.this.binding.viewPager.getCurrentItem());
                }
                if (currentFragment == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The popup is anchored to the title text so that it drops down below it.
                currentFragment.showAlbumPopup(SelectMediaFragment.this.binding.tvTitle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                activity.finish();
                EventReporter.reportPageElementEvent("", "", getFragmentName());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // 检查SD卡写入权限
        if (!hasAllPermissions(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            return;
        }

        loadData();
    }

    private void loadData() {
        /**
         * 查看全部
         */
        VideoFragment allFragment = new VideoFragment();
        Bundle allBundle = new Bundle();
        allBundle.putParcelable("options", mediaOptions);
        allFragment.setArguments(allBundle);
        fragments.add(allFragment);

        // Only the combined mode adds the video and image pages; each gets its own copy of the
        // options so its column count can differ from the shared one.
        if (mediaOptions.getColumnCount() == 3) {
            /**
             * 查看视频
             */
            VideoFragment videoFragment = new VideoFragment();
            Bundle videoBundle = new Bundle();
            MediaOptions videoOptionsCall = mediaOptions.copy();
            videoOptionsCall.setColumnCount(1);
            videoBundle.putParcelable("options", videoOptionsCall);
            videoFragment.setArguments(videoBundle);
            fragments.add(videoFragment);

            /**
             * 查看图片
             */
            VideoFragment imagesFragment = new VideoFragment();
            Bundle imagesBundle = new Bundle();
            // The shared options are set to 2 before copying and put back to 3 afterwards, so the
            // later check in setupViewPager still sees 3 and shows the tabs.
            mediaOptions.setColumnCount(2);
            MediaOptions copy = mediaOptions.copy();
            copy.setColumnCount(2);
            imagesBundle.putParcelable("options", copy);
            imagesFragment.setArguments(imagesBundle);
            fragments.add(imagesFragment);
            mediaOptions.setColumnCount(3);
        }

        setupViewPager(fragments);
    }

    /**
     * Returns true only if every named permission is granted; an empty list counts as false.
     */
    public static boolean hasAllPermissions(@NonNull Context context, @NonNull String... permissions) {
        if (permissions.length == 0) {
            return false;
        }
        for (String permission : permissions) {
            if (PermissionChecker.checkSelfPermission(context, permission) != PermissionChecker.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true only if every result is PERMISSION_GRANTED; an empty array, as returned when
     * the request is interrupted, counts as false.
     */
    public static boolean allGranted(@NonNull int... grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1: {
                // Both the returned results and a fresh check must pass before pages are built; a
                // denial leaves the picker without pages.
                if (allGranted(grantResults) && hasAllPermissions(activity, permissions)) {
                    loadData();
                }
                break;
            }
        }
    }

    private void setupViewPager(final List<VideoFragment> fragments) {
        // With at most three pages, a limit of 2 keeps every page alive from any position: from
        // page 0, pages 1 and 2 are both retained.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(new MediaPagerAdapter(getChildFragmentManager(), fragments));
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the arrow target and the title on the visible page; getAlbumName returns
                // an empty string until that page's albums have loaded.
                currentFragment = fragments.get(position);
                setTitle(currentFragment.getAlbumName());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 只显示一个标签
        if (mediaOptions.getColumnCount() != 3) {
            binding.tab.setVisibility(View.GONE);
            return;
        }
        binding.tab.setVisibility(View.VISIBLE);
        CommonNavigator navigator = new CommonNavigator(activity);
        navigator.setAdjustMode(true);
        navigator.setLeftPadding(getResources().getDimensionPixelOffset(R.dimen.q40));
        navigator.setRightPadding(getResources().getDimensionPixelOffset(R.dimen.q40));
        navigator.setRightMargin(getResources().getDimensionPixelOffset(R.dimen.q1));
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The tab count follows the page list, so the titles below line up with the pages
                // by index.
                return fragments.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(getResources().getDimension(R.dimen.q8));
                indicator.setLineWidth(getResources().getDimension(R.dimen.q48));
                indicator.setRoundRadius(getResources().getDimension(R.dimen.q4));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor(""));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(getTitle(index));
                titleView.setPadding(0, 0, 0, 0);

                titleView.setTextSize(15);
                titleView.setNormalColor(Color.WHITE);
                titleView.setSelectedColor(Color.parseColor(""));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Tapping a tab moves the pager to that tab's page.
                        binding.viewPager.setCurrentItem(index);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                return titleView;
            }

            // The index order matches loadData: 0 is all, 1 is video, and any later index is
            // image.
            public String getTitle(int position) {
                switch (position) {
                    case 0:
                        return getString(R.string.sdk_all);
                    case 1:
                        return getString(R.string.sdk_video);
                    default:
                        return getString(R.string.sdk_image);
                }
            }
        });
        binding.tab.setNavigator(navigator);
        TabHelper.bind(binding.tab, binding.viewPager);
    }


    public void animateArrow(boolean open) {
        // A running rotation is cancelled so that two animators never drive the arrow at once, and
        // the new one starts from a fixed angle.
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            rotationAnimator.cancel();
        }
        // Opening turns the arrow from 0 to 180 degrees and closing turns it from 180 back to 0,
        // over 200 ms.
        rotationAnimator = ObjectAnimator.ofFloat(binding.ivArrow, "rotation", open ? 0 : 180f, open ? 180f : 0f);
        rotationAnimator.setDuration(200);
        rotationAnimator.start();

        EventReporter.reportPageElementEvent(open?"展开文件夹列表":"隐藏文件夹列表","",getFragmentName());

    }

    /**
     * Called by the pages when the selected album changes, as well as by this fragment itself.
     */
    public void setTitle(String name) {
        binding.tvTitle.setText(name);
    }
}
