/*
 * Holds one permission's name, explanation text, grant flag and rationale flag, with equality and
 * hashing over all four fields.
 */
package permission

/**
 *  @description: 权限实体
 */
class PermissionState(
    val name: String,
    val explain: String = "",
    var isGranted: Boolean = false,
    var needRationale: Boolean = false,
) {
    /**
     * isGranted and needRationale are mutable and take part in equals and hashCode, so changing
     * them on an object held in a HashSet or used as a HashMap key changes its hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PermissionState) return false
        if (name != other.name) return false
        if (explain != other.explain) return false
        if (isGranted != other.isGranted) return false
        if (needRationale != other.needRationale) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + explain.hashCode()
        // Booleans enter the 31-multiplier combine as 1 or 0, matching the fields compared in
        // equals.
        result = 31 * result + (if (isGranted) 1 else 0)
        result = 31 * result + (if (needRationale) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "PermissionState(name='$name', explain='$explain', isGranted=$isGranted, needRationale=$needRationale)"
    }
}
