package io.github.luizgrp.sectionedrecyclerviewadapter;

/**
 * Stand-in for the sectioned-recyclerview-adapter library: notifies the adapter of changes to one
 * section's items, by their position inside the section.
 */
public class SectionAdapter {
    private final SectionedRecyclerViewAdapter adapter;
    private final Section section;

    SectionAdapter(SectionedRecyclerViewAdapter adapter, Section section) {
        this.adapter = adapter;
        this.section = section;
    }

    private int adapterPosition(int position) {
        return adapter.getSectionPosition(section) + (section.hasHeader() ? 1 : 0) + position;
    }

    /** The position inside the section of the item at that adapter position. */
    public int getPositionInSection(int position) {
        return position - adapterPosition(0);
    }

    public void notifyItemRemoved(int position) {
        adapter.notifyItemRemoved(adapterPosition(position));
    }

    public void notifyItemChanged(int position, Object payload) {
        adapter.notifyItemChanged(adapterPosition(position), payload);
    }
}
