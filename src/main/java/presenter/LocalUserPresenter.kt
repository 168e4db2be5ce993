/*
 * Presenter that shows the user list from PromoRepository and deletes measured entries by id,
 * reporting the outcome through UserView callbacks.
 */
package presenter

import repository.PromoRepository
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.base.BaseObserver
import com.tormenix.app.measure.result.UnKnownData
import com.tormenix.app.user.model.UserModel
import deviceview.UserView
import datastore.MeasuredDataStore
import logging.Logger

class LocalUserPresenter (view: UserView) : BasePresenter<UserView>(view) {
    private val repository = PromoRepository()
    override fun loadUsers() {
        // The cast requires getUsers to return an ArrayList at runtime.
        view.showUsers(repository.getUsers() as ArrayList<UserModel>)
    }
    fun deleteMeasuredData (deleteList: List<UnKnownData>, userId: Long){
        // comma-separated ids of all entries
        var ids: String = deleteList[0].id.toString()
        if (deleteList.size > 1) {
            for (i in deleteList.indices) {
                if (i != 0) {
                    ids += "," + deleteList[i].id
                }
            }
        }
        MeasuredDataStore.deleteByIds(ids, userId)
            .subscribe(object : BaseObserver<Int>(view) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.onRequestStart()
                    Logger.log("he", "${ids}分配失败$userId")
                }
                // Any emitted count is treated as success, including zero.
                override fun onNext(aBoolean: Int) {
                    Logger.log("he", "${ids}数据成功分配$userId")
                    view.onDistributeSuccess()
                }

            })
    }
}
