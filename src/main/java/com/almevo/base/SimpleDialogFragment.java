package com.almevo.base;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

/**
 * Dialog that shows a given layout. Tapping the root dismisses it, while the root's first child
 * takes its own taps so they do not dismiss. An optional OnInitListener receives the content view
 * after that setup. On dismiss the keyboard is hidden at once and again 200 ms later if it is
 * still active.
 */
public class SimpleDialogFragment extends BaseDialogFragment {

    private OnInitListener mOnInitListener;
    private int mLayoutRes;

    @SuppressLint("ValidFragment")
    public SimpleDialogFragment(BaseToolsActivity activity, int layoutRes) {
        mActivity = activity;
        this.mLayoutRes = layoutRes;
    }

    @Override
    public int getContentLayout() {
        return mLayoutRes;
    }

    @Override
    public void init(View contentView) {
        // Requires the root to be a ViewGroup with at least one child; its first child gets an
        // empty click listener so taps on it do not reach the root.
        contentView.setOnClickListener(v -> dismiss());
        ((ViewGroup) contentView).getChildAt(0).setOnClickListener(v -> {
        });
        if (mOnInitListener != null) {
            // setOnInitListener has to be called before init runs for the callback to take effect.
            mOnInitListener.init(contentView);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        mActivity.hideInputKeyVisibility();
        new Handler().postDelayed(() -> {
            // Second pass for a keyboard still active after the first hide and the dialog closing.
            if (mActivity.getInputKeyVisibility()) {
                mActivity.hideInputKeyVisibility();
            }
        }, 200);
    }

    public void show() {
        // Uses the activity's platform fragment manager with an empty tag.
        super.show(mActivity.getFragmentManager(), "");
    }

    public void setOnInitListener(OnInitListener onInitListener) {
        this.mOnInitListener = onInitListener;
    }

    public interface OnInitListener {
        void init(View v);
    }
}
