/*
 * Shows a centered consent dialog whose second text line holds two tappable, colored agreement
 * titles, each opening a web page in WebActivity. onCreate finds the views, builds the spannable
 * text and wires both buttons. The button pressed sets isIvDismiss before dismissing, and the
 * caller reads it afterwards through getIsIvDismiss.
 */
package com.dorrevan.myapplication.ui.pop;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.WebActivity;
import com.dorrevan.myapplication.ui.login.SplashActivity;
import com.dorrevan.myapplication.utlis.NoLineClickSpan;
import com.almevo.utils.AutoUtils;
import com.almevo.widget.JTextView;
import com.lxj.xpopup.core.CenterPopupView;

public class PopAgreementView extends CenterPopupView implements View.OnClickListener {
    public PopAgreementView(Context context) {
        super(context);
    }
    JTextView tvCancel;
    TextView textView;
    TextView textView2;
    JTextView tvConfirm;
    /**
     * True for cancel or for any close that is not the confirm button; only tv_confirm sets it
     * false.
     */
    boolean isIvDismiss = true;

    @Override
    protected void onCreate() {
        AutoUtils.auto(getPopupContentView());
        tvCancel = findViewById(R.id.tv_cancel);
        textView = findViewById(R.id.textView);
        textView2 = findViewById(R.id.textView2);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // agree fills the first line. agrees must contain both bracketed titles below, or indexOf
        // gives -1 and setSpan rejects the negative start.
        String agree = getContext().getString(R.string.agree_1);
        String agrees = getContext().getString(R.string.agrees_2);
        String purchase_agree = "《商家入驻协议》";
        String privacy_agree = "《隐私协议》";
        SpannableString spannableString = new SpannableString(agrees);
        // The popup must be shown from a SplashActivity; any other context makes this cast throw
        // ClassCastException.
        SplashActivity context = (SplashActivity) getContext();
        NoLineClickSpan purchaseSpan = new NoLineClickSpan(agrees) {
            @Override
            public void onClick(View view) {
                WebActivity.Companion.launch(context,"http://agreements.example/purchase/");
            }
        };
        NoLineClickSpan privacySpan = new NoLineClickSpan(agrees) {
            @Override
            public void onClick(View view) {
                WebActivity.Companion.launch(context,"http://agreements.example/agreement/");
            }
        };
        int purchaseStart = agrees.indexOf(purchase_agree);
        // The end index is exclusive: if the title starts at index 10, its 8 characters span 10 to
        // 18.
        int purchaseEnd = purchaseStart + purchase_agree.length();
        int privacyStart = agrees.indexOf(privacy_agree);
        int privacyEnd = privacyStart + privacy_agree.length();
        // Each range gets a click span and a color span. EXCLUSIVE_EXCLUSIVE keeps text inserted
        // at either edge out of them.
        spannableString.setSpan(purchaseSpan, purchaseStart, purchaseEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5F70EB")), purchaseStart, purchaseEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacySpan, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5F70EB")), privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(agree);
        textView2.setText(spannableString);
        // Without LinkMovementMethod the TextView does not deliver taps to the click spans.
        textView2.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popwin_agreement;
    }

    public boolean getIsIvDismiss() {
        return isIvDismiss;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Cancel reports true and confirm reports false, so a false value tells the caller
                // that confirm was pressed.
                isIvDismiss = true;
                dismiss();
                break;
            case R.id.tv_confirm:
                isIvDismiss = false;
                dismiss();
                break;
        }
    }
}
