package app.validation

import strings.StringUtils

/** Local checks on a new password before it is encrypted and sent. */
object PasswordValidator {

    /** 6 to 16 letters, digits, underscores or symbols; an empty password is not valid. */
    @JvmStatic
    fun isValid(password: String?): Boolean =
        !password.isNullOrEmpty() && StringUtils.isValidPassword(password)

    /**
     * Too simple to accept: one repeated character ("aaaaaa") or a run that steps by one up or
     * down ("123456", "abcdef", "654321").
     */
    @JvmStatic
    fun isSimple(password: String?): Boolean {
        if (password.isNullOrEmpty()) return true
        if (password.all { it == password[0] }) return true
        if (password.length < 2) return false
        val step = password[1] - password[0]
        if (step != 1 && step != -1) return false
        return (1 until password.length).all { password[it] - password[it - 1] == step }
    }
}
