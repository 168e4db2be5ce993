/*
 * Extends BaseContract without declaring any members of its own.
 */
package app.user.presenter

import app.base.BaseContract

interface ProfileContract : BaseContract {
}
