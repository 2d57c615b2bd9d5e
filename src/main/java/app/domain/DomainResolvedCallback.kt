package app.domain

import app.bean.DomainBean

/**
 * <pre>
 *      desc   : 解析到域名后的回调
 * </pre>
 */
class DomainResolvedCallback<T> constructor(
    private val callback: (DomainBean) -> Unit,
    private val domainBean: DomainBean
) : io.reactivex.functions.Consumer<Int> {

    override fun accept(integer: Int) {
        callback(domainBean)
    }
}
