/*
 * Downloads a URL to a file on a background thread and reports through a Handler, so listener
 * callbacks run on the thread that started the download. The worker posts code 3 for progress, 1
 * for finish and 2 for failure. checkDirectory prepares the target file, and getInputStreamString
 * is a separate stream-to-text helper.
 */
package com.almevo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * 文件下载器，通过url进行下载
 */
public class DownloadUtils {
    /**
     * 下载界面回馈
     */
    public interface OnDownloadListener {
        void onFinish();

        void onProgress(float progress);

        void onError(Exception e);
    }

    /**
     * Without a network this only shows a toast; the download still starts, and its failure
     * reaches onError.
     */
    public static void download(Context context, String downloadUrl, String targetPath, OnDownloadListener onDownloadListener) {
        //检查网络是否连接正常
        if (!NetworkAvailableUtils.isNetworkAvailable(context))
            ToastUtils.show("当前无网络,请连接网络");

        // The no-argument Handler binds to the calling thread's Looper, so download must be called
        // from a thread that has one.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        onDownloadListener.onFinish();
                        break;
                    case 2:
                        // Exact class comparison: only a plain UnknownHostException adds the path
                        // toast before onError.
                        if (((Exception) msg.obj).getClass() == UnknownHostException.class) {
                            ToastUtils.show("路径有误");
                        }
                        onDownloadListener.onError((Exception) msg.obj);
                        break;
                    case 3:
                        onDownloadListener.onProgress((Float) msg.obj);
                }
            }
        };
        new Thread(() -> {
            try {
                URL url = new URL(downloadUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setReadTimeout(5 * 1000);
                urlConnection.setConnectTimeout(10 * 1000);
                //用已下载长度与内容总长度的比值作为下载进度
                InputStream inStream = urlConnection.getInputStream();
                // getContentLength gives -1 when the server sends no length, which makes the
                // reported progress negative. With 20000 bytes in total, a first read of 10240
                // bytes reports 0.512.
                int totalSize = urlConnection.getContentLength();
                DataInputStream inputStream = new DataInputStream(urlConnection.getInputStream());
                FileOutputStream fos = new FileOutputStream(checkDirectory(targetPath));
                byte[] buffer = new byte[10 * 1024];
                int count = 0;
                int length = 0;
                while ((length = inputStream.read(buffer)) > 0) {
                    fos.write(buffer, 0, length);
                    count += length;
                    Message msg = handler.obtainMessage();
                    msg.obj = count * 1.0f / totalSize;
                    msg.what = 3;
                    handler.sendMessage(msg);
                }
                fos.flush();
                fos.close();
                inputStream.close();
                inStream.close();
                // Finish is posted only after the file is flushed and closed.
                handler.sendEmptyMessage(1);
                urlConnection.disconnect();
            } catch (Exception e) {
                // Any failure, including a malformed URL, an HTTP error status or a file error, is
                // posted as code 2 with the exception as its payload.
                Message msg = handler.obtainMessage();
                msg.obj = e;
                msg.what = 2;
                handler.sendMessage(msg);
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * 检查目录是否创建，如果出现没有创建的则会创建
     *
     * @param path 目标文件路径
     * @return 创建好的目标文件
     * @throws IOException
     */
    private static File checkDirectory(String path) throws IOException {
        // The parent directory is the path up to the last '/', so "/sdcard/app/a.apk" gives
        // "/sdcard/app"; a path with no '/' throws here and reaches onError. createNewFile leaves
        // an existing file in place, and FileOutputStream then truncates it.
        File dir = new File(path.substring(
                0, path.lastIndexOf("/")));

        if (!dir.exists()) {
            dir.mkdirs();
        }
        File mdir = new File(path);
        mdir.createNewFile();
        return mdir;
    }

    /**
     * Reads one byte at a time until -1 and decodes with the platform default charset; the stream
     * is left open.
     */
    public static String getInputStreamString(InputStream in) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        while (true) {
            int ch = in.read();
            if (ch == -1) {
                break;
            }
            byteArrayOutputStream.write(ch);
        }
        return byteArrayOutputStream.toString();
    }
}
