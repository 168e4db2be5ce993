/*
 * Builds the settings screen's list of rows and turns a tapped row into a screen, dialog or
 * action. loadItems picks which rows to show from feature flags, stored preferences, the device
 * locale and the current account, then hands the list to the view. Each row carries a string
 * resource id as its title, and onItemClick switches on that same id, so the id links a row to its
 * action. logout clears some user state and then announces the logout with a local broadcast.
 */
package app.settings2

import android.content.Intent
import com.tormenix.app.R
import com.tormenix.app.base.BaseApplication
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.measure.view.activity.InitialDataActivity
import com.tormenix.app.measure.view.view.MyDeviceActivity
import com.tormenix.app.system.model.SystemModel
import com.tormenix.app.system.view.activity.AboutActivity
import com.tormenix.app.system.view.activity.BleDetectionDescActivity
import com.tormenix.app.system.view.activity.DeleteAccountActivity
import com.tormenix.app.system.view.activity.DevicePassWordActivity
import com.tormenix.app.system.view.activity.FitBitActivity
import com.tormenix.app.system.view.activity.GoogleFitActivity
import com.tormenix.app.system.view.activity.InboxSettingActivity
import com.tormenix.app.system.view.activity.LanguageChooseActivity
import com.tormenix.app.system.view.activity.MeasureSoundActivity
import com.tormenix.app.system.view.activity.SHealthActivity
import com.tormenix.app.system.view.activity.ServiceHotLineActivity
import com.tormenix.app.system.view.activity.SetGoalActivity
import com.tormenix.app.system.view.activity.SettingH5UrlActivity
import com.tormenix.app.system.view.activity.SubscriptionActivity
import com.tormenix.app.system.view.activity.TermsActivity
import com.tormenix.app.system.view.activity.ThemeColorActivity
import com.tormenix.app.system.view.activity.UnitShiftActivity
import com.tormenix.app.system.view.activity.VideoTutorialActivity
import com.tormenix.app.system.view.activity.VoteUsActivity
import com.tormenix.app.system.view.activity.WeighRemindActivity
import com.tormenix.app.user.view.activity.NewRegisterActivity
import app.settings.AppFlags
import app.settings.FeatureFlags
import app.settings.RegionChecks
import app.fitbit.FitbitManager
import app.account.UserManager
import broadcast.LocalBroadcaster
import cache.CacheHelper
import dialog.MessageDialog
import utils.LocaleUtils
import logging.Logger
import repository.MeasuredDataRepository
import prefs.SpStore
import converter.RecordConverter
import app.region.LocaleTypes
import sdk.SdkInitializer
import repository.UserRepository

/**
 * Every Activity start, dialog and preference read goes through view.ctx, so these methods need
 * the view's context to still be usable when they are called.
 */
class SystemPresenter(view: SystemListView) : BasePresenter<SystemListView>(view) {

    /**
     * Built on first use, which is the first hasAccountUser call in loadItems, and then reused for
     * every later call on this presenter.
     */
    private val userRepository by lazy { UserRepository() }

    private val latestRecords by lazy {
        val model = UserManager.currentUser()!!
        MeasuredDataRepository.getLatestRecords(model.serverId)
    }

    /**
     * stringId is the titleId given to createItem, so a new row needs a matching branch here. An
     * id with no branch does nothing.
     */
    fun onItemClick(stringId: Int) {
        when (stringId) {
            R.string.ThemeColorViewController_title -> {
                view.ctx.startActivity(ThemeColorActivity.newIntent(view.ctx))
            }
            R.string.goal_set -> {
                // With no current user the tap is ignored: no dialog and no navigation.
                val model = UserManager.currentUser() ?: return
                val record = MeasuredDataRepository.getLatestValidRecord(model.serverId)
                val latestRecords = MeasuredDataRepository.getLatestRecords(model.serverId)
                // With no records at all, a tips dialog is shown instead of the goal screen.
                if (latestRecords.isEmpty()) {
                    MessageDialog.Builder()
                        .setMessageRes(R.string.scale_setGoal_tips)
                        .setContext(view.ctx)
                        .setButtons(R.string.cancel, R.string.sure)
                        .setListener {
                            // The initial-data screen opens only when the listener gets the value
                            // 1. Any other value just closes the dialog.
                            if (it == 1) {
                                view.ctx.startActivity(InitialDataActivity.newIntent(view.ctx))
                            }
                        }
                        .build()
                        .show()
                } else if (record == null && (latestRecords.isEmpty() || RecordConverter.toMeasuredData(latestRecords[0]).method != 1)) {
                    MessageDialog.Builder()
                            .setMessageRes(R.string.scale_setGoal_tips)
                            .setContext(view.ctx)
                            .setButtons(R.string.cancel, R.string.sure)
                            .setListener {
                                if (it == 1) {
                                    view.ctx.startActivity(InitialDataActivity.newIntent(view.ctx))
                                }
                            }
                            .build()
                            .show()
                } else if (!latestRecords.isEmpty() && (latestRecords.isEmpty() || RecordConverter.toMeasuredData(latestRecords[0]).method != 1)) {
                    view.ctx.startActivity(SetGoalActivity.newIntent(view.ctx, false))
                } else {
                    // Reached when the newest record's method is 1, whether or not a valid record
                    // exists. SetGoalActivity then opens with true.
                    view.ctx.startActivity(SetGoalActivity.newIntent(view.ctx, true))
                }
            }
            R.string.measure_voice -> {
                view.ctx.startActivity(Intent(view.ctx, MeasureSoundActivity::class.java))
            }
            R.string.key_create_account1 -> {
                view.ctx.startActivity(NewRegisterActivity.newIntent(view.ctx, true))
            }
            R.string.circumference_change_unit -> {
                view.ctx.startActivity(UnitShiftActivity.newIntent(view.ctx))
            }
            R.string.google_fit -> {
                view.ctx.startActivity(GoogleFitActivity.newIntent(view.ctx))
            }
            R.string.fit_bit -> {
                view.ctx.startActivity(FitBitActivity.newIntent(view.ctx))
            }
            R.string.samsung_health -> {
                view.ctx.startActivity(SHealthActivity.newIntent(view.ctx))
            }
            R.string.SystemViewController_mydevice -> {
                view.ctx.startActivity(MyDeviceActivity.newIntent(view.ctx))
            }
            R.string.SystemViewController_remind -> {
                view.ctx.startActivity(WeighRemindActivity.newIntent(view.ctx))
            }
            R.string.SystemViewController_password -> {
                view.ctx.startActivity(DevicePassWordActivity.newIntent(view.ctx))
            }
            R.string.store_inbox_settings -> {
                view.ctx.startActivity(InboxSettingActivity.newIntent(view.ctx))
            }
            R.string.system_language_choose -> {
                view.ctx.startActivity(LanguageChooseActivity.newIntent(view.ctx))
            }
            R.string.SystemViewController_about -> {
                view.ctx.startActivity(AboutActivity.newIntent(view.ctx))
            }
            R.string.system_video -> {
                view.ctx.startActivity(VideoTutorialActivity.newIntent(view.ctx))
            }
            R.string.system_service_line -> {
                view.ctx.startActivity(ServiceHotLineActivity.newIntent(view.ctx))
            }
            R.string.SystemViewController_delete_account -> {
                view.ctx.startActivity(DeleteAccountActivity.newIntent(view.ctx))
            }
            R.string.SystemViewController_terms -> {
                view.ctx.startActivity(TermsActivity.newIntent(view.ctx))
            }
            R.string.vote_us -> {
                view.ctx.startActivity(VoteUsActivity.newIntent(view.ctx))
            }
            R.string.subscription -> {
                view.ctx.startActivity(SubscriptionActivity.newIntent(view.ctx))
            }
            R.string.log_upload -> {
                // The whole action is skipped when log upload is turned off.
                if (!FeatureFlags.isLogUploadEnabled()) return
                Logger.log("NewSystemPresenterView", "上传日志")
                // commit writes the debug flag synchronously, so it is stored before the upload
                // starts.
                SpStore.prefs().edit().putBoolean("key_ble_debug_enable", true).commit()
                // Both the success and error callbacks are empty, so the result of the upload is
                // never shown to the user.
                logging.LoggerUtils.uploadLogs().subscribe({}, {})
            }
            R.string.ble_detection -> {
                view.ctx.startActivity(BleDetectionDescActivity.newIntent(view.ctx))
            }
            R.string.h5_test -> {
                view.ctx.startActivity(SettingH5UrlActivity.newIntent(view.ctx))
            }
            R.string.delete_scale_user -> {
                MessageDialog.Builder()
                        .setMessage("你已经开启了秤端用户删除功能，下次连接，将会清除秤端用户")
                        .setContext(view.ctx)
                        .setButtons(R.string.sure)
                        .build().show()
                // The flag is set right after show() and does not wait for the single confirm
                // button, so tapping this row is enough to enable it.
                AppFlags.setEnabled(true)
            }
        }
    }

    /**
     * Rows are added in display order. The separator flags mark group borders, so when a
     * conditional row is the last one in a group, the separator has to move to whichever row ends
     * up last.
     */
    override fun loadItems() {
        val items = arrayListOf<SystemModel>()
        items.add(createItem(R.drawable.system_setting_individuation, R.string.ThemeColorViewController_title, topSeparator = true))

        //目标设定
        items.add(createItem(R.drawable.system_setting_goal, R.string.goal_set))
        // The device locale supplies country and language, and the two stored strings default to
        // empty when they are missing. All four feed the unit-row check below.
        val local = LocaleUtils.getLocale(view.ctx, view.ctx.resources.configuration)
        val systemLanguage = SpStore.prefs().getString("sp_key_system_language", "", true)
        val country = local.country
        val language = local.language
        val storeMgrTypes = LocaleTypes.Type.JAPAN_TRAD_TYPE
        val appLanguage = SpStore.prefs().getString("sp_key_language", "", true)
        Logger.log("LauncherPresenterImpl", "地区：$country------语言：$language-----app语言:$appLanguage")
        // The unit row appears only when all four checks miss Japanese. For example, a device
        // locale of en-US with both prefs empty passes every check and shows the row. A device
        // language of ja, or an app language of jp, hides it.
        if ("ja" != language && "ja" != systemLanguage && storeMgrTypes.locale.country != country && "jp" != appLanguage) {
            items.add(createItem(R.drawable.system_setting_weight, R.string.circumference_change_unit))
        }
        items.add(createItem(R.drawable.system_voice_switch, R.string.measure_voice, bottomSeparator = true))
        // The flag defaults to 0 when it is missing, and 0 is the value that allows the
        // create-account row.
        val flag = SpStore.prefs().getInt("key_limit_tour_register_flag", 0, true)
        // The create-account row is offered only to a logged-in session that has no account user
        // yet.
        if (!userRepository.hasAccountUser() && UserManager.isLogin() && flag == 0) {
            items.add(createItem(R.drawable.system_user, R.string.key_create_account1, bottomSeparator = true))
        }
        if (FeatureFlags.isBleDetectionEnabled()) {
            // The two positional trues set both topSeparator and bottomSeparator, so this row
            // stands as its own group.
            items.add(createItem(R.drawable.system_ble_detection, R.string.ble_detection, true, true))
        }
        items += createItem(R.drawable.fitbit_image, R.string.fit_bit, topSeparator = true)
        items += createItem(R.drawable.samsung_health_icon, R.string.samsung_health)
        items += createItem(R.drawable.system_setting_device, R.string.SystemViewController_mydevice)
        items += createItem(R.drawable.system_setting_clock, R.string.SystemViewController_remind)
        // The password row is added in every branch. The inbox row is added only when the flag is
        // on and an account user exists, and in that case the bottom separator moves from the
        // password row to the inbox row.
        val isHasPassword = FeatureFlags.isDevicePasswordEnabled()
        if (isHasPassword) {
            if (userRepository.hasAccountUser()) {
                items += createItem(R.drawable.system_setting_dvicepwd, R.string.SystemViewController_password)
                items += createItem(R.drawable.system_setting_inbox, R.string.store_inbox_settings, bottomSeparator = true)
            } else {
                items += createItem(R.drawable.system_setting_dvicepwd, R.string.SystemViewController_password, bottomSeparator = true)
            }
        } else {
            items += createItem(R.drawable.system_setting_dvicepwd, R.string.SystemViewController_password, bottomSeparator = true)
        }
        // video link
        if ("https://www.youtube.com/watch?v=Bp6mYCfKsQ0".isNotEmpty()) {
            // The positional true is topSeparator, which starts a new group with the video row.
            items += createItem(R.drawable.system_video_tutorial, R.string.system_video, true)
        }
        //call us
        if ("+1(555)010-0100".isNotEmpty()
                || "+44 7700 900000".isNotEmpty()
                || "+050-0000-0000".isNotEmpty()
                || "+1800 00 0000".isNotEmpty()
                || "+49 30 00000000".isNotEmpty()) {
            items += createItem(R.drawable.system_call_phone, R.string.system_service_line, bottomSeparator = true)
        }
        //language select
        items += createItem(R.drawable.system_language, R.string.system_language_choose, true)
        //About app
        items += createItem(R.drawable.system_setting_about, R.string.SystemViewController_about)
        //delete account
        if (FeatureFlags.isTermsEnabled()) {
            if (userRepository.hasAccountUser()) {
                items += createItem(R.drawable.system_setting_delete_account, R.string.SystemViewController_delete_account)
            }
            //terms
            items += createItem(R.drawable.system_setting_terms, R.string.SystemViewController_terms)
        }
        //vote
        items += createItem(R.drawable.system_setting_vote_us, R.string.vote_us, bottomSeparator = true)
        //subscription management
        if (FeatureFlags.isSubscribeEnabled() && userRepository.hasAccountUser()) {
            items += createItem(R.drawable.system_setting_subscription, R.string.subscription, bottomSeparator = true)
        }
        // The view receives the full list in one call, after all conditions have been checked.
        view.showSystemList(items)
    }
    /**
     * Clears the Fitbit callback, reinitialises the SDK with the application context, drops the
     * cached user list and resets the tourist-enter flag, in that order.
     */
    fun logout(){
        FitbitManager.setCallback(null)
        SdkInitializer.init(view.ctx.applicationContext)
        CacheHelper.getInstance(view.ctx).remove("key_cache_user_list")
        SpStore.prefs().editor().putBoolean("key_is_tourist_enter", false).commit()
        // The logout broadcast goes out last, after the cache removal and the synchronous commit
        // above, so receivers act once those values are already cleared.
        LocalBroadcaster.getInstance(view.ctx).sendBroadcast(Intent("kit_new_action_user_logout"))
    }

    /**
     * A plain factory whose default false flags let call sites name only the separator they need.
     */
    private fun createItem(iconId: Int, titleId: Int, topSeparator: Boolean = false, bottomSeparator: Boolean = false): SystemModel {
        return SystemModel(iconId, titleId, topSeparator, bottomSeparator)
    }

}
