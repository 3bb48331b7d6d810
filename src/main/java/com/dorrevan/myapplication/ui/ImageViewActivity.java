/*
 * Shows one fixed remote image under a title bar and logs every lifecycle callback under the ">>>"
 * tag with the activity name. It extends plain Activity, so onCreate sets the layout and calls
 * initViews itself.
 */
package com.dorrevan.myapplication.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrevan.myapplication.R;
import com.gyf.barlibrary.ImmersionBar;
import com.lx.xiaolongbao.widget.LXImageView;
import com.dorrevan.myapplication.ui.widget.UCTitleBar;

public class ImageViewActivity extends Activity {

    @BindView(R.id.titleBar)
    UCTitleBar titleBar;
    @BindView(R.id.iv)
    LXImageView iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(">>>", "ImageViewActivity:onCreate");
        // The layout has to be set before initViews, because binding looks up the views in it.
        setContentView(R.layout.activity_imageview);
        initViews();
    }

    public void initViews() {
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        titleBar.setTitleText("图片显示");

        // Glide loads the image off the main thread and puts it into iv once it is ready.
        Glide.with(this)
                .load("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1590399615053&di=9de075d8a580efd4d6e6bf324b6e1717&imgtype=0&src=http%3A%2F%2Fb-ssl.duitang.com%2Fuploads%2Fitem%2F201701%2F26%2F20170126142204_UFdRQ.jpeg")
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false)
                .into(iv);


    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e(">>>", "ImageViewActivity:onStart");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(">>>", "ImageViewActivity:onDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(">>>", "ImageViewActivity:onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(">>>", "ImageViewActivity:onResume");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e(">>>", "ImageViewActivity:onRestart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(">>>", "ImageViewActivity:onStop");
    }
}
