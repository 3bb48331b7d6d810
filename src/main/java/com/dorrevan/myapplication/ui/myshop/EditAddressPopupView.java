/*
 * Shows a centered popup with an edit box and cancel and confirm buttons, and records which button
 * closed it. After onCreate binds the views, a click sets disType and dismisses, and the caller
 * then reads getDisType and getString to decide whether to use the typed text.
 */
package com.dorrevan.myapplication.ui.myshop;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevan.myapplication.R;
import com.almevo.utils.AutoUtils;
import com.almevo.widget.JEditText;
import com.almevo.widget.JTextView;
import com.lxj.xpopup.core.CenterPopupView;

public class EditAddressPopupView extends CenterPopupView {




    Context mContext;
    @BindView(R.id.tv_cancel)
    JTextView tvCancel;
    @BindView(R.id.tv_confirm)
    JTextView tvConfirm;
    @BindView(R.id.et)
    JEditText et;
    /**
     * 0 means cancelled or closed without a button, 1 means confirmed; it stays 0 unless
     * tv_confirm was tapped.
     */
    private int disType=0;


    public EditAddressPopupView(Context context) {
        super(context);
    }
    public EditAddressPopupView(Context mContext, String content) {
        super(mContext);
        this.mContext = mContext;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        AutoUtils.auto(getPopupContentView());
        // The bound views stay null until this call, so getString must not be used before onCreate
        // has run.
        ButterKnife.bind(this);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_edit_address;
    }


    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                disType=0;
                dismiss();
                break;
            case R.id.tv_confirm:
                disType=1;
                dismiss();
                break;
        }
    }

    public int getDisType(){
        return disType;
    }

    public String getString(){

        return   et.getString();
    }


}
