/*
 * Marker view for BabyWeightPresenter that adds nothing beyond the base view contract.
 */
package presenter

import com.tormenix.app.base.BasePresenter

interface BabyWeightView : BasePresenter.BaseView
