/*
 * Binds the payment options screen by mapping the layout's views into a 105-slot array and handing
 * each to the superclass as a typed field, and it embeds eight included option layouts whose
 * bindings it drives. The layout has no variables or expressions of its own, so its own rebind
 * work is only clearing dirty flags. Everything else forwards invalidation, pending checks, the
 * lifecycle owner and execution to the included bindings. Each included binding is a tracked local
 * field whose change sets one bit of mDirtyFlags, while invalidateAll sets the whole-layout bit
 * 0x100. The constructor must finish mapping, attaching the includes and clearing tags before its
 * closing invalidateAll.
 */
package app.via.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import app.via.library.BR;
import app.via.library.R;

public class PaymentOptionsBindingImpl extends PaymentOptionsBinding  {

    /**
     * Tells mapBindings where the included layouts sit. The size 105 must equal the binding array
     * size, and each setIncludes call names a container slot, the slot its binding lands in and
     * its layout resource.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(105);
        // Container slot 1 holds the credit_card_option include, whose binding lands in slot 10.
        // Containers 2 to 8 follow the same pattern with bindings in slots 11 to 17.
        sIncludes.setIncludes(1, 
            new String[] {"credit_card_option"},
            new int[] {10},
            new int[] {R.layout.credit_card_option});
        sIncludes.setIncludes(2, 
            new String[] {"netbanking_option"},
            new int[] {11},
            new int[] {R.layout.netbanking_option});
        // Slots 2 and 3 both include netbanking_option, so two separate NetbankingOptionBinding
        // instances exist, at slots 11 and 12. This is why onFieldChange casts both case 1 and
        // case 3 to that type.
        sIncludes.setIncludes(3, 
            new String[] {"netbanking_option"},
            new int[] {12},
            new int[] {R.layout.netbanking_option});
        sIncludes.setIncludes(4, 
            new String[] {"agent_option"},
            new int[] {13},
            new int[] {R.layout.agent_option});
        sIncludes.setIncludes(5, 
            new String[] {"emi_option"},
            new int[] {14},
            new int[] {R.layout.emi_option});
        sIncludes.setIncludes(6, 
            new String[] {"banktransfer_option"},
            new int[] {15},
            new int[] {R.layout.banktransfer_option});
        sIncludes.setIncludes(7, 
            new String[] {"wallet_option"},
            new int[] {16},
            new int[] {R.layout.wallet_option});
        sIncludes.setIncludes(8, 
            new String[] {"other_wallet_option"},
            new int[] {17},
            new int[] {R.layout.other_wallet_option});
        // Maps view ids that are neither the root nor include containers to their array slots.
        // Slot 9 and slots 18 to 104 come from here, slot 0 is the root, 1 to 8 are the include
        // containers and 10 to 17 are their bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        // iToolBar takes slot 9, the one gap between the include containers and their bindings,
        // and reaches the superclass only as a plain View.
        sViewsWithIds.put(R.id.iToolBar, 9);
        sViewsWithIds.put(R.id.llParentTripReference, 18);
        sViewsWithIds.put(R.id.llTripReference, 19);
        sViewsWithIds.put(R.id.tvSourceDestination, 20);
        sViewsWithIds.put(R.id.tvReturnSourceDestination, 21);
        sViewsWithIds.put(R.id.tvSuplier, 22);
        sViewsWithIds.put(R.id.tvTravelDate, 23);
        sViewsWithIds.put(R.id.svPaymentScrollView, 24);
        sViewsWithIds.put(R.id.llDiscount, 25);
        sViewsWithIds.put(R.id.llDicountInner, 26);
        sViewsWithIds.put(R.id.tvOldAmount, 27);
        sViewsWithIds.put(R.id.tvPaymentFee, 28);
        sViewsWithIds.put(R.id.tvDiscount, 29);
        sViewsWithIds.put(R.id.tvCashback, 30);
        sViewsWithIds.put(R.id.tvFinalAmount, 31);
        sViewsWithIds.put(R.id.couponOrPoints, 32);
        sViewsWithIds.put(R.id.llVoucherOrPoint, 33);
        sViewsWithIds.put(R.id.rgDiscount, 34);
        sViewsWithIds.put(R.id.rbUseCoupon, 35);
        sViewsWithIds.put(R.id.rbUseViaPoints, 36);
        sViewsWithIds.put(R.id.rlViaPointParentLayout, 37);
        sViewsWithIds.put(R.id.rlViaPointsLayout, 38);
        sViewsWithIds.put(R.id.etViaPoints, 39);
        sViewsWithIds.put(R.id.tvViaPoints, 40);
        sViewsWithIds.put(R.id.btCheckViaPoints, 41);
        sViewsWithIds.put(R.id.rlVoucherParentLayout, 42);
        sViewsWithIds.put(R.id.llVoucherLayout, 43);
        sViewsWithIds.put(R.id.til, 44);
        sViewsWithIds.put(R.id.etCouponCode, 45);
        sViewsWithIds.put(R.id.llCoupon, 46);
        sViewsWithIds.put(R.id.couponCodeSpinner, 47);
        sViewsWithIds.put(R.id.btCheckCouponcode, 48);
        sViewsWithIds.put(R.id.tv_other_coupon, 49);
        sViewsWithIds.put(R.id.llPartialDeposit, 50);
        sViewsWithIds.put(R.id.cbPartialDepositPayment, 51);
        sViewsWithIds.put(R.id.tvSelectPaymentOption, 52);
        sViewsWithIds.put(R.id.imPaymentMode, 53);
        sViewsWithIds.put(R.id.llPayThroughDeposit, 54);
        sViewsWithIds.put(R.id.tvPayThroughDeposit, 55);
        sViewsWithIds.put(R.id.tvPayThroughDepositHint, 56);
        sViewsWithIds.put(R.id.llPayThroughDistributor, 57);
        sViewsWithIds.put(R.id.tvPayThroughDistributor, 58);
        sViewsWithIds.put(R.id.tvPayThroughDistributorHint, 59);
        sViewsWithIds.put(R.id.llPayThroughDepositAndDistriButor, 60);
        sViewsWithIds.put(R.id.tvPayThroughDepositAndDistributor, 61);
        sViewsWithIds.put(R.id.tvPayThroughDepositAndDistributorHint, 62);
        sViewsWithIds.put(R.id.llExistingCreditCards, 63);
        sViewsWithIds.put(R.id.saved_card_list, 64);
        sViewsWithIds.put(R.id.vExistingCards, 65);
        sViewsWithIds.put(R.id.llCreditOptionTitle, 66);
        sViewsWithIds.put(R.id.tvCreditOption, 67);
        sViewsWithIds.put(R.id.tvCreditOptionHint, 68);
        sViewsWithIds.put(R.id.vCreditCard, 69);
        sViewsWithIds.put(R.id.llNetBankingOptionTitle, 70);
        sViewsWithIds.put(R.id.tvNetBankingOption, 71);
        sViewsWithIds.put(R.id.tvNetBankingHint, 72);
        sViewsWithIds.put(R.id.vNetBanking, 73);
        sViewsWithIds.put(R.id.llItzOptionTitle, 74);
        sViewsWithIds.put(R.id.tvItzOption, 75);
        sViewsWithIds.put(R.id.tvItzHint, 76);
        sViewsWithIds.put(R.id.vItz, 77);
        sViewsWithIds.put(R.id.llPayByAgentTitle, 78);
        sViewsWithIds.put(R.id.tvAgent, 79);
        sViewsWithIds.put(R.id.tvAgentHint, 80);
        sViewsWithIds.put(R.id.vAgent, 81);
        sViewsWithIds.put(R.id.llEMIOptionsTitle, 82);
        sViewsWithIds.put(R.id.tvEMIOption, 83);
        sViewsWithIds.put(R.id.tvEMIOptionHint, 84);
        sViewsWithIds.put(R.id.vEmiOption, 85);
        sViewsWithIds.put(R.id.llBankTansferOptionTitle, 86);
        sViewsWithIds.put(R.id.tvBankTansferOption, 87);
        sViewsWithIds.put(R.id.llBankTransferImages, 88);
        sViewsWithIds.put(R.id.tvBankTansferHint, 89);
        sViewsWithIds.put(R.id.vBankTansfer, 90);
        sViewsWithIds.put(R.id.llWallet, 91);
        sViewsWithIds.put(R.id.llOtherWalletOptionTitle, 92);
        sViewsWithIds.put(R.id.tvOtherWalletOption, 93);
        sViewsWithIds.put(R.id.llWalletImages, 94);
        sViewsWithIds.put(R.id.tvOtherWalletHint, 95);
        sViewsWithIds.put(R.id.lliBanking, 96);
        sViewsWithIds.put(R.id.tviBankingOption, 97);
        sViewsWithIds.put(R.id.lliBankingImages, 98);
        sViewsWithIds.put(R.id.tviBankingHint, 99);
        sViewsWithIds.put(R.id.llATM, 100);
        sViewsWithIds.put(R.id.tvATMOption, 101);
        sViewsWithIds.put(R.id.llATMImages, 102);
        sViewsWithIds.put(R.id.tviATMHint, 103);
        // Slot 104 is the highest index an array of 105 can hold. A new id here needs both the
        // size passed to mapBindings and the size given to IncludedLayouts raised together.
        sViewsWithIds.put(R.id.bPaySecurely, 104);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Walks root with the include and id tables to fill a 105-element array, in which element i is
     * the view or included binding assigned slot i above. It then hands that array to the private
     * constructor.
     */
    public PaymentOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 105, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 8 as the local field count, one per included binding, matching onFieldChange cases 0
     * to 7 and dirty bits 0x1 to 0x80. Each cast must match the real type of the view in that
     * slot, or construction throws ClassCastException.
     */
    private PaymentOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (app.zenvivel.views.ViaCTAButton) bindings[104]
            , (android.widget.Button) bindings[48]
            , (android.widget.Button) bindings[41]
            , (android.widget.CheckBox) bindings[51]
            , (android.widget.Spinner) bindings[47]
            , (app.zenvivel.views.ViaLinearLayout) bindings[32]
            , (app.zenvivel.views.ViaEditText) bindings[45]
            , (app.zenvivel.views.ViaEditText) bindings[39]
            , (android.view.View) bindings[9]
            , (app.zenvivel.views.ViaImageView) bindings[53]
            , (app.via.library.databinding.AgentOptionBinding) bindings[13]
            , (app.via.library.databinding.BanktransferOptionBinding) bindings[15]
            , (app.via.library.databinding.CreditCardOptionBinding) bindings[10]
            , (app.via.library.databinding.EmiOptionBinding) bindings[14]
            , (app.via.library.databinding.NetbankingOptionBinding) bindings[12]
            , (app.via.library.databinding.NetbankingOptionBinding) bindings[11]
            , (app.via.library.databinding.OtherWalletOptionBinding) bindings[17]
            , (app.via.library.databinding.WalletOptionBinding) bindings[16]
            , (app.zenvivel.views.ViaLinearLayout) bindings[100]
            , (app.zenvivel.views.ViaLinearLayout) bindings[102]
            , (app.zenvivel.views.ViaLinearLayout) bindings[4]
            , (app.zenvivel.views.ViaLinearLayout) bindings[86]
            , (app.zenvivel.views.ViaLinearLayout) bindings[88]
            , (app.zenvivel.views.ViaLinearLayout) bindings[6]
            , (app.zenvivel.views.ViaRelativeLayout) bindings[46]
            , (app.zenvivel.views.ViaLinearLayout) bindings[1]
            , (app.zenvivel.views.ViaLinearLayout) bindings[66]
            , (app.zenvivel.views.ViaLinearLayout) bindings[26]
            , (app.zenvivel.views.ViaLinearLayout) bindings[25]
            , (app.zenvivel.views.ViaLinearLayout) bindings[5]
            , (app.zenvivel.views.ViaLinearLayout) bindings[82]
            , (app.zenvivel.views.ViaLinearLayout) bindings[63]
            , (app.zenvivel.views.ViaLinearLayout) bindings[3]
            , (app.zenvivel.views.ViaLinearLayout) bindings[74]
            , (app.zenvivel.views.ViaLinearLayout) bindings[2]
            , (app.zenvivel.views.ViaLinearLayout) bindings[70]
            , (app.zenvivel.views.ViaLinearLayout) bindings[8]
            , (app.zenvivel.views.ViaLinearLayout) bindings[92]
            , (app.zenvivel.views.ViaLinearLayout) bindings[18]
            , (app.zenvivel.views.ViaLinearLayout) bindings[50]
            , (app.zenvivel.views.ViaLinearLayout) bindings[78]
            , (app.zenvivel.views.ViaLinearLayout) bindings[54]
            , (app.zenvivel.views.ViaLinearLayout) bindings[60]
            , (app.zenvivel.views.ViaLinearLayout) bindings[57]
            , (app.zenvivel.views.ViaLinearLayout) bindings[19]
            , (app.zenvivel.views.ViaRelativeLayout) bindings[43]
            , (app.zenvivel.views.ViaLinearLayout) bindings[33]
            , (app.zenvivel.views.ViaLinearLayout) bindings[91]
            , (app.zenvivel.views.ViaLinearLayout) bindings[94]
            , (app.zenvivel.views.ViaLinearLayout) bindings[7]
            , (app.zenvivel.views.ViaLinearLayout) bindings[96]
            , (app.zenvivel.views.ViaLinearLayout) bindings[98]
            , (android.widget.RadioButton) bindings[35]
            , (android.widget.RadioButton) bindings[36]
            , (android.widget.RadioGroup) bindings[34]
            , (app.zenvivel.views.ViaRelativeLayout) bindings[37]
            , (app.zenvivel.views.ViaRelativeLayout) bindings[38]
            , (app.zenvivel.views.ViaRelativeLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[64]
            , (app.zenvivel.views.ViaScrollView) bindings[24]
            , (com.google.android.material.textfield.TextInputLayout) bindings[44]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[101]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[79]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[80]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[89]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[87]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[30]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[67]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[68]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[29]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[83]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[84]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[31]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[76]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[75]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[72]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[71]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[27]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[49]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[95]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[93]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[55]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[61]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[62]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[56]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[58]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[59]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[28]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[21]
            , (app.zenvivel.views.ViaLinearLayout) bindings[52]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[20]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[22]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[23]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[40]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[103]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[99]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[97]
            , (android.view.View) bindings[81]
            , (android.view.View) bindings[90]
            , (android.view.View) bindings[69]
            , (android.view.View) bindings[85]
            , (android.view.View) bindings[65]
            , (android.view.View) bindings[77]
            , (android.view.View) bindings[73]
            );
        // Attaches each included binding to this one as its container, so the includes take part
        // in this binding's rebind cycle. Every include is attached before anything below calls
        // into it.
        setContainedBinding(this.layoutAgentOption);
        setContainedBinding(this.layoutBankTransferOption);
        setContainedBinding(this.layoutCreditCartOption);
        setContainedBinding(this.layoutEmiOption);
        setContainedBinding(this.layoutItzOption);
        setContainedBinding(this.layoutNetBankingOption);
        setContainedBinding(this.layoutOtherWalletOption);
        setContainedBinding(this.layoutWalletOption);
        // Clears the tags that mapBindings used to find the eight include containers, so these
        // views keep no leftover binding markers once mapping is done.
        this.llAgentOption.setTag(null);
        this.llBankTransferOption.setTag(null);
        this.llCreditCardOption.setTag(null);
        this.llEMIOption.setTag(null);
        this.llItzOption.setTag(null);
        this.llNetBankingOption.setTag(null);
        this.llOtherWalletOption.setTag(null);
        this.llWalletOption.setTag(null);
        // Slot 0 is the root RelativeLayout. It is held here because the superclass constructor
        // receives no parameter for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on root so it can be looked up from the view later.
        setRootTag(root);
        // Runs last because invalidateAll calls into all eight include fields and needs them
        // assigned. It replaces the all-ones initial flags with 0x100 and schedules the first
        // bind.
        invalidateAll();
    }

    /**
     * Marks the whole layout dirty by assigning 0x100 rather than OR-ing it, which drops any
     * per-include bits, since a full pass covers every include anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // Invalidates each include in turn so each runs a full pass of its own when executed.
        layoutCreditCartOption.invalidateAll();
        layoutNetBankingOption.invalidateAll();
        layoutItzOption.invalidateAll();
        layoutAgentOption.invalidateAll();
        layoutEmiOption.invalidateAll();
        layoutBankTransferOption.invalidateAll();
        layoutWalletOption.invalidateAll();
        layoutOtherWalletOption.invalidateAll();
        // Only schedules a rebind; the work itself happens later in executeBindings.
        requestRebind();
    }

    /**
     * Returns true at the first source of pending work: its own flags first, then each include in
     * a fixed order. It returns false only when all nine are clean. For example, with flags at 0
     * and only the wallet include pending, it returns true on the seventh include check.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutCreditCartOption.hasPendingBindings()) {
            return true;
        }
        if (layoutNetBankingOption.hasPendingBindings()) {
            return true;
        }
        if (layoutItzOption.hasPendingBindings()) {
            return true;
        }
        if (layoutAgentOption.hasPendingBindings()) {
            return true;
        }
        if (layoutEmiOption.hasPendingBindings()) {
            return true;
        }
        if (layoutBankTransferOption.hasPendingBindings()) {
            return true;
        }
        if (layoutWalletOption.hasPendingBindings()) {
            return true;
        }
        if (layoutOtherWalletOption.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout declares no variables, so nothing is stored and every id is reported as set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * Sets the owner on this binding first, then on each of the eight includes, so the included
     * bindings observe with the same owner as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutCreditCartOption.setLifecycleOwner(lifecycleOwner);
        layoutNetBankingOption.setLifecycleOwner(lifecycleOwner);
        layoutItzOption.setLifecycleOwner(lifecycleOwner);
        layoutAgentOption.setLifecycleOwner(lifecycleOwner);
        layoutEmiOption.setLifecycleOwner(lifecycleOwner);
        layoutBankTransferOption.setLifecycleOwner(lifecycleOwner);
        layoutWalletOption.setLifecycleOwner(lifecycleOwner);
        layoutOtherWalletOption.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Sends a change in local field localFieldId to the handler for that include. Case n sets
        // dirty bit 1 shifted left by n: case 5, the wallet include, sets 0x20. Any id outside 0
        // to 7 returns false, meaning no rebind is needed for it.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutOtherWalletOption((app.via.library.databinding.OtherWalletOptionBinding) object, fieldId);
            case 1 :
                return onChangeLayoutItzOption((app.via.library.databinding.NetbankingOptionBinding) object, fieldId);
            case 2 :
                return onChangeLayoutCreditCartOption((app.via.library.databinding.CreditCardOptionBinding) object, fieldId);
            case 3 :
                return onChangeLayoutNetBankingOption((app.via.library.databinding.NetbankingOptionBinding) object, fieldId);
            case 4 :
                return onChangeLayoutAgentOption((app.via.library.databinding.AgentOptionBinding) object, fieldId);
            case 5 :
                return onChangeLayoutWalletOption((app.via.library.databinding.WalletOptionBinding) object, fieldId);
            case 6 :
                return onChangeLayoutBankTransferOption((app.via.library.databinding.BanktransferOptionBinding) object, fieldId);
            case 7 :
                return onChangeLayoutEmiOption((app.via.library.databinding.EmiOptionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutOtherWalletOption(app.via.library.databinding.OtherWalletOptionBinding LayoutOtherWalletOption, int fieldId) {
        // Only a whole-binding change, BR._all, marks bit 0x1 and returns true. Any other fieldId
        // changes nothing and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutItzOption(app.via.library.databinding.NetbankingOptionBinding LayoutItzOption, int fieldId) {
        // Same rule for bit 0x2. This include is typed as NetbankingOptionBinding because its
        // container includes netbanking_option.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutCreditCartOption(app.via.library.databinding.CreditCardOptionBinding LayoutCreditCartOption, int fieldId) {
        // Same rule for bit 0x4; the bit is OR-ed in, so bits already set for other includes are
        // kept.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutNetBankingOption(app.via.library.databinding.NetbankingOptionBinding LayoutNetBankingOption, int fieldId) {
        // Same rule for bit 0x8. Starting from flags 0x4, the result is 0x0C.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutAgentOption(app.via.library.databinding.AgentOptionBinding LayoutAgentOption, int fieldId) {
        // Same rule for bit 0x10. Starting from flags 0, this leaves mDirtyFlags at 0x10, which is
        // enough for hasPendingBindings to return true.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutWalletOption(app.via.library.databinding.WalletOptionBinding LayoutWalletOption, int fieldId) {
        // Same rule for bit 0x20.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutBankTransferOption(app.via.library.databinding.BanktransferOptionBinding LayoutBankTransferOption, int fieldId) {
        // Same rule for bit 0x40.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutEmiOption(app.via.library.databinding.EmiOptionBinding LayoutEmiOption, int fieldId) {
        // Same rule for bit 0x80, the highest include bit; bit 0x100 above it is set only by
        // invalidateAll.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears every flag before the includes run, so a change reported while they execute sets
        // fresh bits for the next pass instead of being wiped. The flags are not read because
        // there are no expressions of its own to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs each include's pending bindings, in the same order used by invalidateAll and
        // hasPendingBindings.
        executeBindingsOn(layoutCreditCartOption);
        executeBindingsOn(layoutNetBankingOption);
        executeBindingsOn(layoutItzOption);
        executeBindingsOn(layoutAgentOption);
        executeBindingsOn(layoutEmiOption);
        executeBindingsOn(layoutBankTransferOption);
        executeBindingsOn(layoutWalletOption);
        executeBindingsOn(layoutOtherWalletOption);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutOtherWalletOption
        flag 1 (0x2L): layoutItzOption
        flag 2 (0x4L): layoutCreditCartOption
        flag 3 (0x8L): layoutNetBankingOption
        flag 4 (0x10L): layoutAgentOption
        flag 5 (0x20L): layoutWalletOption
        flag 6 (0x40L): layoutBankTransferOption
        flag 7 (0x80L): layoutEmiOption
        flag 8 (0x100L): null
    flag mapping end*/
}
