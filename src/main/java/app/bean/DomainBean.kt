package app.bean

/**
 * <pre>
 *      desc   : 域名解析结果
 * </pre>
 */
class DomainBean {
    var webHost: String = ""
    var webSign: String? = null
    var ossNameSource: String = ""
    var versionBean: VersionBean? = null
    var titleHidePath: String? = null
}
