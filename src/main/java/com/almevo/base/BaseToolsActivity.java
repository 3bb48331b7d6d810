/*
 * Base activity that registers a receiver for the "almevo" action in onCreate and unregisters it
 * in onDestroy. Each broadcast becomes an EventMgsBean, which goes to every attached BaseFragment
 * and then to this activity's onReceiveEvent on the UI thread. Orientation is kept in
 * mCurrentOrientation and isAutoRotate: setScreenOrientation fixes it, openAutoRotate hands it to
 * the sensor, and onResume reapplies the fixed value. Keyboard hiding is posted on mHandler so
 * that cancelHideInputKey can withdraw it. The navigation helpers all end in openActivity(Intent,
 * Bundle, boolean), which can finish this activity after starting the next.
 */
package com.almevo.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.almevo.utils.AutoUtils;

import me.yokeyword.fragmentation_swipeback.SwipeBackActivity;

/**
 * Base activity: joins AppManager on create and leaves it on destroy, relays "almevo"
 * broadcasts as events, and holds orientation and soft keyboard helpers.
 */
public class BaseToolsActivity extends SwipeBackActivity implements ActivityHelper {
    /**
     * Set to this in onCreate; the Intent and inflate helpers use it, so they only work after
     * onCreate has run.
     */
    public BaseToolsActivity mActivity;
    private SensorManager mSensorManager;
    private OrientationListener mOrientationListener;

    /**
     * Fixed orientation that onResume reapplies; only setScreenOrientation changes it.
     */
    private int mCurrentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * When true, onResume leaves the orientation to the system.
     */
    private boolean isAutoRotate = false;

    protected Handler mHandler = new Handler();
    /**
     * Holds only the most recently posted hide; each hideInputKeyVisibility call replaces it, so
     * cancelHideInputKey withdraws only the latest one.
     */
    private Runnable mHideInputKeyRunnable;

    private BroadcastReceiver mEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Carries only the int "key" extra, or 0 when it is absent; getValue always returns
            // null.
            EventMgsBean bean = new EventMgsBean() {
                @Override
                public int getKey() {
                    return intent.getIntExtra("key", 0);
                }

                @Override
                public Object getValue() {
                    return null;
                }
            };
            // Fragments are notified before the activity, and only fragments held directly by the
            // support fragment manager receive the event.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).onSendEvent(bean);
                }
            }
            onSendEvent(bean);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        AppManager.getInstance().addActivity(this);
        // Pairs with unregisterReceiver in onDestroy, so each instance holds one registration for
        // its lifetime.
        initEvent();
    }

    private void initEvent() {
        // On API 33 and later the receiver is registered as not exported, so other apps cannot
        // deliver this action to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(mEventReceiver, new IntentFilter("almevo"), RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(mEventReceiver, new IntentFilter("almevo"));
    }

    /**
     * 采用重力传感器自动改变方向
     */
    protected void openGravityListener() {
        // onDestroy unregisters the listener only when mSensorManager is non-null, that is, only
        // after this method has run.
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mOrientationListener = new OrientationListener(this::onGravityChange);
        mSensorManager.registerListener(mOrientationListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Hook that is called on every accelerometer event that maps to an orientation; the default
     * does nothing.
     */
    protected void onGravityChange(OrientationEnum s) {

    }

    public void openAutoRotate() {
        isAutoRotate = true;
        // Leaves mCurrentOrientation untouched. After closeAutoRotate requests portrait, the next
        // onResume still reapplies whatever setScreenOrientation last stored.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    public void closeAutoRotate() {
        isAutoRotate = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void setWindowFILL(boolean value) {
        if (value) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // The non-fullscreen path clears the flag through the window attributes and also
            // clears LAYOUT_NO_LIMITS.
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    public View inflateView(int layoutId) {
        return View.inflate(mActivity, layoutId, null);
    }

    public View inflateView(int layoutId, boolean autoSize) {
        View view = inflateView(layoutId);
        // The view is passed to AutoUtils.auto whatever value autoSize has.
        AutoUtils.auto(view);
        return view;
    }

    public void openSerivce(Class cls) {
        Intent intent = new Intent(mActivity, cls);
        startService(intent);
    }

    public void openActivity(Class cls) {
        openActivity(new Intent(mActivity, cls), false);
    }

    public void openActivity(Class cls, boolean finish) {
        openActivity(new Intent(mActivity, cls), finish);
    }

    public void openActivity(Intent intent) {
        openActivity(intent, null, false);
    }

    public void openActivity(Intent intent, boolean finish) {
        openActivity(intent, null, finish);
    }

    /**
     * Every openActivity overload ends here; finishing goes through finishActivity, so a keyboard
     * hide is posted before finish().
     */
    public void openActivity(Intent intent, Bundle options, boolean finish) {
        startActivity(intent, options);
        if (finish) {
            finishActivity();
        }
    }

    public void openActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void openActivityForResult(Class cls, int requestCode) {
        openActivityForResult(new Intent(mActivity, cls), requestCode);
    }

    /**
     * 获取指定ID颜色
     */
    public int getColorResources(int resId) {
        return getResources().getColor(resId);
    }

    public void finishActivity() {
        // The hide is posted on mHandler even with zero delay, so it runs after finish() has been
        // called.
        hideInputKeyVisibility();
        finish();
    }

    /**
     * 隐藏输入法键盘
     */
    @Override
    public void hideInputKeyVisibility() {
        hideInputKeyVisibility(0);
    }
    
    public void hideInputKeyVisibility(long delay) {
        // Returns early when no input method is active. The runnable checks again because the
        // keyboard may close before the delay ends.
        if (!getInputKeyVisibility()) return;
        InputMethodManager inputMethod = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mHideInputKeyRunnable = () -> {
            if (getInputKeyVisibility()) {
                // Uses the decor view's token, so the hide works whichever view holds focus.
                inputMethod.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        };

        mHandler.postDelayed(mHideInputKeyRunnable, delay);
    }

    /**
     * 输入键盘显示在一定的延迟时间后
     */
    public void showInputKeyVisibility(final EditText editText) {
        editText.requestFocus();
        editText.setCursorVisible(true);
        final InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is requested first, and the forced show runs 200 ms later on mHandler.
        mHandler.postDelayed(() -> inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED), 200);
    }

    public void cancelHideInputKey() {
        mHandler.removeCallbacks(mHideInputKeyRunnable);
    }

    /**
     * 输入法是否显示
     */
    public boolean getInputKeyVisibility() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Reports InputMethodManager.isActive(); both hide paths use it as their test for a
        // showing keyboard.
        return imm.isActive();
    }

    /**
     * 设置屏幕方向
     *
     * @param isPortrait {true} 竖屏,false 横屏
     */
    @Override
    public void setScreenOrientation(boolean isPortrait) {
        // For example, false stores LANDSCAPE and clears auto-rotate, so onResume will restore
        // landscape after the activity is paused.
        this.mCurrentOrientation = isPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        isAutoRotate = false;
        this.setRequestedOrientation(mCurrentOrientation);
    }

    public final void onSendEvent(final EventMgsBean bean) {
        // Posts to the UI thread so that events from broadcasts or other threads reach
        // onReceiveEvent there; it is final, so subclasses override onReceiveEvent instead.
        runOnUiThread(() -> onReceiveEvent(bean));
    }

    public void onReceiveEvent(EventMgsBean bean) {

    }

    /**
     * 屏幕方向是否是竖屏
     */
    public boolean isScreenOrientation() {
        // Anything other than landscape, including an undefined orientation, counts as portrait.
        return getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    protected void onResume() {
        // Reapplies the stored orientation if the requested one has drifted, before
        // super.onResume. For example, stored LANDSCAPE with a requested SENSOR leads to
        // setRequestedOrientation(LANDSCAPE).
        if (!isAutoRotate) {//如果采用传感器自动方向就完全交给系统
            if ((getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) && mCurrentOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if ((getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    && mCurrentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The sensor listener is removed only if openGravityListener registered one.
        unregisterReceiver(mEventReceiver);
        if (mSensorManager != null) mSensorManager.unregisterListener(mOrientationListener);
        System.gc();
        // Leaves AppManager last, after receivers and listeners are released.
        AppManager.getInstance().removeActivity(this);
    }

}
