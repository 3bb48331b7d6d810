package com.dorrevan.myapplication.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信结果回调
 */
public class WXEntryActivity extends WXCallbackActivity {
}
