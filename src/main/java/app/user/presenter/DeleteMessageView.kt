/*
 * Marker view type for DeleteMessagePresenter, adding nothing to BasePresenter.View.
 */
package app.user.presenter

import com.tormenix.app.base.BasePresenter

interface DeleteMessageView : BasePresenter.View {
}
