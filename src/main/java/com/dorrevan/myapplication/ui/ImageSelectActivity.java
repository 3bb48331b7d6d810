/*
 * Lets the user add photos to a three-column grid, either by taking one with the camera or by
 * choosing several from the album. A click on tvShow opens a bottom menu built from datas. The
 * chosen entry starts EasyPhotos with selectCallback, which passes each returned path to Luban for
 * compression. Each compressed file's path is then appended to imageAdapter, so the grid grows one
 * image per successful compression.
 */
package com.dorrevan.myapplication.ui;

import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.adapter.ImageAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.kongzue.baseframework.BaseActivity;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.dialog.v3.BottomMenu;
import com.lx.xiaolongbao.utils.GlideEngine;
import com.dorrevan.myapplication.ui.widget.UCTitleBar;
import com.lx.xiaolongbao.widget.XTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@Layout(R.layout.activity_image_select)
@SwipeBack(true)
public class ImageSelectActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    UCTitleBar titleBar;
    @BindView(R.id.tv_show)
    XTextView tvShow;
    @BindView(R.id.rv)
    RecyclerView rv;

    ImageAdapter imageAdapter;
    /**
     * Menu labels whose order must match the switch positions in onViewClicked: 0 is camera, 1 is
     * album, 2 is cancel.
     */
    List<String> datas;

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        titleBar.setTitleText("图片选择");
        imageAdapter = new ImageAdapter(R.layout.item_image, null, this);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rv.setLayoutManager(manager);
        rv.setAdapter(imageAdapter);
        datas = new ArrayList<>();
        datas.add("拍照");
        datas.add("从相册中选中");
        datas.add("取消");
    }

    @Override
    public void initDatas(JumpParameter parameter) {

    }

    @Override
    public void setEvents() {

    }

    @OnClick(R.id.tv_show)
    public void onViewClicked() {
        BottomMenu.show(this, new ArrayAdapter<String>(this, R.layout.item_bottom_menu_img, datas), (text, position) -> {

            // Position 2, the cancel entry, matches no case, so choosing it starts nothing.
            switch (position) {
                case 0:
                    toast(text);
                    EasyPhotos.createCamera(this)
                            //配置FileProvider
                            .setFileProviderAuthority("com.dorrevan.myapplication.fileprovider")
                            .start(selectCallback);
                    break;
                case 1:
                    toast(text);
                    EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())
                            .setCount(9 - imageAdapter.getItemCount())//参数说明：最大可选数9
                            .start(selectCallback);
                    break;
            }

        });
    }

    /**
     * Shared by the camera and the album paths, so every returned photo is compressed before it is
     * shown.
     */
    SelectCallback selectCallback = new SelectCallback() {
        @Override
        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
            //这里就行处理选择的图片
            for (int i = 0; i < photos.size(); i++) {
                cameraPhotoHandle(photos.get(i).path);
            }

        }
    };

    private void cameraPhotoHandle(String imgPath) {
        Luban.with(this)
                .ignoreBy(100)
                .load(new File(imgPath))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The grid stores and shows the path of the compressed file, not the path
                        // of the original.
                        imageAdapter.addData(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();
    }


}
