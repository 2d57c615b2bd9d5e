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
) : io.reactivex.functions.Consumer<Int> {

    override fun accept(integer: Int) {
        val domainBean = DomainBean()
        domainBean.webHost = webHost
        callback(domainBean)
    }
}
