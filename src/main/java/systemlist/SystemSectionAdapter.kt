/*
 * Builds a settings list that shows system entry rows and one logout button row. The adapter
 * starts with an empty item list, picks a view type per item and creates a converter for each
 * type. Each converter builds its views once in createView and then updates them in every bind.
 * Rows read and write switches and flags in SpStore, and they send clicks and the confirmed logout
 * to the shared presenter. Attach and detach events from RecyclerView are passed on to the
 * converter of each holder.
 */
package systemlist

import android.graphics.Color
import com.yolanda.health.qnbaselibrary.utils.DimensionUtils
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.settings.FeatureFlags
import app.settings2.SystemPresenter
import com.tormenix.app.R
import com.tormenix.app.base.BaseApplication
import com.tormenix.app.other.image.ImageUtils
import com.tormenix.app.other.widget.switchbutton.XSwitchButton
import com.tormenix.app.system.model.SystemModel
import com.tormenix.app.system.model.VoiceDataModel
import dialog.CommonDialog
import theme.ThemeUtils
import style.TextStyler
import prefs.SpStore
import viewdsl.ButtonComponents
import viewdsl.LayoutComponents
import viewdsl.MarginUtils
import viewinternals.ViewManagerInternals
import adapter.HolderConverter
import adapter.AmazingAdapter

// View type 0 is a system entry row, every other item is the logout row.
class SystemSectionAdapter(
    private val itemType: Int, private val presenter: SystemPresenter, showLogout: Boolean) : AmazingAdapter<Any, Any>(emptyList(), { type ->
        when (type) {
            // The factory gets only the view type. Type 0 from a SystemModel item creates a
            // SystemItemRow, and type 1, which any other item such as a String gets, creates a
            // LogoutRow. Every row created this way shares the same presenter.
            0 -> SystemItemRow(presenter)
            else -> LogoutRow(showLogout, itemType, presenter)
        }
    }, { item, _ ->
        when (item) {
            is SystemModel -> 0
            else -> 1
        }
    }) {

    /** Redraws every row (new version badge, theme colour). */
    fun refresh() = notifyDataSetChanged()

    // The safe cast ignores any holder that is not a SectionHolder or has no converter, so an
    // unexpected holder type is skipped instead of throwing.
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as? AmazingAdapter<Any, Any>.SectionHolder)?.sectionHolderConverter?.onAttached()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as? AmazingAdapter<Any, Any>.SectionHolder)?.sectionHolderConverter?.onDetached()
    }

    // The lateinit view fields are set in createView and reused by every later bind, so bind must
    // never run before createView.
    class SystemItemRow(private val presenter: SystemPresenter) : HolderConverter<SystemModel>() {

        lateinit var itemLayout: ViewGroup
        lateinit var iconIv: ImageView
        lateinit var nameTv: TextView
        lateinit var arrowIv: ImageView
        lateinit var newVersionIv: ImageView
        lateinit var soundBtn: XSwitchButton


        override fun createView(context: Context): View {
            itemLayout = LayoutInflater.from(context)
                    .inflate(R.layout.new_system_item, null) as RelativeLayout
            val layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    DimensionUtils.dp2px(50f))
            itemLayout.layoutParams = layoutParams
            iconIv = itemLayout.findViewById(R.id.iconIv)
            nameTv = itemLayout.findViewById(R.id.nameTv)
            arrowIv = itemLayout.findViewById(R.id.arrowIv)
            newVersionIv = itemLayout.findViewById(R.id.newVersionIv)
            soundBtn = itemLayout.findViewById(R.id.soundBtn)
            // Each time a row is created, the stored voice setting is read, with true as the
            // default when nothing is saved yet. It is copied into the global
            // VoiceDataModel.VOICE_SWITCH so the global value and the toggle start out the same.
            val voiceSwitch = SpStore.instance().getBoolean("voice_switch", true, true)
            VoiceDataModel.VOICE_SWITCH = voiceSwitch
            soundBtn.isChecked = voiceSwitch
            // The listener is attached after isChecked is set, so the initial state does not write
            // back to storage. Each later toggle updates the global value and saves it with
            // commit, which writes synchronously.
            soundBtn.setOnCheckedChangeListener { button, isChecked ->
                VoiceDataModel.VOICE_SWITCH = isChecked
                val editor = SpStore.instance().edit()
                editor.putBoolean("voice_switch", isChecked)
                editor.commit()
            }
            return itemLayout
        }

        override fun bind(data: SystemModel, position: Int) {
            val themeColor = BaseApplication.resolveThemeColor(context)
            soundBtn.setThemeColor(themeColor)
            // In the dark theme the arrow is redrawn from the back drawable, recoloured with the
            // current theme colour. Otherwise the fixed arrow image is used.
            if (ThemeUtils.isDarkTheme()) {
                arrowIv.setImageBitmap(ImageUtils.replaceColorPix(context,R.drawable.title_bar_logo_back,themeColor))
            }else{
                arrowIv.setImageResource(R.drawable.system_item_arrow)
            }
            // For the about row only the badge visibility changes here: it is shown when
            // key_new_version is stored as true, and the default is false. All other rows show the
            // arrow and hide the voice switch and the badge.
            if (data.nameStringRes == R.string.SystemViewController_about) {
                val isNew = SpStore.instance().getBoolean("key_new_version", false, true)
                newVersionIv.visibility = if (isNew) View.VISIBLE else View.GONE
            } else {
                arrowIv.visibility = View.VISIBLE
                soundBtn.visibility = View.GONE
                newVersionIv.visibility = View.GONE
            }
            iconIv.setImageResource(data.iconRes)
            nameTv.text = context.getString(data.nameStringRes)
            // The listener is replaced on every bind, so a reused holder always reports the string
            // resource id of its current item to the presenter.
            itemLayout.setOnClickListener { presenter.onItemClick(data.nameStringRes)  }
        }

        override fun onAttached() {}

        override fun onDetached() {}
    }

    // The bound String value is not used. The row only shows a centred 310×42 dp button with a 20
    // dp margin, inside an 80 dp tall layout.
    class LogoutRow(
            private val showLogout: Boolean,
            private val itemType: Int,
            private val presenter: SystemPresenter
    ) : HolderConverter<String>() {
        lateinit var logoutBtn: Button

        override fun createView(context: Context): RelativeLayout {
            val layout = LayoutComponents.relativeLayout(ViewManagerInternals.wrapContextIfNeeded(context, 0))
            layout.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dp2px(layout.context, 80f))
            val button = ButtonComponents.button(
                    ViewManagerInternals.wrapContextIfNeeded(ViewManagerInternals.contextOf(layout), 0))
            button.setPadding(0, 0, 0, 0)
            button.text = context.getString(R.string.MyViewController_logout)
            // The style is first applied with itemType when the view is created. It is applied
            // again with the theme colour on every bind.
            TextStyler.applyStyle(button, itemType, Color.WHITE)
            button.setOnClickListener {
                // Tapping the button only shows a confirmation dialog. presenter.logout runs only
                // from onConfirm.
                val dialog = CommonDialog.Builder<CommonDialog>()
                        .setMessage(context.getString(R.string.MyViewController_doLogOut))
                        .setContext(context)
                        .setPositiveAction(object : CommonDialog.ButtonAction() {
                            override fun onConfirm() {
                                presenter.logout()
                            }
                        })
                        .build()
                dialog.show()

            }
            ViewManagerInternals.addView(layout, button)
            val param = RelativeLayout.LayoutParams(DimensionUtils.dp2px(layout.context, 310f), DimensionUtils.dp2px(layout.context, 42f))
            MarginUtils.setMargin(param, DimensionUtils.dp2px(layout.context, 20f))
            layout.setGravity(Gravity.CENTER)
            button.layoutParams = param
            logoutBtn = button
            ViewManagerInternals.addViewToContext(context, layout)
            return layout
        }

        override fun bind(data: String, position: Int) {
            // The button is hidden only when both showLogout is false and the feature flag is off.
            // For example, showLogout false with the flag on still shows it. INVISIBLE keeps the
            // 80 dp space in the layout.
            if (!showLogout && !FeatureFlags.isLogoutEnabled()) {
                logoutBtn.visibility = View.INVISIBLE
            } else {
                logoutBtn.visibility = View.VISIBLE
            }
            // The theme colour is resolved again on each bind, so refresh() picks up a changed
            // theme.
            val themeColor = BaseApplication.resolveThemeColor(context)
            TextStyler.applyStyle(logoutBtn, themeColor, Color.WHITE)
        }
    }
}
