// Stand-in for EasyPhotos (not served by any registry): takes a photo with the system camera
// (into a file shared through the FileProvider authority) or picks photos with the system's
// content picker, and hands their paths to the callback through a headless fragment.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;

public class EasyPhotos {
    private final FragmentActivity activity;
    private final boolean camera;
    private String authority;
    private int count = 1;

    private EasyPhotos(Activity activity, boolean camera) {
        this.activity = (FragmentActivity) activity;
        this.camera = camera;
    }

    public static EasyPhotos createCamera(Activity activity) {
        return new EasyPhotos(activity, true);
    }

    public static EasyPhotos createAlbum(Activity activity, boolean isShowCamera, ImageEngine engine) {
        // isShowCamera and engine are ignored in this stub, while EasyPhotos opens its own album,
        // which can offer a camera entry and loads thumbnails through the engine.
        return new EasyPhotos(activity, false);
    }

    public EasyPhotos setFileProviderAuthority(String authority) {
        this.authority = authority;
        return this;
    }

    public EasyPhotos setCount(int count) {
        this.count = count;
        return this;
    }

    public void start(SelectCallback callback) {
        Intent intent;
        File output = null;
        if (camera) {
            output = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(),
                    "IMG_" + System.currentTimeMillis() + ".jpg");
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, authority, output))
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            // The count only switches multiple selection on here and sets no upper limit, while
            // EasyPhotos caps the number of photos picked at that count.
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
        }
        ResultFragment fragment = new ResultFragment();
        fragment.callback = callback;
        fragment.output = output;
        fragment.intent = intent;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "easyphotos").commitNow();
    }

    /** Starts the picker and turns its answer into photos. */
    public static class ResultFragment extends Fragment {
        SelectCallback callback;
        File output;
        Intent intent;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            startActivityForResult(intent, 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            ArrayList<Photo> photos = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && output != null) {
                photos.add(new Photo(output.getAbsolutePath()));
            } else if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) photos.add(new Photo(path(clip.getItemAt(i).getUri())));
                } else if (data.getData() != null) {
                    photos.add(new Photo(path(data.getData())));
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commit();
            if (!photos.isEmpty()) callback.onResult(photos, false);
        }

        private static String path(Uri uri) {
            // A content URI comes back here as its URI string and not as a file path, unlike
            // EasyPhotos, whose Photo path is a file path.
            return "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        }
    }
}
