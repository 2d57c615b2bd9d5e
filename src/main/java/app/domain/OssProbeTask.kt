package app.domain

import android.text.TextUtils
import app.bean.DomainBean
import com.android.google.ExoPlayer2
import com.blankj.utilcode.util.SPUtils

// 线程任务：每个线程处理一部分数据
class OssProbeTask(
    private val start: Int,
    private val end: Int,
    private val encryptedHosts: MutableList<String>,
    private val webHostSuffix: String,
    private val callback: (DomainBean) -> Unit,
    private val threadCount: Int,
    private val secondTry: Boolean
) :
    Runnable {
    override fun run() {
        var result: DomainBean? = null
        loop@ for (i in start until end) {
            val encryptedHost = encryptedHosts[i]
            if (DomainManager.resolved) {
                break
            }
            var decryptedHost: String = encryptedHost
            if (!TextUtils.isEmpty(encryptedHost)) {
                try {
                    val bytes = ExoPlayer2.decrypt(
                        encryptedHost.toByteArray(Charsets.UTF_8),
                        "NdgeQi5sajVAF2or", "eHmEFBPwufRbHVJY", "AES/CBC/PKCS5Padding"
                    )
                    if (bytes != null) {
                        decryptedHost = String(bytes, Charsets.UTF_8)
                    }
                } catch (ignored: Exception) {
                }
            }

            var webHost = decryptedHost
            webHost += webHostSuffix
            val buildHostUrl = "https://$webHost"
            val httpContent = DomainManager.httpGet(buildHostUrl)
            if (!TextUtils.isEmpty(httpContent)) {
                result = DomainManager.parseDomainBean(httpContent, decryptedHost, encryptedHost)
                if (result != null) {
                    break@loop
                }
            }
        }
        if (null != result) {
            SPUtils.getInstance().put("requestDomainsFromFirst", "oss")
            DomainManager.onProbeSuccess(result, encryptedHosts, callback)
        } else if (!DomainManager.resolved) {
            // 在锁内减少计数：否则两个线程同时减少会丢失一次，回退就不会发生
            synchronized(DomainManager) {
                DomainManager.pendingTasks = DomainManager.pendingTasks - 1
                if (DomainManager.pendingTasks <= 0) {
                    if (secondTry) {
                        DomainManager.pendingTasks = threadCount
                        DomainManager.startGiteeProbes(
                            threadCount,
                            encryptedHosts,
                            callback,
                            !secondTry
                        )
                    } else {
                        // 域名均加载失败，使用缓存的域名
                        DomainManager.useCachedDomain(callback)
                    }
                }
            }
        }
    }
}
