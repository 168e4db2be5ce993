/*
 * Presenter for MallView that only hands its view to BasePresenter.
 */
package mall

import com.tormenix.app.base.BasePresenter

class MallPresenter : BasePresenter<MallView> {

    constructor(view: MallView) : super(view)
}
