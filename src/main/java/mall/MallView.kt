/*
 * Marker contract for the mall screen that adds nothing to BaseView.
 */
package mall

import com.tormenix.app.base.BasePresenter

interface MallView : BasePresenter.BaseView {
}
