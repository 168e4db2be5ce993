package presenter

import com.tormenix.app.base.BasePresenter
import contract.PairNetView

/**
 * Presenter of the Wi-Fi pairing screen. The pairing itself runs in the screen (the broadcast
 * receivers and timers there), so this only holds the view.
 */
class PairNetPresenter(view: PairNetView) : BasePresenter<PairNetView>(view)
