/*
 * A frameless dialog fragment base: the subclass supplies a layout id and an init(View) hook.
 * onAttach stores the host as a BaseToolsActivity. onCreateView inflates the layout through that
 * activity, scales it with AutoUtils, binds ButterKnife and then calls init. onStart dims the
 * background by 1 minus the alpha set through setAlpha.
 */
package com.almevo.base;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.almevo.utils.AutoUtils;
import com.almevo.widget.JView;
import com.utils.R;

/**
 * 弹出式对话框Fragment
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public abstract int getContentLayout();

    public abstract void init(View view);

    /**
     * Returning false for the content view skips AutoUtils scaling entirely; the same method is
     * also passed to AutoUtils as the per-view callback.
     */
    protected boolean onAutoLayout(View contentView){ return true; }

    protected BaseToolsActivity mActivity;

    private Unbinder unbinder;

    /**
     * The default 0.5 gives dimAmount 0.5 in onStart; setAlpha(0.8f) would give 0.2, a lighter
     * dim.
     */
    private float mAlpha = 0.5f;//设置背景透明度

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a BaseToolsActivity; onCreateView needs
        // mActivity for inflation.
        mActivity = (BaseToolsActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through JView with the stored activity and does not use the supplied inflater
        // or container.
        View contentView = JView.inflate(mActivity, getContentLayout(), false);
        // 软键盘模式处理
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getDialog().setCanceledOnTouchOutside(true);// 触摸外部可取消对话框
        if (onAutoLayout(contentView))//对当前View进行适配布局
            AutoUtils.auto(contentView, (view, id) -> {
                return onAutoLayout(view);
            });
        // Binding comes after scaling and before init, so init can use the bound views.
        unbinder = ButterKnife.bind(this, contentView);
        init(contentView);
        return contentView;
    }

    //设置背景透明度
    public void setAlpha(float alpha) {
        mAlpha = alpha;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 1 - mAlpha;// 设置背景透明度
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

}
