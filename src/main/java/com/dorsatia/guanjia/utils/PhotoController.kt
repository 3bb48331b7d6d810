/*
 * Wraps image picking and compression. Each picker entry point first requests camera and storage
 * permissions, and only once they are granted opens a Matisse image-only picker, optionally with
 * camera capture, limited to maxCount picks. The caller gets the choice in its own result callback
 * under requestCode and reads the paths with obtainPathResult. Those paths then go to Luban
 * through compress, which reports each compressed file separately through ThreadUtils.post.
 */
package com.dorsatia.guanjia.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.PermissionUtils
import com.dorrevan.myapplication.controller.MyImageEngine
import com.dorrevan.myapplication.ktext.toastW
import com.dorsatia.guanjia.ui.window.Windows
import com.almevo.utils.PackageInfoUtils
import com.almevo.utils.ThreadUtils
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

object PhotoController {
    fun openPhoto(fragment: Fragment, maxCount: Int, andCamera: Boolean, requestCode: Int) {
        val activity = fragment.requireActivity()
        // Launching from the fragment sends the picker result to that fragment rather than to its
        // activity.
        requestedPermissions(activity) {
            val matisse = Matisse.from(fragment)
                    .choose(MimeType.ofImage())
            if (andCamera) {
                // The authority string names the FileProvider that Matisse uses to save camera
                // captures.
                matisse.capture(true)
                        .captureStrategy(CaptureStrategy(true, "com.dorrevan.myapplication.fileprovider"))
            }
            matisse.maxSelectable(maxCount)
                    .imageEngine(MyImageEngine())
                    .forResult(requestCode)
        }
    }

    fun requestedPermissions(activity: Activity, block: () -> Unit) {
        val permission = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // With FullCallback, block runs only when every requested permission is granted; any
        // denial goes to onDenied instead.
        PermissionUtils.permission(*permission).callback(object : PermissionUtils.FullCallback {
            override fun onGranted(permissionsGranted: MutableList<String>) {
                block()
            }

            override fun onDenied(permissionsDeniedForever: MutableList<String>, permissionsDenied: MutableList<String>) {
                // Permanently denied permissions can no longer be requested, so a popup offers to
                // open the permission settings; otherwise a short toast is shown.
                if (permissionsDeniedForever.isNotEmpty()) {
                    Windows.showTitlePopWin(
                            activity,
                            "权限未开启, 功能将无法正常使用",
                            "前往设置-权限管理, 打开权限"
                    ){
                        PackageInfoUtils.openPermissionManage(activity)
                    }
                } else {
                    toastW("权限被拒绝, 功能将无法正常使用")
                }
            }
        }).request()
    }

    fun openPhoto(activity: Activity, maxCount: Int, andCamera: Boolean, requestCode: Int) {
        requestedPermissions(activity) {
            val matisse = Matisse.from(activity)
                    .choose(MimeType.ofImage())
            if (andCamera) {
                matisse.capture(true)
                        .captureStrategy(CaptureStrategy(true, "com.dorrevan.myapplication.fileprovider"))
            }
            matisse.maxSelectable(maxCount)
                    .imageEngine(MyImageEngine())
                    .forResult(requestCode)
        }
    }

    fun compress(context: Context, pathList: List<String>?, block: (File) -> Unit) {
        Luban.with(context).apply {
            if (pathList != null) {
                // ignoreBy(100) makes Luban leave files under 100 KB uncompressed; onSuccess fires
                // once per path, so block is called once per file. A null list or a failed file
                // produces no callback.
                load(pathList).ignoreBy(100).setCompressListener(object : OnCompressListener {
                    override fun onSuccess(file: File) {
                        ThreadUtils.post { block(file) }
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onStart() {

                    }
                }).launch()
            }
        }
    }

    /**
     * Reads the selected file paths from the picker's result Intent.
     */
    fun obtainPathResult(data: Intent): List<String> = Matisse.obtainPathResult(data)

    /**
     * Same flow as the lambda version, for callers that use the OnResultsListener interface;
     * pathList must be non-null here.
     */
    fun compress(context: Context, pathList: List<String>, onResultsListener: OnResultsListener<File>) {
        Luban.with(context).apply {
            load(pathList).ignoreBy(100).setCompressListener(object : OnCompressListener {
                override fun onSuccess(file: File) {
                    ThreadUtils.post { onResultsListener.onResults(file) }
                }

                override fun onError(e: Throwable) {

                }

                override fun onStart() {

                }
            }).launch()
        }
    }

    interface OnResultsListener<T>{
        fun onResults(t:T)
    }
}
