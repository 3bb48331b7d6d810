/*
 * Creates an account from a nickname, phone number and SMS code. Text listeners copy the nickname,
 * phone and code into a shared RegisterParams, and the code request adds its token. The register
 * button sends that object only after the terms box has been ticked and the fields pass their
 * checks. On success it saves the token, shop id and user id, opens the home screen, and closes
 * both the login screen and this one.
 */
package com.dorrevan.myapplication.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrevan.myapplication.BaseWorkActivity;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.WebActivity;
import com.dorrevan.myapplication.net.Api;
import com.dorrevan.myapplication.net.JNet;
import com.dorrevan.myapplication.ui.home.HomeActivity;
import com.dorrevan.myapplication.ui.login.bean.RegisterParams;
import com.dorrevan.myapplication.ui.widget.CountDownTextView;
import com.dorsatia.guanjia.ui.window.Windows;
import com.gyf.barlibrary.ImmersionBar;
import com.almevo.utils.AndroidBug5497Workaround;
import com.almevo.utils.SPUtils;
import com.almevo.utils.ToastUtils;
import com.almevo.widget.JEditText;
import com.almevo.widget.JImageView;
import com.almevo.widget.JTextView;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.AppManager;
import com.kongzue.baseframework.util.JumpParameter;
import com.lx.xiaolongbao.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@Layout(R.layout.activity_regist)
@SwipeBack(true)
public class RegistActivity extends BaseWorkActivity {
    @BindView(R.id.tms)
    CountDownTextView tms;
    @BindView(R.id.iv_register)
    JImageView ivRegister;
    @BindView(R.id.iv_check)
    JImageView ivCheck;
    @BindView(R.id.tv_agree)
    JTextView tvAgree;
    @BindView(R.id.et_name)
    JEditText etName;
    @BindView(R.id.et_phone)
    JEditText etPhone;
    @BindView(R.id.et_sms)
    JEditText etSms;
    @BindView(R.id.type)
    JTextView mType;
    @BindView(R.id.back)
    JImageView back;

    /**
     * Whether the terms checkbox is ticked. It starts false, so registering needs at least one tap
     * on the checkbox first.
     */
    boolean isCheck = false;
    RegisterParams registerParams;

    @Override
    public void initViews() {
        registerParams = new RegisterParams();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        AndroidBug5497Workaround.assistActivity(this);
    }

    @Override
    public void setEvents() {
        // Configured like the login screen's code button: a plain seconds count, no clicks while
        // counting, and a click starts a code request.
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

        etName.setOnChangedAfterTextListener(s -> {
            registerParams.setNickName(s);
        });

        etPhone.setOnChangedAfterTextListener(s -> {
            registerParams.setPhoneNum(s);
        });

        etSms.setOnChangedAfterTextListener(s -> {
            registerParams.setCode(s);
        });
    }

    /**
     * Same code request as on the login screen, but the returned code token goes into
     * registerParams.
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
            registerParams.setCodeToken(bean.getToken());
            return null;
        });

    }

    @OnClick({R.id.iv_register, R.id.iv_check, R.id.tv_agree, R.id.type, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_register:
                // Registration is blocked with a warning until the terms box is ticked, and no
                // loading indicator is shown in that case.
                if (!isCheck) {
                    ToastUtils.w("请查看并同意使用条款和隐私政策");
                    return;
                }
                onShowLoading();
                register();
                break;
            case R.id.iv_check:
                // Each tap flips the flag and mirrors it in the checkbox's selected state, so the
                // two stay in step.
                isCheck = !isCheck;
                ivCheck.setSelected(isCheck);
                break;
            case R.id.tv_agree:
                WebActivity.Companion.launch(me, "http://app.example/agreement/");
                break;
            case R.id.type:
                // The chosen business type is only shown in mType and is not copied into
                // registerParams here.
                Windows.INSTANCE.showBusinessType(me, type -> {
                    mType.text(type);
                    return null;
                });
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Checks nickname, phone and code in that order. The first failure shows its warning and hides
     * the loading indicator that onClick showed. The request body comes from registerParams, not
     * from these local reads.
     */
    private void register() {
        String phone = etPhone.getString();
        String sms = etSms.getString();
        if (TextUtils.isEmpty(etName.getString())) {
            onHideLoading();
            ToastUtils.w("请输入昵称");
            return;
        }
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
        if (!TextUtils.isEmpty(sms)) {
            JNet.INSTANCE.rNet(Api.INSTANCE().register(registerParams), this, bean -> {
                SPUtils.put("token", bean.getToken());
                SPUtils.put("shopId", bean.getUser().getShopId());
                SPUtils.put("userId", bean.getUser().getUserId());
                startActivity(new Intent(me, HomeActivity.class));
                // Closes any open login screen through the framework's activity manager, so it is
                // not left beneath the home screen.
                AppManager.getInstance().killActivity(LoginActivity.class);
                finish();
                return null;
            });
        }
    }


    @Override
    public void initDatas(JumpParameter parameter) {

    }
}
