/*
 * Marker view for BabyRecordPresenter; it adds no methods to the base view.
 */
package presenter

import com.tormenix.app.base.BasePresenter

interface BabyRecordView : BasePresenter.BaseView {
}
