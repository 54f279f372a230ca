/*
 * List module for groups that each hold two kinds of children, with one holder type for group rows
 * and one for each child kind. Every holder asks the enclosing module's getPositionInfo about the
 * bound position, reads groupIndex and childIndex from the result, and for child rows fetches the
 * child from the group item through DualChildProvider. Full binds go to onBindGroup or
 * onBindChild, while partial updates go to payload hooks that do nothing unless overridden. The
 * holders are inner classes, so each instance is tied to one module instance and uses that
 * module's position mapping.
 */
package com.solnero.lansongfunc.common.adapter.vm;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.solnero.lansongfunc.common.adapter.provider.DualChildProvider;
import com.solnero.lansongfunc.common.adapter.vh.BaseDbViewHolder;

import java.util.List;

public abstract class Group2ViewModule<C1, C2, G extends DualChildProvider<C1, C2>> extends ListViewModule<G> {


    /**
     * Must map an adapter position to its group and child indexes; each onBindItem and
     * onBindItemPayloads call in the holders runs it once.
     */
    public abstract PositionInfo<G> getPositionInfo(int position);

    public abstract int getChildCount(int position, G group);

    public abstract int getChildSpan(int position, G group);

    /**
     * Describes where a position falls; subclasses answer the layout queries, while the holders
     * read only groupIndex and childIndex.
     */
    public static abstract class PositionInfo<G extends DualChildProvider> {
        // index of the group and index of the child inside it
        int groupIndex;
        /**
         * Both fields are package-private, so only code in this package can assign them, and the
         * holders use them without any range check.
         */
        int childIndex;

        public abstract  int  offset();
        public abstract int index();
        public abstract G group();
        public abstract  int itemCount();
        public abstract boolean expand( int position );
        public abstract boolean isChildVisible( int childCount );
        public PositionInfo(){}

    }


    public abstract class GroupViewHolder<DB extends ViewDataBinding> extends BaseDbViewHolder<G, DB> {
        @Override
        public void onBindItem(G item, int position, int viewType) {
            // The item argument is already the group, so positionInfo only supplies its
            // groupIndex.
            PositionInfo<G> positionInfo = getPositionInfo(position);

            onBindGroup(binding,item,positionInfo.groupIndex,position,viewType);
        }

        @Override
        public void onBindItemPayloads(G item, int position, int viewType, @NonNull List<Object> payloads) {
            PositionInfo<G> positionInfo = getPositionInfo(position);

            onBindGroupPayloads(binding, item, positionInfo.groupIndex, position, viewType,payloads);
        }

        protected abstract void onBindGroup(DB binding, G item, int groupIndex, int position, int viewType);

        /**
         * The default ignores payloads, so a partial update changes nothing on screen unless a
         * subclass overrides it.
         */
        protected  void onBindGroupPayloads(DB binding, G item, int groupIndex, int position, int viewType,@NonNull List<Object> payloads){
        }

        /**
         * Takes no arguments, so subclasses are built without a parent view group; the 0 and null
         * are handed on to BaseDbViewHolder.
         */
        protected GroupViewHolder() {
            super(0, null);
        }

    }

    public abstract class Child1ViewHolder<DB extends ViewDataBinding> extends BaseDbViewHolder<G, DB> {
        @Override
        public void onBindItem(G item, int position, int viewType) {
            PositionInfo<G> positionInfo = getPositionInfo(position);
            // The row's child is taken from the group itself, at the childIndex that positionInfo
            // reports for this position.
            C1 first = item.getFirstChildren(positionInfo.childIndex);

            onBindChild(binding,item,first,positionInfo.groupIndex,positionInfo.childIndex,position,viewType);
        }

        @Override
        public void onBindItemPayloads(G item, int position, int viewType, @NonNull List<Object> payloads) {
            PositionInfo<G> positionInfo = getPositionInfo(position);
            // The payload path repeats the same lookup, so a partial update sees the same child as
            // a full bind.
            C1 first = item.getFirstChildren(positionInfo.childIndex);

            onBindChildPayloads(binding, item,first, positionInfo.groupIndex, positionInfo.childIndex, position, viewType,payloads);
        }



        protected abstract void onBindChild(DB binding, G group,C1 item, int groupIndex, int childIndex, int position, int viewType);

        protected  void onBindChildPayloads(DB binding, G group,C1 item, int groupIndex, int childIndex, int position, int viewType,@NonNull List<Object> payloads){
        }

        protected Child1ViewHolder() {
            super(0, null);
        }

    }

    public abstract class Child2ViewHolder<DB extends ViewDataBinding> extends BaseDbViewHolder<G, DB> {
        @Override
        public void onBindItem(G item, int position, int viewType) {
            PositionInfo<G> positionInfo = getPositionInfo(position);
            // Same lookup as the first kind, but through getSecondChildren, so childIndex must be
            // valid for the second child list.
            C2 second = item.getSecondChildren(positionInfo.childIndex );

            onBindChild(binding, item,second, positionInfo.groupIndex, positionInfo.childIndex, position, viewType);
        }
        @Override
        public void onBindItemPayloads(G item, int position, int viewType, @NonNull List<Object> payloads) {
            PositionInfo<G> positionInfo = getPositionInfo(position);
            C2 second = item.getSecondChildren(positionInfo.childIndex );
            onBindChildPayloads(binding,item,second,positionInfo.groupIndex,positionInfo.childIndex,position,viewType,payloads);
        }

         protected  void onBindChildPayloads(DB binding, G group,C2 item, int groupIndex, int childIndex, int position, int viewType,@NonNull List<Object> payloads){
         }

        protected abstract void onBindChild( DB binding, G group,C2 child, int groupIndex, int childIndex, int position, int viewType);

        /**
         * Same argument-free construction as the other two holders.
         */
        protected Child2ViewHolder() {
            super(0, null);
        }

    }



}
