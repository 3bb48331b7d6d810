// Stand-in for kongzue BaseFramework's BaseActivity (not served by any registry): sets the
// @Layout content view, runs initViews / initDatas / setEvents, and jumps between activities
// with JumpParameter.
package com.kongzue.baseframework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.AppManager;
import com.kongzue.baseframework.util.JumpParameter;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity {
    private static final String PARAMETER_KEY = "kongzue.jumpParameter";
    private static final Map<String, JumpParameter> PARAMETERS = new HashMap<>();
    private static int nextParameterId;

    public BaseActivity me = this;

    public abstract void initViews();

    public abstract void initDatas(JumpParameter parameter);

    public abstract void setEvents();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().pushActivity(this);
        Layout layout = getClass().getAnnotation(Layout.class);
        if (layout != null) setContentView(layout.value());
        initViews();
        JumpParameter parameter = PARAMETERS.remove(getIntent().getStringExtra(PARAMETER_KEY));
        initDatas(parameter == null ? new JumpParameter() : parameter);
        setEvents();
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().deleteActivity(this);
        super.onDestroy();
    }

    /** An intent for cls that carries the parameter to its initDatas. */
    public static Intent intentFor(Context context, Class<?> cls, JumpParameter parameter) {
        Intent intent = new Intent(context, cls);
        if (parameter != null) {
            String id = String.valueOf(++nextParameterId);
            PARAMETERS.put(id, parameter);
            intent.putExtra(PARAMETER_KEY, id);
        }
        return intent;
    }

    public void jump(Class<?> cls) {
        jump(cls, null);
    }

    public void jump(Class<?> cls, JumpParameter parameter) {
        startActivity(intentFor(me, cls, parameter));
    }

    public void jumpForResult(Class<?> cls, int requestCode) {
        startActivityForResult(intentFor(me, cls, null), requestCode);
    }

    /** The parameters answered to the activity that jumped here; the result set with setResult stays as it is. */
    public JumpParameter response;

    public void setResponse(JumpParameter response) {
        this.response = response;
    }

    public void toast(Object message) {
        android.widget.Toast.makeText(this, String.valueOf(message), android.widget.Toast.LENGTH_SHORT).show();
    }

    public void showIME(boolean show, EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            editText.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
