/*
 * Presenter bound to a DetailView that adds nothing to BasePresenter.
 */
package presenter

import com.tormenix.app.base.BasePresenter
import deviceview.DetailView

class ScalePresenter(view: DetailView) : BasePresenter<DetailView>(view){

}
