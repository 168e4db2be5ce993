/*
 * Shows a two-row list of unit categories, weight and length, and opens the matching unit screen
 * when a row is tapped. The labels are built in initViews and handed to NameListAdapter. The
 * adapter's click callback reports the tapped position, and a when on that position picks which
 * activity to start.
 */
package com.tormenix.app.system.view.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormenix.app.R
import adapter.NameListAdapter
import activity.BaseBindingActivity
import binding.BaseBinding

class UnitShiftActivity  : BaseBindingActivity<BaseBinding>() {

    lateinit var mRecyclerView: RecyclerView
    private lateinit var mAdapter: NameListAdapter
    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, UnitShiftActivity::class.java)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_unit_shift
    }

    override fun initViews() {


        getTitleBar()?.let { titleBar ->
            titleBar.setTitleText(getString(R.string.circumference_change_unit))
            titleBar.setThemeColor(getThemeColor())
        }


        // The order of these adds fixes the positions the click listener switches on: the weight
        // label is position 0 and the length label is position 1. Reordering or inserting rows
        // means updating the when below to match.
        var datas = ArrayList<String>()
        datas.add(getString(R.string.circumference_weight_unit))
        datas.add(getString(R.string.circumference_length_unit))

        mAdapter = NameListAdapter(this,datas)
        // Only the position is used. Any position other than 0 or 1 falls through the when, and
        // nothing is started.
        mAdapter.setItemClickListener { pos, unit ->
            when(pos){
                0->{
                    startActivity(WeightUnitShiftActivity.newIntent(context))
                }
                1->{
                    startActivity(HeightUnitShiftActivity.newIntent(context))
                }
            }
        }

        mRecyclerView = findViewById(R.id.recycleView)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mAdapter

    }
}
