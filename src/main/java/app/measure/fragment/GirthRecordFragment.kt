/*
 * Shows a list of girth entries and saves the checked distances through GirthRecordPresenter when
 * the record button is pressed. createView inflates the layout and binds the button and
 * RecyclerView lateinit fields before calling setupRecycler, which depends on both. onSaveSuccess,
 * part of GirthRecordView, shows a toast and finishes the host activity when the context is an
 * Activity.
 */
package app.measure.fragment

import drawable.DrawableUtils
import com.yolanda.health.qnbaselibrary.utils.DimensionUtils
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormenix.app.R
import com.tormenix.app.base.BaseFragment
import girthrecord.GirthRecordAdapter
import girthrecord.GirthRecordPresenter
import girthrecord.GirthRecordView
import decoration.DividerDecoration
import toast.ToastUtils

class GirthRecordFragment : BaseFragment<GirthRecordPresenter,GirthRecordView>() ,GirthRecordView{

    /**
     * Lazy, so the adapter is created on its first access in setupRecycler, using the context and
     * appVersion at that moment.
     */
    private val adapter by lazy { GirthRecordAdapter(context,appVersion) }
    private val layoutManager by lazy { LinearLayoutManager(context) }

    lateinit var recodeBtn: Button
    lateinit var mRecyclerView: RecyclerView

    companion object {
        fun newInstance(): GirthRecordFragment {
            return GirthRecordFragment()
        }
    }

    private fun setupRecycler() {
        mRecyclerView.adapter = adapter
        mRecyclerView.layoutManager = layoutManager
        // Dividers get 15 dp margins at both ends.
        mRecyclerView.addItemDecoration(DividerDecoration.Builder()
            .setStartMargin(DimensionUtils.dp2px(requireActivity(), 15f))
            .setEndMargin(DimensionUtils.dp2px(requireActivity(), 15f))
            .setColor(context.resources.getColor(R.color.list_divider_color)).build())
        adapter.notifyDataSetChanged()
        recodeBtn.setOnClickListener(ClickInvoker {
            val checkedDistances = adapter.getCheckedDistances()
            // Recording needs at least one checked distance above zero: [0, 0] or an empty list
            // shows the prompt toast, while [0, 12] saves both values, zero included.
            var noCircumference = true
            for (distance in checkedDistances) {
                // The !! throws if any checked distance is null.
                if (distance!! > 0) {
                    noCircumference = false
                }
            }
            if (noCircumference) {
                ToastUtils.showToast(context, context.resources.getString(R.string.record_a_circumference))
            } else {
                getPresenter().save(checkedDistances.toList())
            }
        })
    }

    override fun createView(context: Context, inflater: LayoutInflater): View {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_add_girthdata, null, false)
        recodeBtn = view.findViewById(R.id.recodeBtn)
        mRecyclerView = view.findViewById(R.id.girth_record_Rv)
        recodeBtn.background = DrawableUtils.createBackground(appVersion)
        setupRecycler()
        return view
    }

    /**
     * Builds a new presenter on each call, so the save call gets a fresh instance bound to this
     * view.
     */
    override fun getPresenter(): GirthRecordPresenter {
        return GirthRecordPresenter(this)
    }

    override fun onSaveSuccess() {
        ToastUtils.showToast(context,R.string.saveSuccess)
        (context as? Activity)?.finish()
    }

}
