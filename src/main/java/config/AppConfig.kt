package config

/**
 * <pre>
 *      desc   : 当前使用的主机
 * </pre>
 */
object AppConfig {
    var baseUrl: String = ""
}
