/*
 * Signs a user in with a phone number and SMS code. Text listeners copy the phone and code fields
 * into a shared LoginParams, and a successful code request adds the returned code token to it. The
 * login button checks the fields and then sends that object. On success the token, shop id and
 * user id are stored in preferences, and the home screen opens in place of this one.
 */
package com.dorrevan.myapplication.ui.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrevan.myapplication.BaseWorkActivity;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.net.Api;
import com.dorrevan.myapplication.net.JNet;
import com.dorrevan.myapplication.ui.home.HomeActivity;
import com.dorrevan.myapplication.ui.login.bean.LoginParams;
import com.dorrevan.myapplication.ui.widget.CountDownTextView;
import com.gyf.barlibrary.ImmersionBar;
import com.almevo.utils.SPUtils;
import com.almevo.utils.ToastUtils;
import com.almevo.widget.JEditText;
import com.almevo.widget.JImageView;
import com.almevo.widget.JTextView;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;
import com.lx.xiaolongbao.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@Layout(R.layout.activity_login)
@SwipeBack(true)
public class LoginActivity extends BaseWorkActivity {
    @BindView(R.id.tms)
    CountDownTextView tms;
    @BindView(R.id.iv_login)
    JImageView ivLogin;
    @BindView(R.id.tv_register)
    JTextView tvRegister;
    @BindView(R.id.et_phone)
    JEditText etPhone;
    @BindView(R.id.et_sms)
    JEditText etSms;


    /**
     * Request body for login, filled piecemeal by the text listeners and the code request, so it
     * holds the latest field contents rather than a snapshot taken at click time.
     */
    LoginParams loginParams;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public void onHideLoading() {
        super.onHideLoading();
    }

    @Override
    public void onShowLoading() {
        super.onShowLoading();
    }

    @Override
    public void initViews() {
        // Fixed user type sent with every login from this screen.
        loginParams = new LoginParams();
        loginParams.setUserType("USER");
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Drops any stored token when the login screen is set up, so a previous session does not
        // carry over.
        SPUtils.remove("token");
    }

    @Override
    public void setEvents() {
        // Sets up the code button to show the remaining seconds as a plain number with an "s"
        // suffix and to ignore clicks while counting; a click starts a code request.
        tms.setNormalText("获取验证码")
                .setCountDownText("", "s")
                .setCloseKeepCountDown(false)
                .setCountDownClickable(false)
                .setShowFormatTime(false)
                .setIntervalUnit(TimeUnit.SECONDS)
                .setOnCountDownStartListener(() -> {
                })
                .setOnCountDownTickListener(millisUntilFinished -> Log.e("------", "onTick: " + millisUntilFinished))
                .setOnCountDownFinishListener(() -> {
                })
                .setOnClickListener(v -> {
                    getSms();
                });

        etSms.setOnChangedAfterTextListener(s -> {
            loginParams.setCode(s);
        });

        etPhone.setOnChangedAfterTextListener(s -> {
            loginParams.setPhoneNum(s);
        });
    }

    /**
     * Requests an SMS code for the typed phone number, and an invalid number only shows a warning.
     * The request asks the server to send the code by SMS with type 0. Its callback starts a
     * 60-second countdown and keeps the returned token, which login must send along with the code.
     */
    private void getSms() {
        String phone = etPhone.getString();
        if (!CommonUtils.isMobile(phone)) {
            ToastUtils.w("请输入手机号");
            return;
        }
        Map<String, Object> map = new HashMap();
        map.put("type", 0);
        map.put("subject", phone);
        map.put("sendSms", true);
        JNet.INSTANCE.rNet(Api.INSTANCE().getSms(map), this, bean -> {
            tms.startCountDown(60);
            loginParams.setCodeToken(bean.getToken());
            return null;
        });

    }

    @OnClick({R.id.iv_login, R.id.tv_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_login:
                // The loading indicator is shown before login runs, so each early return in login
                // hides it again.
                onShowLoading();
                login();
                break;
            case R.id.tv_register:
                jump(RegistActivity.class);
                break;
        }
    }

    private void login() {
        String phone = etPhone.getString();
        String sms = etSms.getString();
        if (!CommonUtils.isMobile(phone)) {
            onHideLoading();
            ToastUtils.w("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(sms)) {
            onHideLoading();
            ToastUtils.w("请输入短信验证码");
            return;
        }
        // Validation reads the fields directly, but the request sends loginParams as the listeners
        // last filled it.
        JNet.INSTANCE.rNet(Api.INSTANCE().login(loginParams), this, bean -> {
            SPUtils.put("token", bean.getToken());
            SPUtils.put("shopId", bean.getUser().getShopId());
            SPUtils.put("userId", bean.getUser().getUserId());
            startActivity(new Intent(me, HomeActivity.class));
            finish();
            return null;
        });
    }

    @Override
    public void initDatas(JumpParameter parameter) {

    }
}
