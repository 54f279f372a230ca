/*
 * Presents several sections as one RecyclerView list by laying their items end to end. A global
 * position is mapped to its section by summing the item counts of the sections before it. A view
 * type carries the section index in its thousands, so onCreateViewHolder can find the section
 * again without a position. The adapter registers itself with every section and passes their
 * change callbacks on to RecyclerView, shifted by the section's offset. Offsets are recomputed on
 * each use, so sections may change size between calls.
 */
package com.solnero.lansongfunc.common.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Shows the sections one after another. A view type is the section index * 1000 plus the
 * section's own type; each section reports its changes back through SectionChangeObserver.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> implements SectionChangeObserver {
    /**
     * Fixed-size list backed by the constructor's array; its order is the display order.
     */
    private final List<AdapterSection> sections;

    /**
     * Each section gets this adapter as its observer, so the section's changes reach RecyclerView
     * as notify calls.
     */
    public RecyclerViewAdapter(AdapterSection... sections) {
        this.sections = Arrays.asList(sections);
        for (AdapterSection section : sections) {
            section.registerObserver(this);
        }
    }

    /**
     * Sums the counts of the sections before the given one and also stores that offset on the
     * section. For counts 2, 3 and 4 the third section gets 5; a section not in the list gets the
     * total.
     */
    private int offsetOf(AdapterSection section) {
        int offset = 0;
        for (AdapterSection s : sections) {
            if (s == section) break;
            offset += s.getItemCount();
        }
        section.setPositionOffset(offset);
        return offset;
    }

    /** index of the section holding the global position */
    private int sectionIndexAt(int position) {
        // Example: with counts 2 and 3, position 3 passes the first section (0..1) and lands in
        // the second; position 5 or more throws.
        int start = 0;
        for (int i = 0; i < sections.size(); i++) {
            int count = sections.get(i).getItemCount();
            if (position < start + count) return i;
            start += count;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (AdapterSection section : sections) count += section.getItemCount();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int index = sectionIndexAt(position);
        AdapterSection section = sections.get(index);
        // Example: section index 1 with section type 5 gives 1005. Section types must stay within
        // 0..999 so that the division and remainder in onCreateViewHolder recover them.
        return index * 1000 + section.getItemViewType(position - offsetOf(section));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 1005 splits back into section 1 and type 5.
        return sections.get(viewType / 1000).createViewHolder(parent, viewType % 1000);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Delegates with an empty payload list so both bind routes run the same code.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        AdapterSection section = sections.get(sectionIndexAt(position));
        int local = position - offsetOf(section);
        // Listeners are reset on every bind because a recycled holder may have shown another
        // section's item.
        holder.setOnItemClickListener(section.getOnItemClickListener());
        holder.setOnItemLongClickListener(section.getOnItemLongClickListener());
        holder.bind(section.getItem(local), local, local, payloads);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        holder.onViewDetachedFromWindow();
    }

    @Override
    public void onItemRemoved(AdapterSection adapterSection, int positionStart, int itemCount) {
        // Positions from a section are local; adding its current offset turns them into adapter
        // positions.
        notifyItemRangeRemoved(offsetOf(adapterSection) + positionStart, itemCount);
    }

    @Override
    public void onItemInserted(AdapterSection adapterSection, int positionStart, int itemCount, int globalStart) {
        notifyItemRangeInserted(offsetOf(adapterSection) + positionStart, itemCount);
    }

    @Override
    public void onItemChanged(AdapterSection adapterSection, int positionStart, int itemCount, int globalStart, Object payload) {
        notifyItemRangeChanged(offsetOf(adapterSection) + positionStart, itemCount, payload);
    }

    @Override
    public void onAllChanged(AdapterSection adapterSection) {
        // A full change in any one section refreshes the whole list.
        notifyDataSetChanged();
    }
}
