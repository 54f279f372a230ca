/*
 * Bottom sheet that lets the user pick an export width and frame rate and passes the choice to an
 * OnExportListener. initView fills a seek bar with five frame rates, mirrors the chosen one into
 * tvFps, and wires the three resolution rows; each row reads tvFps back as an int when tapped. VIP
 * status from UserInfoManager sets watermarkEnable and the visibility of the mark and VIP views,
 * refreshed on every user-info change while the view lives. Non-VIP users can still export at the
 * two lower widths with watermarkEnable true, while the top row opens checkout for them instead.
 */
package com.pelvovik.diaolog;

import android.graphics.Color;
import android.view.View;

import androidx.lifecycle.Observer;

import com.hd.lib_base.tracking.StatTracker;
import com.hd.lib_base.presentation.dialog.BottomMenu;
import com.hd.loginlib.data.model.UserInfo;
import com.hd.loginlib.data.model.UserInfoManager;
import com.hd.loginlib.presentation.vip.dialog.VipDialog;
import com.hd.loginlib.utils.export.ExportState;
import com.pelvovik.R;
import com.pelvovik.databinding.DialogExportBinding;
import com.pelvovik.ui.edit.ListSeekBarView;
import com.pelvovik.utils.sensors.SensorsEvents;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * 导出
 */
public class ExportDialog extends BottomMenu<DialogExportBinding> {

    /**
     * True when the current user is not VIP; it is recomputed only by setVipInfo and passed
     * unchanged to every onExport call.
     */
    private boolean watermarkEnable = false;
    /**
     * Must be set through setOnExportListener before any resolution row is tapped, because the
     * click handlers call it without a null check.
     */
    private ExportDialog.OnExportListener onExportListener;

    public interface OnExportListener {
        void onExport(int width, int fps, boolean watermarkEnable);
    }

    public ExportDialog() {
        super(R.layout.dialog_export);
    }

    private void setVipInfo(){

        // The condition assigns as well as tests: watermarkEnable becomes !isVip(), and the branch
        // is chosen on that new value.
        if (watermarkEnable = !UserInfoManager.Companion.getInstance().isVip()){
            binding.ivUhdVip.setVisibility(View.VISIBLE);
            binding.rlUhd.setSelected(true);
            binding.uhdMark.setVisibility(View.VISIBLE);
            binding.hdMark.setVisibility(View.VISIBLE);
            binding.normalMark.setVisibility(View.VISIBLE);
        }else{
            binding.rlUhd.setSelected(false);
            binding.ivUhdVip.setVisibility(View.GONE);
            binding.uhdMark.setVisibility(View.GONE);
            binding.hdMark.setVisibility(View.GONE);
            binding.normalMark.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        // Seek bar positions index into this list, and onChange resolves a position back to its
        // label through the same list.
        final ArrayList<String> fpsList = new ArrayList<>();
        fpsList.add("24");
        fpsList.add("25");
        fpsList.add("30");
        fpsList.add("50");
        fpsList.add("60");

        binding.lsbFps.setBgColor(Color.parseColor("#ffeeeeee"));
        binding.lsbFps.setTextColor(Color.parseColor("#333333"));
        binding.lsbFps.setListener(new ListSeekBarView.OnListSeekBarListener() {

            @Override
            public void onChange(int index, String text) {
                // Guards against a position past the end of the list, in which case tvFps is left
                // unchanged.
                if (index < fpsList.size()) {
                    String fps = fpsList.get(index);
                    binding.tvFps.setText(fps);
                }
            }
        });
        binding.lsbFps.setData(fpsList,2);
        binding.llFps.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Each tap flips the seek bar between visible and gone, and llFps stays selected
                // exactly while the bar is shown.
                if (binding.lsbFps.getVisibility() != View.VISIBLE) {
                    binding.llFps.setSelected(true);
                    binding.lsbFps.setVisibility(View.VISIBLE);
                } else {
                    binding.llFps.setSelected(false);
                    binding.lsbFps.setVisibility(View.GONE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });



        binding.rlUhd.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // VIP status is checked again at tap time; for a VIP user setVipInfo has left
                // watermarkEnable false, so this export goes out with false.
                if (UserInfoManager.Companion.getInstance().isVip()){
                    StatTracker.INSTANCE.trackClick(new SensorsEvents.FPS(SensorsEvents.FPS.FPS_1080,true));
                    dismiss();
                    // tvFps must hold an integer string here, since Integer.parseInt throws
                    // NumberFormatException otherwise; for example, with "30" shown this calls
                    // onExport(1920, 30, watermarkEnable).
                    onExportListener.onExport(1920, Integer.parseInt(binding.tvFps.getText().toString().trim()), watermarkEnable);
                }else{
                    // The non-VIP path leaves the dialog open: it only records the suffix and
                    // opens checkout, and does nothing at all when the fragment has no activity.
                    if (getActivity() != null){
                        ExportState.INSTANCE.appendResolutionSuffix();
                        VipDialog.getInstance().openCheckout();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.rlHd.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Open to every user; dismiss runs first, so the sheet is already closing when
                // onExport runs.
                dismiss();
                // The flag passed is true for VIP users only, since watermarkEnable is false only
                // for them.
                StatTracker.INSTANCE.trackClick(new SensorsEvents.FPS(SensorsEvents.FPS.FPS_720,!watermarkEnable));
                onExportListener.onExport(1280, Integer.parseInt(binding.tvFps.getText().toString().trim()), watermarkEnable);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.rlNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                StatTracker.INSTANCE.trackClick(new SensorsEvents.FPS(SensorsEvents.FPS.FPS_480,!watermarkEnable));
                // Same flow as the row above, but with width 800; a non-VIP user gets
                // watermarkEnable true.
                onExportListener.onExport(800, Integer.parseInt(binding.tvFps.getText().toString().trim()), watermarkEnable);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Applies VIP state once now, then again on each user-info emission; observing with the
        // view lifecycle owner stops these updates when the view is destroyed.
        setVipInfo();
        UserInfoManager.Companion.getInstance().getUserInfoLiveData().observe(getViewLifecycleOwner(), new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                setVipInfo();
            }
        });
    }

    /**
     * Replaces any earlier listener, so only the latest one receives onExport.
     */
    public void setOnExportListener(ExportDialog.OnExportListener onExportListener) {
        this.onExportListener = onExportListener;
    }
}
