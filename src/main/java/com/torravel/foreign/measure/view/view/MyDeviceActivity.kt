/*
 * Shows the user's devices in a list whose rows can be swiped to delete, marks the current device,
 * and lets the user pick one or open the add-device screen. The presenter drives the screen:
 * initData asks it to load devices, and it answers through showDevices, showCurrentDevice and
 * onDeleteSuccess. A swipe delete reaches onItemDelete through SlideManager, which asks for
 * confirmation and hands the presenter the row index stored in the view's tag. deleteIndex is
 * shared state: onItemDelete sets it and onDeleteSuccess removes that same index from modelList.
 */
package com.torravel.foreign.measure.view.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.torravel.foreign.adapter.ItemHolder
import com.torravel.foreign.adapter.ListAdapter
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.domain.base.utils.StringUtils
import com.torravel.foreign.measure.model.DeviceEvent
import com.torravel.foreign.measure.presentation.MyDevicePresenter
import com.torravel.foreign.measure.presentation.MyDeviceView
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.ConfirmDialogBuilder
import com.torravel.foreign.other.widget.recycleview.decoration.SpaceItemDecoration
import com.torravel.foreign.other.widget.slide.SlideItemView
import com.torravel.foreign.other.widget.slide.SlideManager
import com.torravel.foreign.utils.ViewIdUtils
import com.torravel.health.base.BaseActivity2
import com.torravel.health.extensions.setTextSizeAndColor
import com.dravanex.tormenix.R

import org.jetbrains.anko.alignParentBottom
import org.jetbrains.anko.alignParentEnd
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.centerVertically
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

/**
 * 我的设备
 */
class MyDeviceActivity : BaseActivity2(), MyDeviceView, SlideManager.OnItemDeleteListener {

    /**
     * Built with this activity as its MyDeviceView, so the presenter's results come back through
     * the show and onDeleteSuccess methods below.
     */
    val presenter = MyDevicePresenter(this)

    /**
     * A single SlideManager is the slide listener of every row and also the RecyclerView's touch
     * listener; it forwards delete requests to onItemDelete.
     */
    val swipeManager = SlideManager().apply {
        setOnItemDeleteListener(this@MyDeviceActivity)
    }
    /**
     * Must be assigned by showDevices before onItemDelete or onDeleteSuccess reads it.
     */
    lateinit var modelList: ArrayList<DeviceEvent>
    /**
     * Row index of the delete waiting for the presenter; written in onItemDelete and read in
     * onDeleteSuccess.
     */
    var deleteIndex = 0
    /**
     * Lazy, so the adapter is built on first use in initViews; each holder builds and owns its own
     * row view.
     */
    val recycleViewAdapter: ListAdapter<DeviceEvent> by lazy {
        ListAdapter<DeviceEvent> {

            object : ItemHolder<DeviceEvent>() {
                lateinit var logoImageView: ImageView
                lateinit var nameTv: TextView
                lateinit var chooseImage: ImageView
                lateinit var swipeItemView: SlideItemView
                /**
                 * The last device bound to this holder; it lets a rebind of the same device skip
                 * reloading the logo and name.
                 */
                private var device: DeviceEvent? = null

                override fun createView(context: Context): View {

                    //设备条目
                    val layout = context.relativeLayout {
                        val drawable = GradientDrawable()
                        drawable.setCornerRadius(dip(5).toFloat())
                        drawable.setColor(Color.WHITE)
                        background = drawable
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip(90))

                        //图标
                        logoImageView = imageView {
                            id = ViewIdUtils.generateId()
                            imageResource = R.drawable.device_icon
                        }.lparams(dip(40), dip(40)) {
                            marginStart = dip(15)
                            centerVertically()
                        }

                        //设备类型名称
                        nameTv = textView {
                            id = ViewIdUtils.generateId()
                            setTextSizeAndColor(18f, Color.BLACK)
                        }.lparams {
                            centerVertically()
                            // The 80dp start leaves room for the icon, which spans 15dp to 55dp,
                            // so 25dp separates icon and name.
                            marginStart = dip(80)
                        }

                        //选中图标
                        chooseImage = imageView {
                            id = ViewIdUtils.generateId()
                            imageResource = R.drawable.choose_device_image
                            setBackgroundColor(themeColor())
                        }.lparams {
                            alignParentBottom()
                            alignParentEnd()
                        }
                    }

                    // The card is wrapped in a SlideItemView, and the wrapper is what the
                    // RecyclerView holds, so it gets the RecyclerView.LayoutParams.
                    swipeItemView = SlideItemView(context)
                    swipeItemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    swipeItemView.setContentView(layout)
                    swipeItemView.setOnSlideListener(swipeManager)
                    swipeItemView.setItemCanSlide(true)
                    return swipeItemView
                }

                override fun bindData(data: DeviceEvent, position: Int) {
                    // Only refresh logo and name when the bound device changes
                    if (device == null || device != data) {
                        device = data
                        // With no icon, the default device_icon is shown;
                        // device_icon is also the placeholder while loading.
                        if (device!!.deviceInfo != null && device!!.deviceInfo.iCon != null) {
                            ImageUtils.loadImage(device!!.deviceInfo.iCon, logoImageView, R.drawable.device_icon)
                        } else {
                            logoImageView.imageResource = R.drawable.device_icon
                        }
                        // A non-empty alias wins; for an empty alias the shortName is shown
                        // instead.
                        val name: String = if (StringUtils.isEmpty(device!!.alias)) {
                            device!!.shortName
                        } else {
                            device!!.alias
                        }
                        nameTv.text = name
                    }
                    // Checked on every bind, outside the change test, because currentDevice can
                    // change while the row's device stays the same; the match uses DeviceEvent
                    // equality.
                    chooseImage.visibility = if (currentDevice != null && currentDevice == data) View.VISIBLE else View.GONE

                    // The position is stored on each bind so that onItemDelete can read the row
                    // index back from the swiped view, even after the view is recycled for another
                    // row.
                    swipeItemView.tag = position
                }

                override fun onClick(data: DeviceEvent, position: Int) {
                    // The tap only goes to the presenter; the checkmark moves when the presenter
                    // calls showCurrentDevice.
                    presenter.chooseDevice(data)
                }
            }
        }
    }

    override fun getBasePresenter(): BasePresenter {
        return presenter
    }

    /**
     * 当前设备信息
     */
    private var currentDevice: DeviceEvent? = null

    override fun initViews() {

        // A title bar whose right icon opens BindDeviceActivity, and the device list beneath it.
        verticalLayout {

            titleBar {
                titleCaption = context.resources.getString(R.string.SystemViewController_mydevice)

                setRightIcon(R.drawable.measure_add_device)

                setRightClickAction {
                    context.startActivity(BindDeviceActivity.createIntent(context))
                }
            }

            recyclerView {
                backgroundColor = 0xFFF2F2F2.toInt()

                layoutManager = LinearLayoutManager(context)

                addItemDecoration(SpaceItemDecoration(dip(8)))

                adapter = recycleViewAdapter
                // The same swipeManager gets the list's touches, so it can coordinate slides
                // across rows.
                addOnItemTouchListener(swipeManager)

            }.lparams(width = matchParent) {
                horizontalMargin = dip(10)
                topMargin = dip(10)
            }
        }
    }

    override fun initData() {
        presenter.loadDevices()
    }

    companion object Launcher {

        fun createIntent(context: Context): Intent {
            return Intent(context, MyDeviceActivity::class.java)
        }
    }

    override fun onItemDelete(view: SlideItemView?, position: Int) {
        ConfirmDialogBuilder.Builder()
                .setMessage(resources.getString(R.string.HistoryViewController_doDelete))
                .setWithCancel(false)
                .setContext(this)
                .setButtonClickListener(BaseDialog.ButtonClickListener { index ->

                    if (index == 1) {

                        // The index comes from the tag that bindData set, so it is the row's
                        // position at its last bind.
                        deleteIndex = view?.tag.toString().toInt()

                        // Deletion is passed to the presenter only when the list has items; the
                        // local list is not changed until onDeleteSuccess.
                        if (modelList.isNotEmpty()) {
                            presenter.deleteDevice(deleteIndex, modelList[deleteIndex])
                        }
                    } else {

                        // Any button other than index 1 leads to flingItem on the manager, and
                        // nothing is deleted.
                        swipeManager.flingItem()
                    }
                })
                .build()
                .show()
    }

    override fun showCurrentDevice(device: DeviceEvent?) {
        // notifyDataSetChanged rebinds every row so each one recomputes its checkmark; logo and
        // name are not reloaded for unchanged devices.
        currentDevice = device
        recycleViewAdapter.notifyDataSetChanged()
    }

    override fun showDevices(list: List<DeviceEvent>) {
        // The cast needs the presenter to pass an ArrayList; this list is then both modelList and
        // the adapter's data.
        modelList = list as ArrayList<DeviceEvent>
        recycleViewAdapter.reset(modelList)
    }

    override fun onDeleteSuccess() {
        // Removes the same index that was sent to deleteDevice, then resets the adapter and has
        // the manager revert the swiped item.
        modelList.removeAt(deleteIndex)
        recycleViewAdapter.reset(modelList)

        swipeManager.revertItem()
    }
}
