package app.domain

import android.text.TextUtils
import app.bean.DomainBean
import app.bean.VersionBean
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.android.google.ExoPlayer2
import com.blankj.utilcode.util.SPUtils
import config.AppConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * <pre>
 *      desc   : 域名解析
 * </pre>
 */
object DomainManager {
    /**
     * 已解析到域名
     */
    var resolved = false

    /**
     * 待完成任务数量
     */
    var pendingTasks = 1

    /**
     * 请求域名使用的 client.
     */
    val httpClient: OkHttpClient

    /**
     * 初始化client.
     */
    init {
        val builder = OkHttpClient.Builder()
        //设置超时时间
        builder.connectTimeout(2000L, TimeUnit.MILLISECONDS)
        builder.readTimeout(2000L, TimeUnit.MILLISECONDS)
        builder.writeTimeout(2000L, TimeUnit.MILLISECONDS)
        //设置代理
        val proxySelector: ProxySelector = object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> {
                return listOf(Proxy.NO_PROXY)
            }

            override fun connectFailed(uri: URI, address: SocketAddress, failure: IOException) {}
        }
        builder.proxySelector(proxySelector)
        builder.proxy(Proxy.NO_PROXY)
        val userAgent = DomainInterceptor()
        builder.addInterceptor(userAgent)
        httpClient = builder.build()
    }

    /**
     * 编码后的host.
     */
    val encryptedHosts = listOf(
        "jsZEinCpGkv4WF3IEKQx3A==",
        "yrxhpVnaipEQ0x4cwbUl8Q==",
        "fF+1Y3XqCk1K0KOs7TnYUA==",
        "z8qe9PLzMbYfeBglD/MTBw==",
        "AnejsymylTSITF2QWviknA==",
        "adSnm5jtonIlTA2deflb/w==",
        "tFRwuT1wueFp5MDI2JXSBQ==",
        "YFn5v1/0Ko5lf0abAhkOLw==",
        "ncFvt5hIYFD5UOwXFUWbLg==",
        "enOmT7TclecJgdtDVSoZXA==",
        "P+o/LqOApeXYzO6qgbyLKA==",
        "Uh3934MM3emMq6X5u48Jcw==",
        "aXafgkukcz68cfTqBZB0BQ==",
        "B7b+OntlQ+2GmNY/NAFcpQ==",
        "VwFDOGHGj7zUMzBa/ZsdGg==",
        "NU74txr7gHQeS8g22UTSTQ==",
        "qGAtmcCU8m3y2lzn3jfyAg==",
        "A2jRyUqqzNVZvbZxK8vxjg==",
        "IrioZPuBnK4DKPLhuUt2Kw==",
        "SKS6cwBLzO61XPXPMBm82Q==",
        "uqRc3qgetoA8IvKer1ahQA==",
        "ZMk+/R7ZQFOkphVD20nK2B39/nznjNv2ExWwkFaCj6M=",
        "JVAb+ytWZXnuw+xSInaMzjePtS3x/inoeIgYszAsVqE=",
        "UdugrrMS/1eNEpEYZ/ecntUFPQ1H9QezjFaNNctapeg=",
        "rE4ahMswurEMyEfRFH8MPlEaP8/t3R4mRYgrMZvHTWw=",
        "3lmTIFKmjdU5U9CJ4owd3+edvZcJ+yk5DvUs520upQo=",
        "p5mk3jkMHKHA/Xir5Sx1rm75I9cjvkWidF3Rfyxlpho=",
        "HsiLBwoDcVuSfA3RsYQ+veeQ721UbzShhBcC9A0FhHA=",
        "B9bM7XOCxTFfd0oxPTUIYqZTyrbAcIKLsbwDV7VdAFA=",
        "sdamhlD6kAF7lkcwyGU4NsLSegRgL1KzQp/qCaooqeI=",
        "gCBDl6haxOdFAQbXNtg1HDjnbyKMTVHyKy4BuWTkxYU=",
        "VGCJ6ys7z8CLiE6OGAkYqi6lmVA9fVEwa28Ze6dEPNk=",
        "HTHqs6yQFETi4lpmDiv/tAOwuQYHQoxK6kclLoK2rDQ=",
        "SCROiaqqnL5z3e3rO4x01GWlzR9k3pSVPvveCjgz7eM=",
        "SFYbLCHZ5LQSDkqGx5eLXWdlv80HPTqhu2HBezRzKso=",
        "JpjTR1Gn4ZDpNMcP4ehTzZNN2ulcwJAy4gZrgVcg6Qc=",
        "zGK31DjZi3jBylysuCgF6Sw1tOKmFLSNl6U7U6l+W+w=",
        "cUYZEwZYCgKPsApgI3UJb6WptjTM7V5q86hn3eyubYA=",
        "6BSfwghRztzB2Gz2Fn8IyVqhM6kz/OtHuHwvInHISgo=",
        "9g1tvVHCXlKpuAtHCb0005JNIwLlTHFy7W/uPDlzHHQ=",
        "SfEcBys36lfQoVDqb5cyh+Oqm4IBQ/LrQ1VHXAjo4Gc=",
        "OzbR1HeXRkvywBGHQcr3t2JAcsz7eDIuSQMmana8YiM=",
        "wZ9LfjbwsGKJPIAM34W1Pt2pa3il9yaSII0ocFI1Xoo=",
        "sh0uHjZ1tsNqsajVCrSnOUJkGWbwDa7b4qQSig4M8+w=",
        "gB31i81JVb1dkDkfqAoC+EmfcutnXoDwL9vvDuKHloI=",
        "EFgkJgbSO+QxKdjslWrRf7TFeTqCSICWSWWW26s2tck=",
        "RBPLum7qjEFYhrS6HcqJjs4SVtt+f2+X5QLRCEolGN4=",
        "eJEISZ8gxwp2rs/kNaLHoR2ACbQ6X5A+mzWHfyB4orE=",
        "m1cUHuWikB17dJR0hwybXsGnTqxB1nKz3pNqv1zd3g8=",
        "uZ5Csy6PSpf+6sX4Yp4XmNwO1NuI+0KfXjZwA1+2DNs=",
        "JkKEdYqDaYkvmaiaxD2AAhzvtgX8/BDWwVlkW2Zy/04=",
        "8E8NoDgP/p7MmNL1rp05ChB2x/EBETXN2kkdCKNoO/s=",
        "uxYOc8Q/RJRetLxDACSKKar0OTrJh6YuNvKnePwg3T8=",
        "sQQWqCeUez+gGCoDUPQsrfaxmj0aEZcCQ5URNHu6Jic=",
        "lAt4aur09AkhLeM9oglQ895L6L17UxR/3rPoDj601Ew=",
        "Lj74IQMweHTmG5AWf9rwzsSiZ2hsriaphakxbzfudyE=",
        "ej1ChToxuEj0D54hlKf7wZwDyptLem7EZ7oWxqG8wzc=",
        "6K/ygeqAPwO5nWt/88bmfXadUCY1eB8tmsTehiiWxF4=",
        "aiiR+Y21JmOggbEQvHAQZDV5415pL2OrM1Og6DexgUc=",
        "UDUdW+wWe4GA6YNKpzUn4oUY87PhmiM9F0Pq0j0E0c8=",
        "2OnYvggHlHRqAU5Q/B7GhSXIycV/4uf2QKY8XGET0Mo=",
        "+DdzVGOVNhghBiE6ncf4VAlu7UN8/ohc185lY88nSDA=",
        "8fukwimhI2eCzBXfMYr4V/RjOzEvaAU8ONXpGQ8gHEo=",
        "y9ahCyefivpfoZazKK/4CmEuMT+HOyse3e6CNJa1//U=",
        "GHnPSz2RVPelqY36s6r0fkkLWzdUCqRAt003kP4juUI=",
        "3bup52SXwd+I955k1WYGVMbQfvfegzz0rWI5s7kFyfo=",
        "lTFlZjIF8++4+WW8xaO0M5DO6a0zV5PhIAKI/0Ornec=",
        "as3CK1k6C7pTBmWclFdmvvVQy05svkMnjQBE55rQE2U=",
        "nixCEB+emcwbAHwpnmr5b7gNV5F39BwMM77cZ+p/9MU=",
        "afOMblNDaUNO+IZsK+EtIIZutbX9nM6TrbY+tyh6TsE=",
        "RX/GUdae67LtRFP/p0QJcc41jDzt9rXx0tGyFb7emCg=",
        "PqKQBKRoJ8eD0AjK0Vk+HjAXwYJywOLOBscLf6UpXLI=",
        "B+Ee1gXyVJM1yWRSGo2cYwJwx48ZU+MMrhcvwaYocWM=",
        "c/aWG1GfxmoBz5N8EaLgCe4A7u194HrzpAWLX7BAQ4o=",
        "yz0yzKEcBWbB3NgYZMif++tMKSS48/7tNT5LwoNQNlw=",
        "w0zm8yPnzL9ix/xLxAo7M7+SJqQrGRHtfm50/P/nnyk=",
        "IOzzThCEl4JxvZ12xZQbLrOeleiqGBeNQtlrdSOKhEg=",
        "glqNh/YzV95bofiZFbgqU+gdEmFzSSFOiwvXlVWOwUQ=",
        "VpERx7V2EEYce6Qlumsm5xgBkMQpU9jDZ+MzI7OFywU=",
        "mWFc1iVTRfafELuQHfO5oo2UsNQz4obtm/lZzE03wXM=",
        "BtTNHbuyMqmPxsG4/Xp7I+c5e7e6Rge01Br62O69HSQ=",
        "AQ/f0i0tpESSV5Q5YwRioS4Ayj0+To81iDtUP+EeHdE=",
        "SmoWmIR6inuSMa4wOHbZSUUF2x92RmX4jHU/oxMhZgM=",
        "WLAyjrIsztT3J1CfeRIK6XWLzXNiqbWwghipz3tN2P8=",
        "RtYr3oroJU+5jSbZeNfqZ4NjRlDzI9mNl5mOjKvZdEY=",
        "aHRUjxsFWyhbmhunUKw70BdF/glr+RInXwBfx99hLTM=",
        "EJj1jfybMdx1+Zfsk/rVOncA11nO8mssa3L3YFdDrS8=",
        "eeAN2DUDuoiT6fb742dWT18yGbmboL+a0CIB6bvYhpo=",
        "K8LJ/hTxoSe0nQ3OxXFLmRRghuAwywfNxKE+XEV5LgI=",
        "Mo5Nf03aAf61Ac3oBwixPoN50OIpU+MD7y5kXP8+wvs=",
        "Hjoim1aKG0Ir19aQDvUTQkp9MnOOvRRtsJeD/vDkHk4=",
        "MhurutgpjX+OxPZKAdpCdtql/W+YhgtUNEn77VZuTM8=",
        "DFwORIRFBFv9LrWVffWbn0xfQWiRnS+XiPlUbaohSxo=",
        "AnDEnNlgBxe5qch1vP4pe5HQTP2fRVaoHM9lLu7V7xc=",
        "MQlraFhs9PeeMhx1omQWaxqxnxYakBNIEg536+cV5Zs=",
        "9Rx24GUX9q2/mnD/dCfNNxV+DABpalS350abdCd++0I=",
        "JlHh2uHUnZZss9MB0Zk99EfPGq0WS89qi9sbLOdHgrA=",
        "IQ0agDJVCpF+UTNtkih8t2GUV37ObAPjR3mEtOe3etw=",
        "bkuTxueTB3xjWT4+tswo2Sio85UfkQrQiWonAOnXb/A=",
        "Lc8ffp4T9jAfmxqXQdvyA1hlsUT+Y9yEnlpW/BszGtc=",
        "vN+jxL3HgGVJKDQYNZWj9VbyudDXlHudfY9PxGpDCEY=",
        "RkO7UQDb54sKsTA+F0cgBSHXKQ8h9DUZXb/j8bXjyVk=",
        "qYUV/QaEZ42tZ9+QERx8OhcyWu2VorP/fIDpjhAyR+c=",
        "KIbsXGATl1vrq96TxbzWJDSBCnwrnHefsDhBrxDpbms=",
        "BvPafK0LfWonAHFgJvb44YMgB7VO0KJLQmx+PAw5mAA=",
        "7pj9Xha99WRfFCIONw7TB2Tz3d5kkjgrHSNHj4WYKz4=",
        "fnSAIMb4i0WBPGEVM7yWpwGs+IbFoj4DBOtJqckDnCo=",
        "9cUbius9W7cQSn3ZfHZ3szyvSsuKSevsxS3zJu7Hy3k=",
        "O9FaYu8ieivaWCsNChptwU4qbfGJY/Xy6brTste7mCE=",
        "6Clp95nc5SglGgDeCzt+k0Uh3Q+MMt0wCZFZ4LaotiA=",
        "uhvMqMxjhFKp78CnylHS8YicXtMdTBZSg0TUFqvwQ7I=",
        "ee52L7n42+65Vld2gN4IhCeMjNQ4UBllauOFOAxCG1Y=",
        "p0N0Pj6BG/7U8lSPrkQPKTTG5iwCBeQuW+njCpMvvXY=",
        "/QJAptBHoP0KAPvP1Z3XxVaVPR1VXGjBpTANeGFqtwM=",
        "YhOQDNnYId+Uo/h5mj7rz6ZvuZCVTSd1WHZDkOC6RVA=",
        "9qbAFVRUkmte9Rw6ICLQtUk4TAt22c6KALfGwx5doxQ=",
        "M3LrStwVIiPpf3M9r2jSX/hwZO8zCPjqux520jl//ME=",
        "GCjLvUYtnk+f0T0EqGGPvaT2BRT52dAv17LeVNVsy7g=",
        "ZJUC/rExKQl4PLiqxmj/x2AGVkUhWCulqUi8JQ+nfZI=",
        "IfvgTC39L7c2FT5ekwKm7i35hIqI9p7IW0kjF0c4Tkk=",
        "J9nHVa07WPwvGb7Avtt+lY1hGPCGMt5rD839THciyD8="
    )

    /**
     * 分线程从 gitee 请求域名，全部失败时根据 secondTry 改用 oss 或缓存的域名.
     */
    fun startGiteeProbes(
        threadCount: Int,
        encryptedHosts: MutableList<String>,
        callback: (DomainBean) -> Unit,
        secondTry: Boolean
    ) {
        // 分发任务
        val taskSize = encryptedHosts.size / threadCount
        for (i in 0 until threadCount) {
            val start = i * taskSize
            val end = start + taskSize
            if (i == threadCount - 1) {
                Thread(
                    GiteeProbeTask(
                        start,
                        encryptedHosts.size,
                        encryptedHosts,
                        callback,
                        threadCount,
                        secondTry
                    )
                ).start()
            } else {
                Thread(
                    GiteeProbeTask(
                        start,
                        end,
                        encryptedHosts,
                        callback,
                        threadCount,
                        secondTry
                    )
                ).start()
            }
        }
    }

    /**
     * 分线程从 oss 请求域名，全部失败时根据 secondTry 改用 gitee 或缓存的域名.
     */
    fun startOssProbes(
        threadCount: Int,
        encryptedHosts: MutableList<String>,
        callback: (DomainBean) -> Unit,
        secondTry: Boolean
    ) {
        // 分发任务
        val taskSize = encryptedHosts.size / threadCount
        var ossNameSuffix =
            "btSjuG4UUDk34Ngr9jKeyPKWAnM1kwjmxUtH3lqjDqitFn16OuxTtqcyhnSvLMbTY6kGQFAjWZm30wmJPn78shp44hRNUVEUvKgGFBbgHdQ="
        if (!TextUtils.isEmpty("btSjuG4UUDk34Ngr9jKeyPKWAnM1kwjmxUtH3lqjDqitFn16OuxTtqcyhnSvLMbTY6kGQFAjWZm30wmJPn78shp44hRNUVEUvKgGFBbgHdQ=")) {
            ossNameSuffix = try {
                String(
                    ExoPlayer2.decrypt(
                        "btSjuG4UUDk34Ngr9jKeyPKWAnM1kwjmxUtH3lqjDqitFn16OuxTtqcyhnSvLMbTY6kGQFAjWZm30wmJPn78shp44hRNUVEUvKgGFBbgHdQ=".toByteArray(
                            charset("utf-8")
                        ), "NdgeQi5sajVAF2or", "eHmEFBPwufRbHVJY", "AES/CBC/PKCS5Padding"
                    )!!, charset("utf-8")
                )
            } catch (e: java.lang.Exception) {
                "btSjuG4UUDk34Ngr9jKeyPKWAnM1kwjmxUtH3lqjDqitFn16OuxTtqcyhnSvLMbTY6kGQFAjWZm30wmJPn78shp44hRNUVEUvKgGFBbgHdQ="
            }
        }
        for (i in 0 until threadCount) {
            val start = i * taskSize
            val end = start + taskSize
            if (i == threadCount - 1) {
                Thread(
                    OssProbeTask(
                        start,
                        encryptedHosts.size,
                        encryptedHosts,
                        ossNameSuffix,
                        callback,
                        threadCount,
                        secondTry
                    )
                ).start()
            } else {
                Thread(
                    OssProbeTask(
                        start,
                        end,
                        encryptedHosts,
                        ossNameSuffix,
                        callback,
                        threadCount,
                        secondTry
                    )
                ).start()
            }
        }
    }

    /**
     * 发起 GET 请求并返回响应内容.
     *
     * @param url 请求地址
     * @return 响应内容，失败时为 null
     */
    fun httpGet(url: String): String? {
        return try {
            val request = Request.Builder().method("GET", null).url(url).build()
            val response = httpClient.newCall(request).execute()
            val body = response.body
            if (body != null) {
                body.string()
            } else {
                null
            }
        } catch (ignored: Exception) {
            null
        }
    }

    /**
     * 使用缓存的域名。
     *
     * @param callback 回调
     */
    fun useCachedDomain(callback: (DomainBean) -> Unit) {
        // 获取上次加载到的域名
        var webHost = SPUtils.getInstance().getString("DOMAINS_WEB_HOST")
        if (webHost == null) {
            webHost = ""
        }
        if (!TextUtils.isEmpty(webHost)) {
            AppConfig.baseUrl = webHost
            SPUtils.getInstance().put("DOMAINS_WEB_HOST", webHost)
        }
        Observable.just(1).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(DomainCallback<Int>(webHost, callback))
    }

    /**
     * 解析域名 JSON 数据.
     *
     * @param content 响应内容
     * @param webHost 解密后的主机
     * @param ossName 加密的主机
     * @return [DomainBean]，解析失败时为 null
     */
    fun parseDomainBean(content: String?, webHost: String?, ossName: String): DomainBean? {
        try {
            val json: JSONObject = JSON.parseObject(content)
            val responseHost = json.getString("webHost")
            if (!TextUtils.isEmpty(responseHost)) {
                val versionData = json.getJSONObject("versionData")
                val domainBean = DomainBean()
                domainBean.webSign = json.getString("webSign")
                domainBean.ossNameSource = ossName
                domainBean.webHost = responseHost
                domainBean.titleHidePath = json.getString("titleHidePath")
                if (versionData != null) {
                    val versionBean = VersionBean()
                    versionData.getLongValue("fileLen")
                    versionBean.fileUrl = versionData.getString("url")
                    versionBean.apkName = versionData.getString("md5")
                    versionBean.versionCode = versionData.getIntValue("versionCode")
                    versionBean.versionName = versionData.getString("versionName")
                    versionBean.content = versionData.getString("content")
                    versionData.getBooleanValue("isForceUpdate")
                    versionBean.officeUrl = versionData.getString("officeUrl")
                    versionBean.isEncrypt = versionData.getBooleanValue("isEncrypt")
                    domainBean.versionBean = versionBean
                }
                return domainBean
            }
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * 请求到域名后：只处理第一个结果，把成功的主机移到列表首位并缓存，再回调.
     */
    fun onProbeSuccess(
        domainBean: DomainBean,
        encryptedHosts: MutableList<String>,
        callback: (DomainBean) -> Unit
    ) {
        pendingTasks--
        if (!resolved) {
            resolved = true
            val ossNameSource = domainBean.ossNameSource
            if (encryptedHosts.indexOf(ossNameSource) != 0) {
                encryptedHosts.remove(ossNameSource)
                encryptedHosts.add(0, ossNameSource)
                SPUtils.getInstance().put("OSS_NAMES_LIST_CACHE", JSON.toJSONString(encryptedHosts))
            }
            SPUtils.getInstance().put("DOMAINS_WEB_HOST", domainBean.webHost)
            AppConfig.baseUrl = domainBean.webHost
            Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(DomainResolvedCallback<Int>(callback, domainBean))
        }
    }
}
