/*
 * Shows the user's devices as a swipeable list, with a title bar whose right icon opens device
 * binding. The presenter loads data and answers through showDeviceList and showCurrentDevice, and
 * each DeviceRow reads selectedDevice, dataSource and swipeHelper back through its activity
 * reference. Swiping a row opens a confirm dialog. On confirm, the row's tagged position is kept
 * in deleteIndex and passed to the presenter, and onDeviceRemoved later drops that same entry.
 * modelList is lateinit, so showDeviceList must run before any delete is confirmed or reported.
 */
package com.tormenix.app.measure.view.view

import adapter.AdapterItem
import adapters.SingleSectionAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.activity.BaseActivity
import app.base.activity.BasePresenterActivity
import com.tormenix.app.R
import com.tormenix.app.base.BaseApplication
import com.tormenix.app.measure.model.TorraVelDeviceModel
import com.tormenix.app.measure.view.activity.NativeWifiScaleActivity
import com.tormenix.app.other.image.ImageUtils
import com.tormenix.app.titlebar.TitleBar
import decoration.SpaceItemDecoration
import devices.DeviceMetaHelper
import dialog.CommonDialog
import app.measure.receiver.DeviceListView
import app.measure.receiver.MyDevicePresenter
import org.jetbrains.anko.alignParentBottom
import org.jetbrains.anko.alignParentEnd
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.centerVertically
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageBitmap
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import strings.StringUtils
import viewstyle.textStyle
import swipe.SwipeHelper
import swipe.SwipeItemLayout
import tracking.Tracker
import repository.UserRepository
import ids.ViewIds

/**
 * 我的设备页
 */
class MyDeviceActivity : BasePresenterActivity<MyDevicePresenter, DeviceListView>(), DeviceListView, SwipeHelper.OnSwipeListener {

    // 当前选中的设备
    private var selectedDevice: TorraVelDeviceModel? = null

    // 数据
    lateinit var modelList: ArrayList<TorraVelDeviceModel>

    /**
     * 当前删除item的位置
     */
    private var deleteIndex = 0

    /**
     * Built when the activity is constructed, with the activity as its view, so it exists before
     * initView and initData run.
     */
    override val presenter: MyDevicePresenter = MyDevicePresenter(this)
    /**
     * One helper serves three roles: it is the touch listener on the list, the slide listener of
     * every row, and the sender of onSwipeFinished to this activity.
     */
    val swipeHelper: SwipeHelper = SwipeHelper().apply { setOnSwipeListener(this@MyDeviceActivity) }
    private val dataSourceLazy = lazy { UserRepository() }
    private val modelLazy = lazy { DeviceMetaHelper() }
    /**
     * Created on first access, which is initView assigning it to the list. It makes one DeviceRow
     * per view holder, each holding this activity.
     */
    private val adapterLazy = lazy {
        SingleSectionAdapter<TorraVelDeviceModel> { DeviceRow(this) }
    }

    /**
     * Rows call hasAccountUser on this to decide WiFi icon visibility and click navigation.
     */
    private val dataSource: UserRepository
        get() = dataSourceLazy.value

    val adapter: SingleSectionAdapter<TorraVelDeviceModel>
        get() = adapterLazy.value

    override fun initView() {
        verticalLayout {
            val titleBar: TitleBar = ankoView(BaseActivity.titleBarFactory(), themeColor()) {
                title = context.resources.getString(R.string.SystemViewController_mydevice)
                setRightIcon(R.drawable.measure_add_device)
                // Opens binding as a separate screen; this list is only refreshed when the
                // presenter calls showDeviceList again.
                setRightIconListener { context.startActivity(BindDeviceActivity.newIntent(context)) }
            }
            titleBar.id = R.id.titleBar
            titleBar.setThemeColor(themeColor())
            titleBar.layoutParams.height = titleBar.TITLE_BAR_HEIGHT
            // 左上角返回按钮
            if (!titleBar.backBtnFlag) {
                titleBar.backBtn.setOnClickListener { finish() }
            }
            // Runs after the bar's id, color, height and back action are set.
            setupTitleBar(titleBar)

            recyclerView {
                backgroundColor = 0xFFF2F2F2.toInt()
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(SpaceItemDecoration(dip(8)))
                adapter = this@MyDeviceActivity.adapter
                // Added as an item touch listener so it sees touches before the rows do and can
                // track which row is open.
                addOnItemTouchListener(swipeHelper)
            }.lparams(width = matchParent) {
                margin = dip(10)
                topMargin = dip(10)
            }
        }
    }

    /**
     * Dialog button index 1 deletes. Any other index cancels the swipe, so the row slides back and
     * nothing is removed.
     */
    override fun onSwipeFinished(itemView: SwipeItemLayout?, position: Int) {
        CommonDialog.Builder<CommonDialog>().setMessage(resources.getString(R.string.HistoryViewController_doDelete)).setCancelOnTouchOutside(false).setHost(this).setOnConfirm { index ->
            if (index == 1) {
                // The tag holds the row position written in bind, so the position parameter is not
                // used here. It is kept in deleteIndex so onDeviceRemoved removes the same entry
                // once the presenter reports success.
                deleteIndex = itemView?.tag.toString().toInt()
                // Skips the presenter call when no devices are loaded.
                if (modelList.size > 0)
                    presenter.removeDevice(deleteIndex, modelList[deleteIndex])
            } else
                swipeHelper.cancelSwipe()
        }.build().show()

    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, not only on first creation.
        Tracker.pageStart(this)
    }

    override fun initData() {
        // Loading is left to the presenter, which replies through showDeviceList and
        // showCurrentDevice.
        presenter.initData()
    }

    override fun showDeviceList(list: List<TorraVelDeviceModel>) {
        // The presenter must pass an ArrayList at runtime, or this cast throws. The list is kept
        // mutable so onDeviceRemoved can remove from it.
        modelList = list as ArrayList<TorraVelDeviceModel>
        adapter.setSections(modelList)
    }

    override fun showCurrentDevice(device: TorraVelDeviceModel?) {
        selectedDevice = device
        // Rebinds the rows so the choose mark moves; rows whose mac is unchanged take bind's short
        // path.
        adapter.notifyDataChanged()
    }

    override fun onDeviceRemoved() {
        // Uses the index saved in onSwipeFinished. Resetting the sections then rebinds, so row
        // tags shift: with three rows, deleting index 1 makes the old index 2 row carry tag 1.
        modelList.removeAt(deleteIndex)
        adapter.setSections(modelList)
        // Closes any row still slid open after the list changes.
        swipeHelper.closeAll()
    }

    /**
     * Builds the row views once in createView; bind then fills them for whichever device the
     * holder shows.
     */
    class DeviceRow(private val activity: MyDeviceActivity) : AdapterItem<TorraVelDeviceModel>() {

        lateinit var wifiImage: ImageView

        lateinit var logoImageView: ImageView

        lateinit var chooseImage: ImageView

        lateinit var nameTv: TextView

        /**
         * The last device bound here, matched by mac so a rebind of the same device skips
         * reloading its icon and name.
         */
        private var device: TorraVelDeviceModel? = null

        lateinit var swipeItemView: SwipeItemLayout

        override fun createView(context: Context): View {
            val root = context.relativeLayout {
                background = GradientDrawable().apply {
                    setCornerRadius(dip(5).toFloat())
                    setColor(Color.WHITE)
                }
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip(90))

                logoImageView = imageView {
                    id = ViewIds.newId()
                    imageResource = R.drawable.device_icon
                }.lparams(dip(40), dip(40)) {
                    marginStart = dip(15)
                    centerVertically()
                }

                nameTv = textView {
                    id = ViewIds.newId()
                    textStyle(18F, Color.BLACK)
                }.lparams {
                    centerVertically()
                    // 80dp clears the logo: 15dp start margin plus 40dp icon plus a 25dp gap.
                    marginStart = dip(80)
                }

                chooseImage = imageView {
                    id = ViewIds.newId()
                    imageResource = R.drawable.choose_device_image
                    setBackgroundColor(activity.themeColor())
                }.lparams {
                    alignParentBottom()
                    alignParentEnd()
                }

                wifiImage = imageView {
                    id = ViewIds.newId()
                    // The !! throws if the recolored bitmap comes back null.
                    imageBitmap = ImageUtils.replaceColorPix(context, R.drawable.wifi, activity.themeColor())!!
                }.lparams {
                    marginEnd = dip(25)
                    alignParentEnd()
                    centerVertically()
                }
            }

            // The content layout is wrapped in a swipe layout, and this wrapper is the view the
            // adapter holds, so the tag set in bind lives here.
            swipeItemView = SwipeItemLayout(context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                contentView = root
                setOnSlideListener(activity.swipeHelper)
                isItemCanSlide = true
            }
            return swipeItemView
        }

        /**
         * On the short path for the same mac, only the choose mark and tag are updated, because
         * selection and position can change while the device stays the same.
         */
        override fun bind(data: TorraVelDeviceModel, position: Int) {
            // 同一台设备再次绑定时只更新位置
            if (device != null && device!!.mac == data.mac) {
                chooseImage.visibility = if (activity.selectedDevice?.mac == data.mac) View.VISIBLE else View.GONE
                swipeItemView.tag = position
                return
            }
            this.device = data

            // Falls back to the default icon when there is no device info or icon; the default is
            // also passed to displayImage.
            if (device!!.deviceInfo != null && device!!.deviceInfo.icon != null) {
                ImageUtils.displayImage(device!!.deviceInfo.icon, logoImageView, R.drawable.device_icon)
            } else {
                logoImageView.imageResource = R.drawable.device_icon
            }
            // A non-empty alias wins over shortName.
            val name: String = if (StringUtils.isEmpty(device!!.alias)) device!!.shortName else device!!.alias
            nameTv.text = name
            // With the flag on, the WiFi icon may show only when the repository has an account
            // user. With the flag off, it may always show.
            if (app.settings.FeatureFlags.isSafetyTipEnabled()) {
                if (activity.dataSource.hasAccountUser()) {
                    updateWifiVisibility(true)
                } else {
                    updateWifiVisibility(false)
                }
            } else {
                updateWifiVisibility(true)
            }
            chooseImage.visibility = if (activity.selectedDevice?.mac == data.mac) View.VISIBLE else View.GONE
            // onSwipeFinished reads this tag to find which entry to delete.
            swipeItemView.tag = position
        }

        // 只有双秤或 WiFi 秤才显示 WiFi 图标
        private fun updateWifiVisibility(isWSPScale: Boolean) {
            // true only allows the icon; it still stays hidden unless the device is a double scale
            // or a WSP scale. false always hides it.
            if (isWSPScale) {
                if (!device!!.isDoubleScale && !device!!.isWSPScale) {
                    wifiImage.visibility = View.GONE
                    return
                }
                wifiImage.visibility = View.VISIBLE
            } else {
                wifiImage.visibility = View.GONE
            }
        }

        // 点击条目：选中设备，WiFi 秤且有账号用户时进入 WiFi 秤页
        override fun onItemClick(data: TorraVelDeviceModel, position: Int) {
            // Selection goes through the presenter instead of setting selectedDevice here, so the
            // choose marks change only when the presenter calls showCurrentDevice.
            activity.presenter.selectDevice(data)
            if (data.isWSPScale && activity.dataSource.hasAccountUser()) {
                activity.startActivity(NativeWifiScaleActivity.newIntent(context, data))
            }
        }
    }

    companion object {

        /**
         * Carries no extras; the screen loads its own data in initData.
         */
        fun newIntent(context: Context) = Intent(context, MyDeviceActivity::class.java)
    }
}
