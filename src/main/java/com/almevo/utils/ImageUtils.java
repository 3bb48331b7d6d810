/*
 * Loads images with Picasso, either straight into an ImageView or on a new worker thread whose
 * result is posted through a Handler to a callback on the calling thread. It also writes bitmaps
 * as timestamp-named PNG files and announces them to the media scanner, scales bitmaps to a target
 * width, and decodes bitmaps from app assets. The asynchronous loaders create their Handler on the
 * calling thread, so they must be called from a thread with a Looper.
 */
package com.almevo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    public static void loadBitmapPicasso(Context context, String url, ImageView iv) {
        // A null or empty URL returns at once and leaves whatever the ImageView already shows.
        if (url == null || url.length() == 0)
            return;
        Picasso.get().load(url).into(iv);
    }

    public static void getBitmapPicasso(Context context, String url, OnLoadFinish onLoadFinish) {
        // Passing 0 for both sizes means the image is loaded at its natural size, with no resize.
        getBitmapPicasso(context, url, 0, 0, onLoadFinish);
    }


    public static void getBitmapPicasso(Context context, String url, int wide, int height, OnLoadFinish onLoadFinish) {
        getBitmapPicasso(context, url, wide, height, false, onLoadFinish);
    }

    /**
     * The callback never fires for a null or empty URL or when loading throws an IOException, and
     * fires with null only if isResultAllowsNull is true.
     */
    public static void getBitmapPicasso(Context context, String url, int wide, int height, boolean isResultAllowsNull, OnLoadFinish onLoadFinish) {
        if (url == null || url.length() == 0)
            return;

        // The no-argument Handler binds to the Looper of the thread running this method, so
        // onFinish runs on that thread and not on the worker.
        Handler handler = new Handler() {

            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                Bitmap bitmap = (Bitmap) msg.obj;
                onLoadFinish.onFinish(bitmap);
            }
        };

        // Picasso's blocking get() runs on this separate thread, so the caller is not blocked
        // while the image downloads.
        new Thread(() -> {

            Bitmap bitmap;
            try {
                // If either size is 0, both are ignored; for example, 200 by 0 loads the full-size
                // image.
                if (wide == 0 || height == 0)
                    bitmap = Picasso.get().load(url).get();
                else
                    bitmap = Picasso.get().load(url).resize(wide, height).get();
                // With the default of false, a null bitmap is dropped and the caller gets no
                // callback at all.
                if (isResultAllowsNull || bitmap != null) {
                    Message msg = handler.obtainMessage();
                    msg.obj = bitmap;
                    handler.sendMessage(msg);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }).start();
    }

    /**
     * 保存图片
     *
     * @param activity 上下文
     * @param bitmap   图片Bitmap
     * @param path     图片保存路径
     */
    public static String saveBitmap(Activity activity, Bitmap bitmap, String path) {
        if (bitmap == null) {
            ToastUtils.show("图片正在加载中, 请稍后重试");
            return null;
        }
        // One timestamp is reused so that the file written and the path reported are the same,
        // named "<millis>.png" under path.
        long currentTimeMillis = System.currentTimeMillis();
        if (!saveBmpToSd(bitmap, path + "/" + currentTimeMillis + ".png")) {
            ToastUtils.show("保存失败");
            return null;
        }

        // The path is rebuilt from the same string, and the broadcast below lets gallery apps
        // index the new file.
        File file = new File(path + "/" + currentTimeMillis + ".png");
        ToastUtils.show("图片已保存至 " + file.getPath());
        // 更新相册
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(file));
        activity.sendBroadcast(intent); // 告诉已经创建了新文件
        // The caller gets the saved path, or null after a toast on a missing bitmap or a failed
        // write.
        return file.getPath();
    }

    /**
     * 保存图片
     *
     * @param bm     图片Bitmap
     * @param picDir 图片保存路径
     * @return 是否保存成功
     */
    public static boolean saveBmpToSd(Bitmap bm, String picDir) {
        if (bm == null) return false;

        // 外部存储未挂载时无法保存
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }

        // The parent directory is everything before the last '/', so "a/b/c.png" gives "a/b". A
        // picDir with no '/' makes substring throw.
        File dirs = new File(picDir.substring(0, picDir.lastIndexOf("/")));
        if (!dirs.exists()) {
            // The mkdirs result is not checked; if it fails, createNewFile below throws and the
            // method returns false.
            dirs.mkdirs(); // 创建文件夹
        }

        File file = new File(picDir);//将要保存图片的路径
        try {
            // createNewFile's false result for an existing file is ignored, so the stream below
            // overwrites it.
            file.createNewFile();//在文件夹目录下创建我们的图片文件
        } catch (FileNotFoundException e) {
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        FileOutputStream baos;
        try {
            baos = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value of 100 for this format.
            bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
            baos.flush();
            baos.close();
        } catch (FileNotFoundException e) {
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    public static void getBitmap(Uri uri, Context context, OnBitmapLoadListener listener) {
        // Defaults to a target width of 480; the height of 800 is passed on, but the scaling step
        // uses the width alone.
        getBitmap(uri, context, 480, 800, listener);
    }

    public static void getBitmap(Uri uri, Context context, int wide, int height, OnBitmapLoadListener listener) {
        // Scaling happens in this handler on the calling thread, not on the worker thread.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                Bitmap bitmap = getBitmap((Bitmap) msg.obj, wide);
                listener.onLoaded(bitmap);
            }
        };
        new Thread(() -> {
            // Unlike getBitmapPicasso, a message is always sent, so the listener receives null
            // when loading fails.
            Bitmap bitmap = null;
            try {
                bitmap = Picasso.get().load(String.valueOf(uri)).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Message msg = handler.obtainMessage();
            msg.obj = bitmap;
            handler.sendMessage(msg);
        }).start();
    }

    /**
     * Scales uniformly by wide / width. For example, a 1000×500 image with wide 480 gets factor
     * 0.48 and becomes 480×240.
     */
    public static Bitmap getBitmap(@Nullable Bitmap bitmap, int wide) {
        if (bitmap == null) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // The float cast prevents integer division, which would turn 480/1000 into 0.
        float scaleWidth = (float) wide / width;
        matrix.postScale(scaleWidth, scaleWidth);// 长和宽放大缩小的比例
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Returns null if the asset cannot be opened or decoded; the error is only logged.
     */
    public static Bitmap getAssetsBitmap(Context context, String iconPath) {
        Bitmap bitmap = null;
        AssetManager am = context.getResources().getAssets();
        try {
            InputStream is = am.open(iconPath);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public interface OnLoadFinish {
        void onFinish(Bitmap bitmap);
    }

    public interface OnBitmapLoadListener {
        void onLoaded(Bitmap bitmap);
    }
}
