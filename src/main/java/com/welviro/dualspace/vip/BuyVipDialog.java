/*
 * Builds the modal dialog that offers the no-ads VIP purchase. The constructor inflates the
 * layout, wires the close button and fills the HTML description, and callers then supply the price
 * text and the buy action through the two setters.
 */
package com.welviro.dualspace.vip;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.welviro.dualspace.R;
import com.welviro.dualspace.application.SuperBoostApplication;

public final class BuyVipDialog extends Dialog {
    private TextView tvClose;

    private Context context;

    private TextView tvVipPrice;

    private TextView tvBuyNow;

    private TextView tvDesc;


    public BuyVipDialog(Context context) {
        super(context, R.style.dialog);
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.dialog_buy_vip);

        this.context = context;

        tvClose = (TextView)findViewById(R.id.tv_close);
        tvVipPrice = (TextView)findViewById(R.id.tv_vip_price);
        tvBuyNow = (TextView)findViewById(R.id.tv_btn_buy);
        tvDesc = (TextView)findViewById(R.id.tv_vip_desc);

        tvClose.setOnClickListener(new CloseClickListener(this));
        tvDesc.setText(Html.fromHtml(SuperBoostApplication.getInstance().getString(R.string.vip_support_desc)));

        // Touches outside do not dismiss it, so closing goes through the close button, which also
        // stores the user's choice.
        setCanceledOnTouchOutside(false);
    }

    public final void setPrice(String price) {
        tvVipPrice.setText(price);
    }

    public final void setBuyClickListener(View.OnClickListener listener) {
        tvBuyNow.setOnClickListener(listener);
    }
}
