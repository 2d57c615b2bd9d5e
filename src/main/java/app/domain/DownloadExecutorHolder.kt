package app.domain

import java.util.concurrent.ExecutorService

/**
 * <pre>
 *      desc   : 下载线程池，由使用者首次下载时创建
 * </pre>
 */
object DownloadExecutorHolder {
    @JvmField
    var executor: ExecutorService? = null
}
