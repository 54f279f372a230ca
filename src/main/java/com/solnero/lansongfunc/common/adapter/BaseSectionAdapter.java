package com.solnero.lansongfunc.common.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds an adapter's sections, flattened; subclasses decide how sections are flattened, how their
 * view types are laid out and which section a position falls in.
 */
public abstract class BaseSectionAdapter {
    protected final RecyclerViewAdapter recyclerViewAdapter;
    private List<AdapterSection> sections = new ArrayList<>();

    public BaseSectionAdapter(RecyclerViewAdapter recyclerViewAdapter) {
        this.recyclerViewAdapter = recyclerViewAdapter;
    }

    public void setSections(AdapterSection... sections) {
        this.sections = flattenItems(sections);
        for (AdapterSection section : this.sections) {
            registerItemType(section);
        }
        onAttachedToAdapter();
    }

    public AdapterSection findSectionByClassName(String className) {
        for (AdapterSection section : sections) {
            if (section.getClass().getName().equals(className)) {
                return section;
            }
        }
        return null;
    }

    public abstract AdapterSection getSection(int position);

    protected abstract List<AdapterSection> flattenItems(AdapterSection... sections);

    protected abstract void registerItemType(AdapterSection section);

    protected abstract void onAttachedToAdapter();
}
