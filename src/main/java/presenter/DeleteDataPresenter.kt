/*
 * Deletes or reassigns unknown measured records by joining their ids into one comma-separated
 * string and passing it to the repository. A nested subscriber handles each result stream: it logs
 * the outcome and, on success, calls back the presenter's view. On error, the base subscriber's
 * handling runs before the failure is logged.
 */
package presenter

import com.tormenix.app.base.BasePresenter
import com.tormenix.app.base.BaseSubscriber
import com.tormenix.app.measure.result.UnKnownData
import repository.MeasuredDataRepository
import logging.Logger

class DeleteDataPresenter(view: DeleteAllocateView) : BasePresenter<DeleteAllocateView>(view) {

    fun deleteData(deleteList: List<UnKnownData>) {
        // The list must be non-empty, since the first id seeds the string; for ids 4, 7, 9 the
        // loop yields "4,7,9".
        var idStr: String = deleteList[0].id.toString()
        if (deleteList.size > 1) {
            deleteList.forEachIndexed { index, unKnownData ->
                if (index != 0) {
                    idStr += "," + unKnownData.id
                }
            }
        }

        MeasuredDataRepository.deleteInvalidData(idStr).subscribe(DeleteSubscriber(idStr, this, view))
    }

    /**
     * Joins the ids the same way as deleteData; userId is the user the records are assigned to.
     */
    fun allocate(deleteList: List<UnKnownData>, userId: Long) {
        var idStr: String = deleteList[0].id.toString()
        if (deleteList.size > 1) {
            deleteList.forEachIndexed { index, unKnownData ->
                if (index != 0) {
                    idStr += "," + unKnownData.id
                }
            }
        }

        MeasuredDataRepository.assignInvalidData(idStr, userId).subscribe(DeleteAllocateSubscriber(idStr, userId, this, view))
    }

    class DeleteSubscriber(private val ids: String, private val presenter: DeleteDataPresenter, view: DeleteAllocateView)
        : BaseSubscriber<Any?>(view) {

        override fun onNext(t: Any?) {
            // The emitted value must be a Number, or the cast throws.
            handleDeleted((t as Number).toInt())
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            Logger.log("he", ids + "删除失败")
        }

        fun handleDeleted(t: Int) {
            Logger.log("he", ids + "数据成功删除")
            // Success reaches the view through the presenter rather than through the view passed
            // to the constructor.
            presenter.view.onDeleteSuccess()
        }

    }


    class DeleteAllocateSubscriber(private val ids: String, private val l: Long, private val presenter: DeleteDataPresenter, view: DeleteAllocateView)
        : BaseSubscriber<Any?>(view) {

        override fun onNext(t: Any?) {
            handleAllocated((t as Number).toInt())
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            Logger.log("he", ids + "分配失败" + l)
        }

        fun handleAllocated(t: Int) {
            Logger.log("he", ids + "数据成功分配" + l)
            presenter.view.showAllocated()
        }

    }

}
