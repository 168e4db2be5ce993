/*
 * Fills the measure fragment's banner views from a fetched BannerInfo and wires two click targets
 * on them. The button opens the banner through the fragment's presenter. A tap on the container
 * opens the banner's jump link in Html5Activity when the link is present, and reports the click in
 * every case.
 */
package app.measure.fragment

import android.view.View
import banner.BannerInfo
import com.tormenix.app.h5.view.activity.Html5Activity
import app.promo.BannerViewModel

internal class BannerResultHandler(private val fragment: NewMeasureFragment) : (BannerInfo?) -> Unit {
    override fun invoke(bannerInfo: BannerInfo?) {
        // The loading flag is set before the null check, so it changes even when no banner came
        // back; on null the container's visibility is left as it was.
        BannerViewModel.setLoading(true)
        if (bannerInfo != null) {
            fragment.bannerTitle.text = bannerInfo.title
            fragment.bannerSubtitle.text = bannerInfo.subtitle
            fragment.bannerButton.text = bannerInfo.buttonText
            fragment.bannerButton.setOnClickListener(ClickForwarder { view: View ->
                onBannerButtonClick(
                    fragment, bannerInfo, view
                )
            })
            fragment.bannerContainer.visibility = View.VISIBLE
            fragment.bannerContainer.setOnClickListener(ClickForwarder { view: View ->
                onBannerContainerClick(
                    bannerInfo, fragment, view
                )
            })
        }
    }

    private fun onBannerContainerClick(
        bannerInfo: BannerInfo,
        fragment: NewMeasureFragment,
        view: View
    ) {
        if (!bannerInfo.jumpLink.isNullOrEmpty()) {
            fragment.startActivity(
                Html5Activity.newIntent(
                    fragment.requireContext(), bannerInfo.jumpLink,
                    bannerId = bannerInfo.bannerId
                )
            )
        }
        // Tracking runs even when the link is null or empty and no page opens.
        fragment.presenter.trackBannerClick(bannerInfo.bannerId)
    }

    private fun onBannerButtonClick(
        fragment: NewMeasureFragment,
        bannerInfo: BannerInfo,
        view: View
    ) {
        fragment.presenter.openBanner(fragment.requireContext(), bannerInfo.bannerId)
    }
}
