package io.github.luizgrp.sectionedrecyclerviewadapter;

/**
 * Stand-in for the sectioned-recyclerview-adapter library, which Maven Central does not serve:
 * the layouts of a section's items, header and footer (0 = none).
 */
public final class SectionParameters {
    final int itemResourceId;
    final int headerResourceId;
    final int footerResourceId;

    private SectionParameters(Builder builder) {
        itemResourceId = builder.itemResourceId;
        headerResourceId = builder.headerResourceId;
        footerResourceId = builder.footerResourceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The library's builder also takes loading, failed and empty layouts; this one takes only
     * item, header and footer ids.
     */
    public static final class Builder {
        private int itemResourceId;
        private int headerResourceId;
        private int footerResourceId;

        public Builder itemResourceId(int id) {
            itemResourceId = id;
            return this;
        }

        public Builder headerResourceId(int id) {
            headerResourceId = id;
            return this;
        }

        public Builder footerResourceId(int id) {
            footerResourceId = id;
            return this;
        }

        public SectionParameters build() {
            return new SectionParameters(this);
        }
    }
}
