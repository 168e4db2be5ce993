/*
 * Shows the sound options for one of three weight-change categories and saves the user's pick. The
 * category index comes from the intent extra "extra_title". The presenter loads the options in
 * onStart and hands them back through showSoundList, which fills the adapter. A tap writes the
 * chosen slot to persistent SpStore under that category's key, plays the voice for that key and
 * moves the check mark to the tapped row.
 */
package com.tormenix.app.system.view.activity

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils
import sound.SoundAdapter
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.BaseBindingActivity
import app.ui.callback.MeasureSoundView
import com.tormenix.app.R
import com.tormenix.app.system.model.MeasureSoundModel
import com.tormenix.app.system.model.VoiceDataModel
import com.tormenix.app.titlebar.TitleBar
import databinding.MeasureSoundChoiceBinding as ActivityMeasureSoundChoiceBinding
import decoration.DividerDecoration
import helper.setHeight
import app.settings2.MeasureSoundPresenter
import prefs.SpStore

class MeasureSoundChoiceActivity : BaseBindingActivity<ActivityMeasureSoundChoiceBinding>(), MeasureSoundView {

    /**
     * Lazily built with this activity as its view, so it is first created when initView asks it
     * for the title label.
     */
    private val presenter: MeasureSoundPresenter by lazy { MeasureSoundPresenter(this) }
    private val spStore : SpStore by lazy { SpStore.getInstance() }
    private lateinit var mAdapter: SoundAdapter

    companion object{
        /**
         * The index is stored under "extra_title"; initView reads it with a default of 0, so an
         * intent without the extra behaves as category 0.
         */
        fun newIntent(context: Context, currIndex: Int) =
            Intent(context, MeasureSoundChoiceActivity::class.java).apply {
                putExtra("extra_title", currIndex)
            }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_measure_sound_choice
    }

    override fun inflateLayout() {
        val binding = ActivityMeasureSoundChoiceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setBinding(binding)
    }

    override fun initView() {
        // This is a category index rather than display text; the presenter turns it into the label
        // shown in the title bar.
        val title = intent.getIntExtra("extra_title", 0)
        getTitleBar()?.apply {
            setHeight(-1)
            setTitle(presenter.getWeightLabel(title))
        }
        // Starts empty and is filled through showSoundList once the presenter has loaded.
        mAdapter = SoundAdapter(this, ArrayList(), title)
        mAdapter.setOnItemClickListener(object : SoundAdapter.OnItemClickListener{
            override fun onItemClick(model: MeasureSoundModel, position: Int) {
                // The last item is stored as -1
                val type = if (position == mAdapter.items.size - 1) -1 else position
                // With four items, tapping position 1 stores 1 and tapping position 3 stores -1. A
                // title other than 0, 1 or 2 stores and plays nothing, but the check mark below
                // still moves.
                when(title){
                    0 ->{
                        // The new value is written before playVoice receives the same key.
                        spStore
                            .editPersistent()
                            .putInt("type_weight_gain", type)
                            .commit()
                        VoiceDataModel.playVoice(getContext(), "type_weight_gain")
                    }
                    1 ->{
                        spStore
                            .editPersistent()
                            .putInt("type_weight_loss", type)
                            .commit()
                        VoiceDataModel.playVoice(getContext(), "type_weight_loss")
                    }
                    2 ->{
                        spStore
                            .editPersistent()
                            .putInt("type_weight_smooth", type)
                            .commit()
                        VoiceDataModel.playVoice(getContext(), "type_weight_smooth")
                    }
                }
                // Single selection: each item is set so that only the tapped position is checked.
                // The full notifyDataSetChanged is used because any row's state may have changed.
                mAdapter.items.forEachIndexed { index, item ->
                    item.isCheck = index == position
                }
                mAdapter.notifyDataSetChanged()
            }
        })
        val rv: RecyclerView = findViewById(R.id.sound_choice_rv)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = mAdapter
        rv.addItemDecoration(
            DividerDecoration(
                rv.resources.getDrawable(R.drawable.shape_divider),
                DimensionUtils.dp2px(25f),
                0
            )
        )
        // Runs last so that mAdapter is initialised before showSoundList can reach it.
        presenter.onStart()
    }

    /**
     * Returns the activity itself, meeting MeasureSoundView and supplying the context for
     * playVoice.
     */
    override fun getContext(): Context {
        return this
    }

    override fun showSoundList(arrayList: ArrayList<MeasureSoundModel>) {
        // Replaces the adapter's items, so the check state shown comes from the models the
        // presenter supplies.
        mAdapter.updateItems(arrayList)
    }
}
