/*
 * Extends an HTTP download task for material downloads, adding work after the base class has
 * handled completion or failure. On completion, it starts a background request carrying this
 * task's id, then reports the resource name, the URL's extension and a success flag. On failure,
 * it reports the same values with the flag false. fullpath builds the local target file.
 */
package com.draremex.academy.me.materialdownload.vo

import com.draremex.academy.me.materialdownload.analyze.BuryingPointUtil
import com.draremex.academy.me.materialdownload.api.request.SaveDownloadRecordRequest
import com.draremex.academy.me.materialdownload.downloader.http.HXHttpDownloadExecutor
import com.draremex.academy.me.materialdownload.downloader.http.HXHttpDownloadTask
import com.draremex.academy.me.materialdownload.downloader.http.HXHttpResource
import com.draremex.academy.network.RequestExcutor
import com.draremex.academy.utils.FileUtils
import com.sobot.chat.utils.MD5Util
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MaterialDownloadTask(resource: HXHttpResource, var id:Long) : HXHttpDownloadTask(resource) {

    override fun handleCompleted(executor: HXHttpDownloadExecutor) {
        super.handleCompleted(executor)
        // The request is launched without being awaited, so the report call below runs before the
        // server request finishes.
        GlobalScope.launch(Dispatchers.IO) {
            // 保存下载信息到服务器
            RequestExcutor.execute(null, SaveDownloadRecordRequest(id))
        }
        BuryingPointUtil.INSTANCE.mediaDownloadResult(resource.name ?: "", resource.url.substringAfterLast("."), true)
    }

    override fun handleFailure(executor: HXHttpDownloadExecutor, e: Throwable) {
        super.handleFailure(executor, e)
        BuryingPointUtil.INSTANCE.mediaDownloadResult(resource.name?:"", resource.url.substringAfterLast("."), false)
    }

    override fun fullpath(): String {
        val ext = fileNamePart(resource.url.split(".").last())
        val dir = FileUtils.getDstDir("Document/Material")
        // Example: name "Unit 1/Notes" and a URL ending in "b.pdf" give "<dir>/Unit 1_Notes_<MD5
        // of URL>.pdf". The digest keeps same-named files from different URLs apart, and a null
        // name becomes the text null.
        return "${dir.path}${File.separator}${fileNamePart(resource.name)}_${MD5Util.encode(resource.url)}.${ext}"
    }

    /**
     * Replaces path separators with underscores so the name and extension each stay a single path
     * segment inside the target directory; null stays null.
     */
    private fun fileNamePart(value: String?): String? =
        value?.replace('/', '_')?.replace('\\', '_')?.replace(File.separatorChar, '_')
}
