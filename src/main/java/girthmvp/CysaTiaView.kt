package girthmvp

import com.tormenix.app.base.BasePresenter
import com.tormenix.app.girth.model.OnGirthModel

/** The girth trend page: receives the girth records loaded for the chart. */
interface CysaTiaView : BasePresenter.BaseView {

    fun onGirthDataLoaded(list: ArrayList<OnGirthModel>)
}
