/*
 * Builds a Umeng web-page share card with a fixed link, title, logo thumbnail and description,
 * then opens the share panel offering WeChat chat and WeChat Moments.
 */
package com.dorrevan.myapplication.controller;

import android.app.Activity;

import com.dorrevan.myapplication.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享
 */
public class ShareController {

    /**
     * Needs an Activity because the thumbnail resource and the share panel are both created
     * against it.
     */
    public static void share(Activity activity) {
        UMWeb web = new UMWeb("https://share.example/app/share.html");
        web.setTitle("冻品邦在线-找货、找店、找仓");//标题
        // The thumbnail comes from the logo mipmap resource, not from a network image.
        UMImage thumb = new UMImage(activity, R.mipmap.logo);
        web.setThumb(thumb);  //缩略图

        web.setDescription("90%冻品行业人在用，全面商家信息，海量真实用户点评，是您找货了解冻品信息的好帮手");//描述

        // setDisplayList limits the panel to the two WeChat targets; the panel is shown only by
        // the final open() call.
        new ShareAction(activity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {

                    }
                })
                .open();
    }
}
