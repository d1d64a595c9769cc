/*
 * Binds each annotated view field of the refund activity to its view in a source hierarchy, and
 * clears those fields again on unbind. Lookups go through ButterKnife's Utils with the field name
 * in the error message. A missing id or a view of the wrong type therefore fails while the binding
 * is being constructed, not at first use.
 */
package com.draremex.academy.order.apply;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.view.Header;
import com.draremex.academy.view.RestudyRequestItem;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class OrderApplyRefundPathPeaceActivity_ViewBinding extends OrderApplyBaseActivity_ViewBinding {

    private OrderApplyRefundPathPeaceActivity target;

    /**
     * Uses the window's decor view as the source, so ids anywhere in the activity's content are
     * found.
     */
    public OrderApplyRefundPathPeaceActivity_ViewBinding(OrderApplyRefundPathPeaceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderApplyRefundPathPeaceActivity_ViewBinding(OrderApplyRefundPathPeaceActivity target, View source) {
        // The base binding runs first on the same target and source, and then this class assigns
        // its own fields.
        super(target, source);

        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", Header.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.lvContentAgreement = Utils.findRequiredView(source, R.id.lv_content_agreement, "field 'lvContentAgreement'");
        target.lvSupplyInfo = Utils.findRequiredView(source, R.id.lv_supply_info, "field 'lvSupplyInfo'");
        target.cbChoice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'cbChoice'", CheckBox.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
        target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
        target.rriCustomerName = Utils.findRequiredViewAsType(source, R.id.rri_customer_name, "field 'rriCustomerName'", RestudyRequestItem.class);
        target.rriIdCardNumber = Utils.findRequiredViewAsType(source, R.id.rri_id_card_number, "field 'rriIdCardNumber'", RestudyRequestItem.class);
        target.rriPhoneNumber = Utils.findRequiredViewAsType(source, R.id.rri_phone_number, "field 'rriPhoneNumber'", RestudyRequestItem.class);
        target.rriArea = Utils.findRequiredViewAsType(source, R.id.rri_area, "field 'rriArea'", RestudyRequestItem.class);
        target.lvDetailedAddress = Utils.findRequiredView(source, R.id.lv_detailed_address, "field 'lvDetailedAddress'");
        target.etDetailedAddress = Utils.findRequiredViewAsType(source, R.id.et_detailed_address, "field 'etDetailedAddress'", EditText.class);
    }

    /**
     * Nulls this class's fields before the base unbind releases its own. A second call throws,
     * because target is already null.
     */
    @Override
    public void unbind() {
        OrderApplyRefundPathPeaceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.scrollView = null;
        target.lvContentAgreement = null;
        target.lvSupplyInfo = null;
        target.cbChoice = null;
        target.btnSubmit = null;
        target.wvContent = null;
        target.rriCustomerName = null;
        target.rriIdCardNumber = null;
        target.rriPhoneNumber = null;
        target.rriArea = null;
        target.lvDetailedAddress = null;
        target.etDetailedAddress = null;

        super.unbind();
    }
}
