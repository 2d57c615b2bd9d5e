/*
 * Stand-in for the RxPermissions library's Permission (a JitPack-only library, not served by Maven
 * Central): the answer for one permission, as PermissionChecker.requestEach emits it.
 */
package permission

class Permission(
    val name: String,
    val granted: Boolean,
    val shouldShowRequestPermissionRationale: Boolean
)
