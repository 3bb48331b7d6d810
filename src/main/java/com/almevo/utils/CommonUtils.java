/*
 * Static helpers for UI chores: showing and hiding the soft keyboard through InputMethodManager,
 * toasts, AlertDialog builders, a fast-repeat-click guard, reading a per-view fast-click tag, bulk
 * click-listener binding, two-digit padding, and a TextWatcher that inserts thousands separators
 * while typing. The methods are independent of each other, except that isFastRepeatClick keeps one
 * static timestamp that every caller shares.
 */
package com.almevo.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.utils.R;

/**
 * 乱杂功能工具类
 *
 */
public class CommonUtils {

    /**
     * 隐藏软键盘
     *
     * @param context 对话界面
     * @param view    一个视图
     * @return 是否关闭软键盘
     */
    public static boolean hideInputMethod(Context context, View view) {

        // Both keyboard helpers return false without touching the keyboard when the context or
        // view is null or the input service is unavailable; otherwise they return the system's own
        // result.
        if (null != context && null != view) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (null != imm) {
                // Hiding goes through the view's window token, while showing passes the view
                // itself.
                return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

        return false;
    }

    /**
     * 显示软键盘
     *
     * @param context 对话界面
     * @param view    一个视图
     * @return 是否显示软键盘
     */
    public static boolean showInputMethod(Context context, View view) {

        if (null != context && null != view) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (null != imm) {
                return imm.showSoftInput(view, 0);
            }
        }

        return false;
    }

    /**
     * 自定义短Toast
     */
    public static void showToast(Context context, String msg) {
        // Failures from creating or showing the toast are caught and printed here, whereas
        // showLongToast lets them reach the caller.
        try {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自定义长Toast
     */
    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 自定义提示对话框
     */
    public static void showAlert(Context mContext, String title, String msg,
                                 String yesMsg, DialogInterface.OnClickListener yesClickListener) {
        // Shows at once with only a positive button; a null listener leaves that button to simply
        // close the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(yesMsg, yesClickListener);
        builder.show();
    }

    /**
     * 自定义提示对话框
     */
    public static void showAlert(Context mContext, String title, String msg,
                                 String yesMsg, String noMsg,
                                 DialogInterface.OnClickListener yesClickListener,
                                 DialogInterface.OnClickListener noClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(yesMsg, yesClickListener);
        builder.setNegativeButton(noMsg, noClickListener);
        builder.show();
    }

    /**
     * 自定义提示对话框
     */
    public static void showAlert(Context mContext, String title, String msg,
                                 String yesMsg, DialogInterface.OnClickListener yesClickListener,
                                 String noMsg,
                                 DialogInterface.OnClickListener noClickListener,
                                 final CharSequence[] mOriginTypes, boolean[] mOriginChoices,
                                 DialogInterface.OnMultiChoiceClickListener choiceListener,
                                 final CharSequence[] singleItems, int singleCheckedItem,
                                 DialogInterface.OnClickListener singleListener) {
        // Each optional part is added only when its inputs are non-null. Buttons need both a label
        // and a listener. The multi-choice and single-choice lists are keyed on their listeners
        // alone, so their item arrays are passed on as given.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(true);
        if (title != null) {
            builder.setTitle(title);
        }

        if (msg != null) {
            builder.setMessage(msg);
        }

        if (yesClickListener != null && yesMsg != null)
            builder.setPositiveButton(yesMsg, yesClickListener);

        if (noClickListener != null && noMsg != null)
            builder.setNegativeButton(noMsg, noClickListener);
        if (choiceListener != null) {
            builder.setMultiChoiceItems(mOriginTypes, mOriginChoices,
                    choiceListener);
        }
        if (singleListener != null)
            builder.setSingleChoiceItems(singleItems, singleCheckedItem,
                    singleListener);

        builder.create().show();

    }

    /**
     * Time in milliseconds of the last click accepted by isFastRepeatClick, shared by every caller
     * in the process and starting at 0.
     */
    private static long lastClickTime;

    /**
     * 检查是否是快速重复操作
     */
    public static boolean isFastRepeatClick(final long millis) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A click counts as repeated only if it falls strictly inside the window, and a rejected
        // click leaves lastClickTime unchanged, so the window runs from the last accepted click.
        // With millis 500 and a click accepted at 1000, a call at 1300 gives 300 and returns true;
        // one at 1600 gives 600, returns false and stores 1600.
        if (0 < timeD && timeD < millis) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 获取View是否设置支持快速点击
     *
     * @param view 控件
     * @return 是否支持快速点击
     */
    public static boolean getSupportFastClick(View view) {
        boolean isSupportFastClick = false;
        try {
            // A null view, or a tag that is not a Boolean, throws inside the try and ends as
            // false, the same as an unset tag.
            Object tag = view.getTag(R.id.is_support_fast_click);
            if (tag != null) {
                isSupportFastClick = (boolean) tag;
            }
        } catch (Exception e) {
        }
        return isSupportFastClick;
    }


    /**
     * A null array does nothing and null entries are skipped; the one listener instance goes on
     * every view.
     */
    public static void setSomeOnClickListeners(View.OnClickListener listener, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    /**
     * 给予整数类型字符串格式为2个字符(即类似为01.11）
     *
     * @param i 走进去的整数
     * @return 返回格式化之后的整数
     */
    public static String intTo2String(int i) {
        // Only values below 10 are padded: 7 gives "07", 12 gives "12".
        return i < 10 ? "0" + i : i + "";
    }

    /**
     * 设置输入监听，每3位减少以逗号进行分割(1,133,444)
     *
     * @param editText 输入框
     */
    public static void inputWithCommaListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs only when the edit changed the length. Commas are stripped and rebuilt from
                // the left: b is the size of the first group and a is the number of commas. Each
                // pass emits a b-digit head, a comma and the rest of a three-character chunk. For
                // "1234567", a is 2 and b is 1: pass one gives "1,23" and leaves "4567", pass two
                // adds "4,56" and leaves "7", giving "1,234,567".
                if (count != before) {
                    String num = s.toString();
                    String temp = "";
                    num = num.replace(",", "");
                    int a = num.length() / 3;
                    int b;

                    if (num.length() >= 3) {
                        if (num.length() % 3 == 0) {
                            b = 3;
                            a = num.length() / 3 - 1;
                        } else
                            b = num.length() % 3;

                        for (int i = 0; i < a; i++) {
                            temp = temp + num.substring(0, b) + "," + num.substring(b, 3);
                            num = num.substring(3, num.length());
                        }
                        temp = temp + num;
                        // setText re-enters this watcher. The re-entry rebuilds the same string,
                        // and the call after that replaces text of equal length, so the count
                        // check ends the recursion. Input shorter than three characters is never
                        // rewritten.
                        editText.setText(temp);
                    }
                }
                // The caret goes to the end after every change, including changes that did not
                // rewrite the text.
                editText.setSelection(editText.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
