/*
 * Lists app store entries where the user can rate the app, and opens the tapped entry. deviceList
 * is the one list object the adapter holds. MarketPresenter is started from initViews, and
 * showDeviceList refills that list in place and refreshes the adapter. When a row is tapped,
 * position 0 opens inside the Google Play app only if the presenter reports it installed, and any
 * other row opens its URL with a plain view intent.
 */
package com.tormenix.app.system.view.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings2.MarketListView
import app.settings2.MarketPresenter
import com.tormenix.app.R
import com.tormenix.app.system.model.DeviceMarketInfo
import adapter.ReviewsAdapter
import activity.BaseBindingActivity
import binding.BaseBinding

class VoteUsActivity:BaseBindingActivity<BaseBinding>(), MarketListView {

    /**
     * Lazy, so the presenter is first built when initViews calls loadData.
     */
    private val playStoreChecker by lazy { MarketPresenter(this) }
    /**
     * This same instance is passed to ReviewsAdapter, so showDeviceList mutates it rather than
     * reassigning it. Pointing this field at a new list would leave the adapter showing the old
     * one.
     */
    private var deviceList = ArrayList<DeviceMarketInfo>()

    lateinit var  voteUsAdapter :ReviewsAdapter

   companion object {
       /**
        * Package name given to the view intent for the first row, so that row opens in the store
        * app rather than whichever app handles the URL.
        */
       val GOOGLE_PLAY_PACKAGE = "com.android.vending"

       /** The store app whose presence MarketPresenter checks. */
       fun getMarketPackage(): String = GOOGLE_PLAY_PACKAGE

       fun newIntent(context: Context): Intent {
           return Intent(context,VoteUsActivity::class.java)
       }
   }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun applyTheme() {
        super.applyTheme()
        getTitleBar()?.setThemeColor(getThemeColor())
    }

    override fun initViews() {
        super.initViews()

        getTitleBar()?.let {
            it.getTitleTv().text = resources.getString(R.string.vote_us)
            it.setOnBackClickListener {
                finish()
            }
        }

        val recyclerview: RecyclerView = findViewById(R.id.recyclerview)
        voteUsAdapter= ReviewsAdapter(this, deviceList)
        recyclerview.adapter = voteUsAdapter
        recyclerview.layoutManager = LinearLayoutManager(this)

        // The adapter is created and assigned before loadData runs. showDeviceList touches the
        // lateinit voteUsAdapter and would throw if it were called before that assignment. The
        // first refresh draws the list while it is still empty.
        voteUsAdapter.refresh()
        playStoreChecker.loadData()

        // Position 0 is treated as the Google Play entry. For example, tapping row 0 with Play
        // installed pins the intent to the store package. Tapping row 2 opens its URL in any app
        // that handles it.
        voteUsAdapter.setOnMarketClickListener { pos,url->
            var uri: Uri = Uri.parse(url)
            val intent = Intent("android.intent.action.VIEW", uri)
            if(pos==0){
                if(playStoreChecker.isVoteUsInstalled()){
                    try {
                        val appStorePackage = GOOGLE_PLAY_PACKAGE
                        if (!TextUtils.isEmpty(appStorePackage)) {
                            intent.setPackage(appStorePackage)
                        }
                        context.startActivity(intent)
                    } catch (anfe: ActivityNotFoundException) {
                        anfe.printStackTrace()
                    }
                }else{
                    showToast("Please install Google Play！")
                }
            }else{
                startActivity(intent);
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_vote_us
    }

    /**
     * Clearing and then adding keeps the adapter's list reference unchanged, so a single refresh
     * shows the new entries.
     */
    override fun showDeviceList(list: List<DeviceMarketInfo>) {
        deviceList.clear()
        deviceList.addAll(list)
        voteUsAdapter.refresh()
    }

    override fun provideContext(): Context {
       return context
    }
}
