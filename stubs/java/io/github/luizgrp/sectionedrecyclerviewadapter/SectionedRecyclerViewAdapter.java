package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the sectioned-recyclerview-adapter library, which Maven Central does not serve: a
 * RecyclerView adapter that shows its sections one after another, each with its optional header
 * and footer. View types are section index * 3 + row kind.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_FOOTER = 1;
    public static final int VIEW_TYPE_ITEM_LOADED = 2;
    /**
     * The library reserves six view types per section, adding loading, failed and empty rows; with
     * three here, the same position gets a different view type number than in the library.
     */
    private static final int KINDS = 3;

    private final LinkedHashMap<String, Section> sections = new LinkedHashMap<>();

    public String addSection(Section section) {
        String tag = UUID.randomUUID().toString();
        addSection(tag, section);
        return tag;
    }

    public void addSection(String tag, Section section) {
        sections.put(tag, section);
    }

    public Section getSection(String tag) {
        return sections.get(tag);
    }

    public void removeSection(Section section) {
        sections.values().remove(section);
    }

    public void removeAllSections() {
        sections.clear();
    }

    public Map<String, Section> getCopyOfSectionsMap() {
        return new LinkedHashMap<>(sections);
    }

    public int getSectionCount() {
        return sections.size();
    }

    public SectionAdapter getAdapterForSection(Section section) {
        return new SectionAdapter(this, section);
    }

    public SectionAdapter getAdapterForSection(String tag) {
        return getAdapterForSection(getSection(tag));
    }

    /** The adapter position of the section's first row. */
    int getSectionPosition(Section section) {
        int position = 0;
        for (Section s : sections.values()) {
            if (s == section) {
                return position;
            }
            position += s.getSectionItemsTotal();
        }
        throw new IllegalArgumentException("Section is not in this adapter");
    }

    /** One of VIEW_TYPE_HEADER, VIEW_TYPE_FOOTER or VIEW_TYPE_ITEM_LOADED for that position. */
    public int getSectionItemViewType(int position) {
        return getItemViewType(position) % KINDS;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // Every section is counted here; the library skips sections that are set invisible, which
        // this stub's sections cannot be.
        for (Section section : sections.values()) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        int index = 0;
        for (Section section : sections.values()) {
            int end = start + section.getSectionItemsTotal();
            if (position < end) {
                int kind;
                if (section.hasHeader() && position == start) {
                    kind = VIEW_TYPE_HEADER;
                } else if (section.hasFooter() && position == end - 1) {
                    kind = VIEW_TYPE_FOOTER;
                } else {
                    kind = VIEW_TYPE_ITEM_LOADED;
                }
                return index * KINDS + kind;
            }
            start = end;
            index++;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Section section = new ArrayList<>(sections.values()).get(viewType / KINDS);
        int kind = viewType % KINDS;
        int layout = kind == VIEW_TYPE_HEADER ? section.parameters.headerResourceId
                : kind == VIEW_TYPE_FOOTER ? section.parameters.footerResourceId
                : section.parameters.itemResourceId;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        if (kind == VIEW_TYPE_HEADER) {
            return section.getHeaderViewHolder(view);
        }
        if (kind == VIEW_TYPE_FOOTER) {
            return section.getFooterViewHolder(view);
        }
        return section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        int start = 0;
        for (Section section : sections.values()) {
            int end = start + section.getSectionItemsTotal();
            if (position < end) {
                if (section.hasHeader() && position == start) {
                    section.onBindHeaderViewHolder(holder);
                } else if (section.hasFooter() && position == end - 1) {
                    section.onBindFooterViewHolder(holder);
                } else {
                    int itemPosition = position - start - (section.hasHeader() ? 1 : 0);
                    if (payloads.isEmpty()) {
                        section.onBindItemViewHolder(holder, itemPosition);
                    } else {
                        section.onBindItemViewHolder(holder, itemPosition, payloads);
                    }
                }
                return;
            }
            start = end;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }
}
