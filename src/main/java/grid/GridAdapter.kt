/*
 * Builds a multi-type grid adapter in which one lambda maps each data item to an integer view type
 * and another turns that type into a delegate that creates and binds the view. Summaries, baby
 * details, grid items, cards and non-empty strings each get their own delegate, and anything else
 * falls to an empty frame. spanCount, the layout manager and fullWidth are passed on to the card
 * and summary delegates.
 */
package grid

import adapter.ItemDelegate
import adapter.MultiTypeAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import card.CardData
import com.tormenix.app.R
import com.tormenix.app.measure.view.layoutmanager.IndicateGridLayoutManager
import com.tormenix.app.user.model.BabyDetailModel
import com.tormenix.app.user.view.activity.BabyRecordActivity
import org.jetbrains.anko.frameLayout
import summary.SummaryData
import user.UserManager
import util.TextStyler

class GridAdapter(private val context: Context, private val itemDelegate: ItemDelegate<GridItem>?,
                  private val gridLayoutManager: IndicateGridLayoutManager, private var spanCount: Int,
                  private val fullWidth: Boolean = false)
    : MultiTypeAdapter<Any, Any>(
        o0O0OO0.tormenixBelbeDex_2.tormenixOrenpho0O0o(),
        {
            /**
             * Turns a view type into a delegate; these numbers must match the data-to-type lambda
             * below, and no item there maps to 5.
             */
            when (it) {
                // Only GridItem data produces type 0, so itemDelegate must be non-null whenever
                // GridItem data is present or the !! throws.
                0 -> itemDelegate!!
                1 -> CardItemDelegate(spanCount, gridLayoutManager)
                2 -> WideCardItemDelegate(gridLayoutManager, fullWidth)
                3 -> LargeCardItemDelegate(spanCount, fullWidth)
                // Type 4 comes from any non-empty string; the add-record button inside it is shown
                // only for the babyNoData marker.
                4 -> object : ItemDelegate<String>() {
                    private var addRecordView: TextView? = null

                    override fun createView(context: Context): View {
                        val view = LayoutInflater.from(context).inflate(R.layout.item_baby_no_data, null)
                        addRecordView = view.findViewById(R.id.add_record_tv)

                        addRecordView?.let {
                            TextStyler.applyTextSize(it, 16f, spanCount)
                        }

                        // Tapping opens the record screen for the current user, so a user must be
                        // signed in by then or the !! throws.
                        addRecordView?.setOnClickListener { v ->
                            context.startActivity(BabyRecordActivity.createIntent(context, UserManager.currentUser()!!))
                        }
                        return view
                    }

                    override fun bindData(data: String, position: Int) {
                        // The comparison ignores case, so "BABYNODATA" also shows the button.
                        if (data.equals("babyNoData", true)) {
                            addRecordView?.visibility = View.VISIBLE
                        } else {
                            addRecordView?.visibility = View.GONE
                        }
                    }
                }
                6 -> SummaryItemDelegate(spanCount)
                7 -> BabyDetailItemDelegate()
                else -> object : ItemDelegate<String>() {
                    override fun createView(context: Context): FrameLayout = context.frameLayout()

                    override fun bindData(data: String, position: Int) {

                    }
                }
            }
        }
        , { data, position ->
    // Maps each item to its view type
    when (data) {
        is SummaryData -> {
            6
        }
        is BabyDetailModel -> {
            7
        }
        is GridItem -> {
            0
        }
        is CardData -> {
            // Large is checked before wide, so a card that reports both gets type 3.
            if (data.isLarge()) {
                3
            } else if (data.isWide()) {
                2
            } else 1
        }
        is String -> {
            data.let {
                // An empty string maps to -1 and so lands on the blank frame.
                if (it.isNotEmpty()) 4 else -1
            }
        }
        else -> -1
    }
}) {
}
