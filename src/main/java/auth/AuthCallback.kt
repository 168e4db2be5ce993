package auth

/**
 * The callback AuthLauncher keeps while an authorization runs in the browser. The answer comes
 * back through the redirect intent to the screen that started it, so this one adds nothing.
 */
open class AuthCallback
