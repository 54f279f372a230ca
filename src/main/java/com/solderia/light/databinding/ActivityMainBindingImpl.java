/*
 * Wires the views of R.layout.activity_main into the typed fields of ActivityMainBinding and keeps
 * the binding of the included layout_home in step with this one. mapBindings fills a slot array
 * from the static tables. The private constructor then casts each slot into a field, registers the
 * child binding and marks everything dirty. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each act on this binding's flag first and then pass the same call to
 * mainView, so the child is rebound in the same pass.
 */
package com.solderia.light.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;
import com.solderia.light.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 3 to match the slot count that the public constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The included layout's root is bound through its own binding class, found from the
        // parent at slot 1.
        sIncludes.setIncludes(1, new String[] {"layout_home"}, new int[] {2}, new int[] {R.layout.layout_home});
        // No view is looked up by id here; every slot is filled from a layout tag or from the
        // include.
        sViewsWithIds = null;
    }

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus the 2 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * bindings is indexed by slot: 0 is the root DrawerLayout, 1 the CardView and 2 the
     * LayoutHomeBinding created for the include.
     */
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[1]
            , (DrawerLayout) bindings[0]
            , (LayoutHomeBinding) bindings[2]
            );
        this.drawerLayout.setTag(null);
        this.cardView.setTag(null);
        // Makes mainView a child of this binding; executeBindings below then drives its pass
        // through executeBindingsOn.
        setContainedBinding(this.mainView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the layout has no expressions; a nonzero value only
                // says that a pass is owed.
                mDirtyFlags = 0x1L;
        }
        mainView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mainView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Always true, and nothing is kept, because the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mainView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so a bind pass only resets the flags.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mainView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
