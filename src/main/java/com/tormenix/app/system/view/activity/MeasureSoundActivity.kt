/*
 * Lists the measurement sound options. Tapping a row opens MeasureSoundChoiceActivity with that
 * row's position. initView builds an empty adapter, attaches it to the list with a sized divider,
 * and then starts the presenter. The presenter delivers the data through showSoundList.
 */
package com.tormenix.app.system.view.activity

import android.graphics.Color
import com.yolanda.health.qnbaselibrary.utils.DimensionUtils
import sound.SoundAdapter
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.BaseBindingActivity
import app.ui.callback.MeasureSoundListView
import com.tormenix.app.R
import com.tormenix.app.system.model.MeasureSoundModel
import databinding.MeasureSoundBinding
import divider.SizedDividerDecoration
import app.settings2.MeasureSoundListPresenter
import viewutil.ViewUtils

class MeasureSoundActivity : BaseBindingActivity<MeasureSoundBinding>(), MeasureSoundListView {

    /**
     * Created on first access, which is the presenter.onStart call at the end of initView.
     */
    private val presenterLazy = lazy { MeasureSoundListPresenter(this) }
    private val presenter by presenterLazy
    private lateinit var mAdapter: SoundAdapter

    override fun getLayoutId() = R.layout.activity_measure_sound

    override fun initView() {
        titleBar?.apply {
            ViewUtils.setTitleBarColor(this, Color.WHITE)
            setTitle(getString(R.string.measure_voice))
        }

        // Starts empty; showSoundList fills it once the presenter has loaded data.
        mAdapter = SoundAdapter(this, arrayListOf<MeasureSoundModel>()).apply {
            setOnItemClickListener(
                object : SoundAdapter.OnItemClickListener {
                    override fun onItemClick(model: MeasureSoundModel, position: Int) {
                        // Only the row index is passed to the choice screen, not the tapped model.
                        startActivity(
                            MeasureSoundChoiceActivity.newIntent(
                                this@MeasureSoundActivity,
                                position
                            )
                        )
                    }
                }
            )
        }
        // The list view is looked up by id rather than through the binding.
        findViewById<RecyclerView>(R.id.sound_rv).apply {
            layoutManager = LinearLayoutManager(this@MeasureSoundActivity)
            adapter = mAdapter
            //添加分隔线
            addItemDecoration(SizedDividerDecoration(resources.getDrawable(R.drawable.shape_divider), DimensionUtils.dp2px(25f), 0))
        }

        // Must stay after mAdapter is assigned, because showSoundList uses the lateinit adapter and
        // would throw if called before it is set.
        presenter.onStart()
    }

    /**
     * Sets the inflated root as the content view and registers the binding with the base class.
     */
    override fun inflateBinding() {
        val bind = MeasureSoundBinding.inflate(layoutInflater)
        setContentView(bind.root)
        setBinding(bind)
    }

    /**
     * Hands the presenter's list to the adapter, which replaces the empty list it started with.
     */
    override fun showSoundList(list: ArrayList<MeasureSoundModel>) {
        mAdapter.updateItems(list)
    }

    override fun getViewContext(): Context = this

    companion object
}
