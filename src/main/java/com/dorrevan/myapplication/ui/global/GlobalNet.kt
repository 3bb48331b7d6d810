/*
 * Uploads local image files and returns a list of URLs in the same order as the input. Paths
 * starting with "http" are kept as they are, and each other path becomes a "file" form part. If
 * nothing needs uploading, the callback runs at once with the input. Otherwise JNet.rNet delivers
 * an ImageBean and each local path is swapped for the next returned URL.
 */
package com.dorrevan.myapplication.ui.global

import com.dorrevan.myapplication.bean.ImageBean
import com.dorrevan.myapplication.controller.BaseView
import com.dorrevan.myapplication.net.Api
import com.dorrevan.myapplication.net.JNet

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

object GlobalNet {
    fun updateImage(path: String, view: BaseView, success: (List<String>) -> Unit) {
        updateImage(listOf(path), view, success)
    }

    fun updateImage(path: List<String>, view: BaseView, success: (List<String>) -> Unit) {
        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)

        val needList = path.toMutableList()
        val uploadList = ArrayList<String>()
        for (index in path.indices) {
            // Already remote entries are skipped here, but they keep their place in needList.
            if (path[index].startsWith("http")) continue
            val file = File(path[index])
            uploadList.add(path[index])
            requestBody.addFormDataPart(
                "file",
                file.name,
                RequestBody.create(MediaType.parse("multipart/form-data"), file)
            )
        }
        //无需上传 直接回调
        if (uploadList.isEmpty()) return success(path)
        val bodyInfo = requestBody.build()
        val observable = Api.INSTANCE().uploadImg(bodyInfo)
        JNet.rNet(observable, view, true) { bean: ImageBean ->
            needList.indices.forEach { index ->
                if (File(needList[index]).exists()) {
                    // removeAt(0) consumes bean.urls in order, so the returned URLs must follow
                    // the order the parts were added.
                    needList[index] = bean.urls.removeAt(0)
                }
            }
            success.invoke(needList)
        }
    }
}
