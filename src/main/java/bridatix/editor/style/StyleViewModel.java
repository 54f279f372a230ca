/*
 * Adapter module for a row of background style choices held as strings. Item 0 is shown as text,
 * every other item as an image loaded by Glide from its string, and the selected card takes the
 * theme's button color. getBackground turns the selection into a CanvasBackground, and
 * selectPosition changes the selection and redraws the old and new cards.
 */
package bridatix.editor.style;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import app.util.EditorConfig;

import com.bumptech.glide.Glide;
import com.solnero.lansongfunc.common.adapter.vm.SingleDbViewModule;
import com.solnero.lansongfunc.ls.data.CanvasBackground;
import com.lansosdk.videoeditor.R;
import com.lansosdk.videoeditor.databinding.SdkVmStyleBinding;

public class StyleViewModel extends SingleDbViewModule<String, SdkVmStyleBinding> {
    private int selectedPosition = 0;

    @Override
    protected int getLayoutRes() {
        return R.layout.sdk_vm_style;
    }

    public CanvasBackground getBackground() {
        // The first two positions always yield plain black; other positions use their string,
        // falling back to black when it is empty.
        if (selectedPosition == 0 || selectedPosition == 1) {
            return new CanvasBackground(Color.BLACK);
        }
        if (TextUtils.isEmpty(getItem(selectedPosition))) {
            return new CanvasBackground(Color.BLACK);
        }
        return new CanvasBackground(getItem(selectedPosition));
    }

    @Override
    protected void bindItem(SdkVmStyleBinding binding, String item, int position, int apply) {
        int cardBackground;
        if (position == selectedPosition) {
            // EditorConfig.init must have run before this, since the theme colors are null until
            // then.
            cardBackground = EditorConfig.getThemeColors().getButtonColor();
        } else {
            cardBackground = Color.BLACK;
        }
        binding.card.setCardBackgroundColor(cardBackground);
        if (position == 0) {
            binding.tvText.setVisibility(View.VISIBLE);
            binding.ivCover.setVisibility(View.GONE);
            binding.tvText.setText(item);
        } else {
            binding.tvText.setVisibility(View.GONE);
            binding.ivCover.setVisibility(View.VISIBLE);
            Glide.with(binding.ivCover).load(item).into(binding.ivCover);
        }
    }

    public void setTextValue(String textValue) {
        setItem(2, textValue);
    }

    public boolean selectPosition(int position) {
        // A choice of position 1 is treated as 2. Returns true when the selection moved, and also
        // when 2 is chosen again.
        if (position == 1) {
            position = 2;
        }
        int oldPosition = selectedPosition;
        selectedPosition = position;
        if (oldPosition != position) {
            notifyItemChanged(position, null);
            notifyItemChanged(oldPosition, null);
            return true;
        }
        return position == 2;
    }

}
