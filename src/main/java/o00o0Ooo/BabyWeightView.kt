package o00o0Ooo

import com.tormenix.app.base.BasePresenter

/**
 * Marker view that adds no members beyond BasePresenter.BaseView.
 */
interface BabyWeightView : BasePresenter.BaseView
