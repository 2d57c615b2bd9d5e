package app.domain

/**
 * <pre>
 *      desc   : 在下载线程池中执行的任务
 * </pre>
 */
class DownloadTask(private val block: () -> Unit) : Runnable {

    override fun run() {
        block()
    }
}
