/*
 * Wires the login screen's views to click commands taken from two state objects. mapBindings fills
 * a slot array from the static id map, the private constructor casts each slot into a base-class
 * field, and it ends with invalidateAll so the first pass binds every view. The two setters store
 * a state object, set its own dirty bit and request a rebind. executeBindings then takes and
 * clears the bits, reads commands only from the states whose bit (or the full-refresh bit 0x4) is
 * set, and hands each command to bindOnClick for one view. No field observers are kept, so new
 * commands reach the views only through the setters or invalidateAll.
 */
package com.hd.loginlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hd.lib_base.command.binding.ClickCommandBindingKt;
import com.hd.loginlib.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    /**
     * Stays null because this layout includes no other layouts, so there are no nested bindings to
     * forward passes or lifecycle owners to.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.ll_mobile, 2);
        sViewsWithIds.put(R.id.et_phone, 3);
        sViewsWithIds.put(R.id.line_mobile, 4);
        sViewsWithIds.put(R.id.tv_mobile_error, 5);
        sViewsWithIds.put(R.id.ll_image_code, 6);
        sViewsWithIds.put(R.id.et_img_code, 7);
        sViewsWithIds.put(R.id.iv_image_code, 8);
        sViewsWithIds.put(R.id.line_image_code, 9);
        sViewsWithIds.put(R.id.tv_img_error, 10);
        sViewsWithIds.put(R.id.ll_sms_code, 11);
        sViewsWithIds.put(R.id.et_sms_code, 12);
        sViewsWithIds.put(R.id.tv_get_sms_code, 13);
        sViewsWithIds.put(R.id.line_sms_code, 14);
        sViewsWithIds.put(R.id.tv_sms_code_error, 15);
        sViewsWithIds.put(R.id.tv_login, 16);
        sViewsWithIds.put(R.id.cb_protocol, 17);
        sViewsWithIds.put(R.id.tv_agreement, 18);
        sViewsWithIds.put(R.id.tv_one_key_login, 19);
        sViewsWithIds.put(R.id.iv_qq, 20);
        sViewsWithIds.put(R.id.iv_wx, 21);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the bindings array size: the root plus the 21 mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Casts are matched to the super constructor's parameters by position, and each index comes
     * from the static map: for example bindings[17] is cb_protocol and bindings[1] is iv_close.
     */
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 local field count means no observable fields are registered, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            );
        // The root's tag is cleared once mapping is done, and setRootTag then stores this binding
        // on the root so it can be found from the view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so the first pass finds no null view fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x4 alone satisfies both the 0x5 and 0x6 masks in
        // executeBindings.
        synchronized(this) {
                // Bit 0x4L stands for "no variable": it forces every expression to be read again.
                mDirtyFlags = 0x4L;
        }
        // Schedules a pass instead of binding now, so several changes in a row collapse into one
        // executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a setter or invalidateAll, counts as pending until executeBindings
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // loginlib has no BR class, so no variable id is known here; the screen sets loginState and
        // agreementState through setLoginState and setAgreementState.
        return false;
    }

    /**
     * Writes the source first and only then marks bit 0x1, so the pass this schedules reads the
     * new object; the agreement commands are left as they are.
     */
    public void setLoginState(@Nullable com.hd.loginlib.request.ConfigDataSource LoginState) {
        this.mLoginState = LoginState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    /**
     * Same pattern as setLoginState with bit 0x2, so only the QQ and WeChat listeners are rebound.
     */
    public void setAgreementState(@Nullable com.hd.loginlib.request.SessionDataSource AgreementState) {
        this.mAgreementState = AgreementState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no observed fields, a change inside either state object does not
        // trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setter running during this pass sets
        // its bit for the next pass instead of having it lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.hd.lib_base.command.Command<java.lang.Object> loginStateAccounts = null;
        com.hd.lib_base.command.Command<java.lang.Object> loginStatePayments = null;
        com.hd.lib_base.command.Command<java.lang.Object> loginStateHistory = null;
        com.hd.lib_base.command.Command<java.lang.Object> loginStateJournal = null;
        com.hd.lib_base.command.Command<java.lang.Object> loginStateLogs = null;
        com.hd.lib_base.command.Command<java.lang.Object> loginStateFavorites = null;
        com.hd.lib_base.command.Command<java.lang.Object> loginStateGoods = null;
        com.hd.lib_base.command.Command<java.lang.Object> loginStateCards = null;
        com.hd.lib_base.command.Command<java.lang.Object> agreementStateQuestions = null;
        com.hd.lib_base.command.Command<java.lang.Object> agreementStateAddresses = null;
        // Locals give both branches one consistent snapshot even if a setter swaps the field
        // meanwhile.
        com.hd.loginlib.request.ConfigDataSource loginState = mLoginState;
        com.hd.loginlib.request.SessionDataSource agreementState = mAgreementState;

        // 0x5 is loginState's bit plus the full-refresh bit. Example: after setAgreementState
        // alone the flags are 0x2, 0x2 & 0x5 is 0, so this block and the eight login listeners are
        // skipped.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null state leaves every command null, and null is still passed to bindOnClick
                // for each view below.
                if (loginState != null) {
                    // read loginState.accounts
                    loginStateAccounts = loginState.getAccounts();
                    // read loginState.payments
                    loginStatePayments = loginState.getPayments();
                    // read loginState.history
                    loginStateHistory = loginState.getHistory();
                    // read loginState.journal
                    loginStateJournal = loginState.getJournal();
                    // read loginState.logs
                    loginStateLogs = loginState.getLogs();
                    // read loginState.favorites
                    loginStateFavorites = loginState.getFavorites();
                    // read loginState.goods
                    loginStateGoods = loginState.getGoods();
                    // read loginState.cards
                    loginStateCards = loginState.getCards();
                }
        }
        // 0x6 is agreementState's bit plus the full-refresh bit; after setLoginState alone the
        // flags are 0x1, and 0x1 & 0x6 is 0.
        if ((dirtyFlags & 0x6L) != 0) {
                if (agreementState != null) {
                    // read agreementState.questions
                    agreementStateQuestions = agreementState.getQuestions();
                    // read agreementState.addresses
                    agreementStateAddresses = agreementState.getAddresses();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // close
            ClickCommandBindingKt.bindOnClick(this.ivClose, loginStateAccounts);
            // focus the phone field
            ClickCommandBindingKt.bindOnClick(this.llMobile, loginStatePayments);
            // reload the image code
            ClickCommandBindingKt.bindOnClick(this.ivImageCode, loginStateHistory);
            // focus the image code field
            ClickCommandBindingKt.bindOnClick(this.llImageCode, loginStateJournal);
            // focus the SMS code field
            ClickCommandBindingKt.bindOnClick(this.llSmsCode, loginStateLogs);
            // send the SMS code
            ClickCommandBindingKt.bindOnClick(this.tvGetSmsCode, loginStateFavorites);
            // SMS login
            ClickCommandBindingKt.bindOnClick(this.tvLogin, loginStateGoods);
            // back to one-key login
            ClickCommandBindingKt.bindOnClick(this.tvOneKeyLogin, loginStateCards);
        }
        // Guarded by the same mask as the read above, so a view is only rebound when its command
        // was read again in this pass.
        if ((dirtyFlags & 0x6L) != 0) {
            // QQ login
            ClickCommandBindingKt.bindOnClick(this.ivQq, agreementStateQuestions);
            // WeChat login
            ClickCommandBindingKt.bindOnClick(this.ivWx, agreementStateAddresses);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginState
        flag 1 (0x2L): agreementState
        flag 2 (0x4L): null
    flag mapping end*/
}
