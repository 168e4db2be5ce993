package contract

import com.tormenix.app.base.BasePresenter

/**
 * View of the scale Wi-Fi pairing screen; PairNetPresenter only needs the base view (its context).
 */
interface PairNetView : BasePresenter.BaseView
