/*
 * Settings screen with a title bar whose back action closes it, plus entries for privacy and
 * logout. Logout asks the server through Api to end the session, scheduled from io to main. On
 * success or error alike, it then resets the stored session keys, closes every open activity and
 * opens LoginActivity.
 */
package com.dorrevan.myapplication.ui;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrevan.myapplication.BaseWorkActivity;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.net.Api;
import com.dorrevan.myapplication.net.RxScheduler;
import com.dorrevan.myapplication.ui.common.PrivacyActivity;
import com.dorrevan.myapplication.ui.login.LoginActivity;
import com.dorrevan.myapplication.ui.widget.UCTitleBar;
import com.gyf.barlibrary.ImmersionBar;
import com.almevo.utils.SPUtils;
import com.almevo.widget.JTextView;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;

@Layout(R.layout.activity_setup)
@SwipeBack(true)
public class SetupActivity extends BaseWorkActivity {

    @BindView(R.id.titleBar)
    UCTitleBar titleBar;
    @BindView(R.id.tv_change_pass)
    JTextView tvChangePass;
    @BindView(R.id.tv_agree)
    JTextView tvAgree;
    @BindView(R.id.tv_logout)
    JTextView tvLogout;

    @Override
    public void initViews() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        titleBar.setTitleText("设置");
        titleBar.setBackEvent(view -> finish());
    }

    @Override
    public void initDatas(JumpParameter parameter) {
    }

    @Override
    public void setEvents() {
    }

    /**
     * tv_change_phone is listed for clicks even though no field is bound to it. The binding wires
     * it by id alone, so it must still exist in the layout.
     */
    @OnClick({R.id.tv_change_pass, R.id.tv_change_phone, R.id.tv_agree, R.id.tv_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change_pass:
                break;
            case R.id.tv_change_phone:
                break;
            case R.id.tv_agree:
                PrivacyActivity.Companion.launch(this);
                break;
            case R.id.tv_logout:
                // The server ends the session first; whatever it answers, the app logs out.
                Api.INSTANCE().userlogout().compose(RxScheduler.Obs_io_main()).subscribe(reply -> logout(), error -> logout());
                break;
        }
    }

    private void logout() {
        // The session keys are reset to blank values: shopId to 0, and token and userId to empty
        // strings.
        SPUtils.put("shopId", 0);
        SPUtils.put("token", "");
        SPUtils.put("userId", "");
        // The logged-in screens close too, so Back from login can't return into them.
        com.almevo.base.AppManager.getInstance().finishAllActivity();
        // LoginActivity is started after the stack is cleared, so it is the screen left running.
        jump(LoginActivity.class);
        finish();
    }
}
