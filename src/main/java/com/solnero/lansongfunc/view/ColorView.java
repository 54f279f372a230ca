/*
 * Shows a horizontal strip of preset colour swatches with one selected, and reports the colour of
 * each tapped swatch to a ColorChangeListener. One ColorAdapter section holds the colour list and
 * selectedIndex, which its view holders read through the inner-class link. A full bind sets a
 * swatch's size at once, while the payload binds started by setSelectedIndex animate the old
 * swatch shrinking and the new one growing.
 */
package com.solnero.lansongfunc.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnero.lansongfunc.common.adapter.AdapterSection;
import com.solnero.lansongfunc.common.adapter.BaseViewHolder;
import com.solnero.lansongfunc.common.adapter.RecyclerViewAdapter;
import com.solnero.lansongfunc.common.adapter.listener.ItemClickListener;
import com.solnero.lansongfunc.common.adapter.vm.ListViewModule;
import com.lansosdk.videoeditor.R;

import java.util.Arrays;
import java.util.List;

public class ColorView extends RecyclerView {

    /**
     * Each entry is a packed ARGB colour int passed straight to setBackgroundColor; the array
     * order is the display order.
     */
    private static final Integer[] PRESET_COLORS = new Integer[]{-1, -5395027, -12829636, -15263466, -16777216,
            -78142, -681588, -1752242, -4383435, -4123876, -3127,
            -663703, -283317, -36577, -65514, -3599, -74013, -26698, -50022, -65424,
            -9357670, -10018604, -15315858, -6316129};
    private int itemWidth;
    private int circleSize;
    private int selectedWidth;
    private int itemHeight;
    /**
     * The selected swatch's size divided by the normal one, used as the scale for the circle and
     * for the slot width during animation.
     */
    private float selectedScale;
    private ColorAdapter adapter;
    private ColorChangeListener listener;


    public ColorView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ColorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {

        // Resource dimensions are read as pixel offsets, that is, truncated to whole pixels.
        itemWidth = getResources().getDimensionPixelOffset(R.dimen.q46);
        circleSize = getResources().getDimensionPixelOffset(R.dimen.q92);
        selectedWidth = getResources().getDimensionPixelOffset(R.dimen.q60);
        itemHeight = getResources().getDimensionPixelOffset(R.dimen.q120);
        // For example, selectedWidth 90 px and itemWidth 60 px give 1.5.
        selectedScale = (float) selectedWidth * 1.0f / itemWidth;
        adapter = new ColorAdapter(itemWidth);
        setLayoutManager(new LinearLayoutManager(getContext(), HORIZONTAL, false));
        setAdapter(new RecyclerViewAdapter(new AdapterSection[]{adapter}));

        // The selection moves before the listener is called, so getCheckColor already returns the
        // new colour inside the callback; with no listener set, a tap only changes the selection.
        adapter.setOnItemClickListener(new ItemClickListener<Integer>() {
            @Override
            public void onItemClick(Integer item, int position, int clickData) {
                adapter.setSelectedIndex(position);
                if (listener != null) {
                    listener.onColorSelected(item);
                }

            }
        });
    }

    public int getCheckColor() {

        // selectedIndex starts at 1, so before any tap this returns the second preset colour.
        return adapter.getItem(adapter.selectedIndex);
    }

    private class ColorAdapter extends ListViewModule<Integer> {
        private final int itemWidth;
        private int selectedIndex = 1;

        public ColorAdapter(int itemSize) {
            this.itemWidth = itemSize;
            setItems(Arrays.asList(PRESET_COLORS));
        }

        @Override
        public BaseViewHolder<Integer> createItemViewHolder(ViewGroup parent, int viewType) {
            RelativeLayout rl = new RelativeLayout(parent.getContext());
            // Every slot starts at the normal width; onBindItem then widens the selected one.
            rl.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemHeight));
            return new ColorViewHolder(rl);
        }

        public void setSelectedIndex(int selectedIndex) {
            // Tapping the swatch that is already selected does nothing and starts no animation.
            if (this.selectedIndex == selectedIndex) {
                return;
            }
            int original = this.selectedIndex;
            this.selectedIndex = selectedIndex;
            // Both the new and the old position are refreshed with a payload, so each can animate
            // its size change through onBindItemPayloads.
            notifyItemChanged(selectedIndex, 1);
            notifyItemChanged(original, 1);

        }


        private class ColorViewHolder extends BaseViewHolder<Integer> {
            private View colorCircle;

            public ColorViewHolder(RelativeLayout itemView) {
                super(itemView);
                colorCircle = new View(itemView.getContext());
                // The circle is as wide as a normal slot and circleSize tall, centred; selection
                // enlarges it by scaling rather than by changing its layout size.
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(itemWidth, circleSize);
                rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
                itemView.addView(colorCircle, rlp);
            }

            @Override
            public void onBindItem(Integer item, int itemIndex, int adapterPosition) {
                // A full bind sets size and scale at once with no animation, for example when a
                // recycled holder is bound.
                colorCircle.setBackgroundColor(item);
                float xy = 1;

                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                if (selectedIndex == itemIndex) {
                    layoutParams.width = selectedWidth;
                    layoutParams.height = itemHeight;
                    xy = selectedScale;
                } else {
                    layoutParams.width = itemWidth;
                    layoutParams.height = itemHeight;
                }

                itemView.setLayoutParams(layoutParams);
                colorCircle.setScaleX(xy);
                colorCircle.setScaleY(xy);
            }

            @Override
            public void onBindItemPayloads(Integer item, int itemIndex, int adapterPosition, @NonNull List<Object> payloads) {
                // A 100 ms animation: the newly selected swatch grows from 1 to selectedScale and
                // the other shrinks back. The slot width is scale * itemWidth, truncated, so with
                // itemWidth 60 a frame at 1.25 gives 75 px.
                boolean isSelectItem = selectedIndex == itemIndex;
                ValueAnimator va;
                if (isSelectItem) {
                    va = ValueAnimator.ofFloat(1.0F, selectedScale).setDuration(100);
                } else {
                    va = ValueAnimator.ofFloat(selectedScale, 1.0F).setDuration(100);
                }

                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                        float scale = (float) animation.getAnimatedValue();
                        layoutParams.width = (int) (scale * itemWidth);
                        // ValueAnimator ends exactly on its end value, so the last frame of
                        // growing snaps the width to selectedWidth and avoids truncation loss.
                        if (scale == selectedScale) {
                            layoutParams.width = selectedWidth;
                        }
                        itemView.setLayoutParams(layoutParams);
                        colorCircle.setScaleX(scale);
                        colorCircle.setScaleY(scale);
                    }
                });
                va.start();

            }
        }

    }

    /**
     * Only one listener is held; a new call replaces it, and null stops the callbacks.
     */
    public void setOnColorChangeListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    public interface ColorChangeListener {
        public void onColorSelected(int color);
    }
}
