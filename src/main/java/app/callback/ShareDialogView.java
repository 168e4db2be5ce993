/*
 * Declares what a share screen offers its presenter: its context, closing it, and showing a share
 * dialog built from title, content, link, type and image link.
 */
package app.callback;

import mvp.BaseView;

public interface ShareDialogView extends BaseView {
    /**
     * 显示分享的dialog
     */
    void finish();

    android.content.Context getContext();

    void showShareDialog(String shareTitle, String shareContent, String shareUrl, int shareType,String shareImgUrl);
}
