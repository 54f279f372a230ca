/*
 * List module for expandable groups whose children come from ChildProvider, with holders for group
 * rows and child rows. Group holders look up the group's index in the groups list and its expanded
 * flag in expandStates, where a missing entry counts as expanded. A payload list holding the
 * expand-change marker goes to onExpandChanged, and any other payload list goes to
 * onBindGroupPayloads. Child holders work out their child index from the distance between the
 * bound position and the group's first index in items.
 */
package com.solnero.lansongfunc.common.adapter.vm;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.solnero.lansongfunc.common.adapter.provider.ChildProvider;
import com.solnero.lansongfunc.common.adapter.vh.BaseDbViewHolder;

import java.util.List;

public abstract class GroupViewModule<C, G extends ChildProvider<C>> extends ListViewModule<G> {
    /**
     * Keys are indexes into groups, so reordering groups makes existing flags apply to different
     * groups.
     */
    private SparseArray<Boolean> expandStates;
    private List<G> groups;

    public abstract int getChildCount(int groupIndex);

    public abstract void updateExpand( int groupIndex, int[] childIndexes);
    public abstract int getGroupCount();



    public abstract class GroupHolder<DB extends ViewDataBinding> extends BaseDbViewHolder<G, DB> {

        @Override
        public final void onBindItem(G item, int position, int viewType) {
            // indexOf uses equals, so equal groups share the first match's index; a group absent
            // from groups gives -1, which still reads as expanded.
            int groupIndex =  groups.indexOf(item);
            boolean expand = expandStates.get( groupIndex, Boolean.TRUE );
            onBindGroup(binding,item,groupIndex,position,viewType,expand);
        }
        @Override
        public final void onBindItemPayloads(G item, int position, int viewType, @NonNull List<Object> payloads) {
            int groupIndex =  groups.indexOf(item);
            boolean expand = expandStates.get( groupIndex, Boolean.TRUE );
            // Only this exact string triggers onExpandChanged, and when it is present the other
            // payloads in the same list are not passed on.
            if(payloads.contains( "GroupViewModule3_change_expend" ) ){
                onExpandChanged(binding,item,groupIndex,viewType,expand);
            } else {
                onBindGroupPayloads( binding,item,groupIndex,position,viewType,expand,payloads);
            }
        }

        protected abstract void onBindGroup(DB binding, G item, int groupIndex, int position , int viewType, boolean expand);

        protected   void onBindGroupPayloads(DB binding, G item,int groupIndex,int position,int viewType,boolean expanded, @NonNull List<Object> payloads){
        }

        protected  void onExpandChanged(DB binding, G item, int groupIndex, int viewType, boolean expand){
        }

        protected GroupHolder() {
            super(0, null);
        }
    }

    public abstract class ChildHolder<DB extends ViewDataBinding> extends BaseDbViewHolder<G, DB> {

        @Override
        public final void onBindItem(G item, int position, int viewType) {
            // Example: a group first found at index 3 of items, bound at position 5, gives
            // childIndex 5-3-1 = 1, the second child; this holds only if the group's first entry
            // in items is its header row and position counts on the same scale.
            int childIndex = position -items.indexOf( item )-1;
            int groupIndex = groups.indexOf(item);
            C child = item.getChildren(childIndex);

            onBindChild(binding,item,child,groupIndex,childIndex,position,viewType);
        }

        @Override
        public final void onBindItemPayloads(G item, int position, int viewType, List<Object> payloads) {
            int childIndex = position -items.indexOf( item )-1;
            // The group index comes from groups, not items, so it can differ from the offset used
            // for childIndex.
            int groupIndex = groups.indexOf( item );
            C children = item.getChildren(childIndex);
            onBindChildPayloads(binding,item,children,groupIndex,childIndex,position,viewType,payloads);
        }


        protected abstract void onBindChild(DB binding, G item, C child, int groupIndex, int childIndex, int position , int viewinType);

        protected  void onBindChildPayloads(DB binding, G item, C children, int groupIndex, int childIndex, int position , int viewinType, List<Object> payloads){}

        protected ChildHolder() {
            super(0, null);
        }

    }

}
