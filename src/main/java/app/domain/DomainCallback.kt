package app.domain

import app.bean.DomainBean

/**
 * <pre>
 *      desc   : 域名回调
 * </pre>
 */
class DomainCallback<T> constructor(
    private val webHost: String,
    private val callback: (DomainBean) -> Unit
) : k2.g_2<Int> {

    override fun accept(integer: Int) {
        val domainBean = DomainBean()
        domainBean.webHost = webHost
        callback(domainBean)
    }
}
