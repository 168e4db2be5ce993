/*
 * Loads a message by token through MessageApi and shows its sender's avatar, e-mail, account name,
 * gender and content in the ShareDialogView; confirmMessage sends a result for the message, then
 * closes the view and opens the system message list. setView must run first, since both success
 * callbacks read view.
 */
package app.user.presenter;

import com.google.gson.JsonObject;
import com.tormenix.app.base.SimpleObserver;
import com.tormenix.app.user.view.activity.SystemMessageActivity;

import app.promo.MessageApi;

import app.callback.ShareDialogView;

public class UserInfoPresenter {

    MessageApi messageApi = new MessageApi();

    ShareDialogView view;

    public void loadUserInfo(String token) {
        messageApi.fetchMessageDetail(token).subscribe(new SimpleObserver<JsonObject>() {
            @Override
            public void onNext(JsonObject object) {
                // Each of the five keys must be present with a non-null value, since every one is
                // read without a check.
                String avatar = object.get("avatar").getAsString();
                String account = object.get("email").getAsString();
                String accountName = object.get("account_name").getAsString();
                int gender = object.get("gender").getAsInt();
                String message = object.get("content").getAsString();

                view.showShareDialog(avatar, account, accountName, gender, message);
            }
        });
    }

    public void confirmMessage(String content, int result) {
        messageApi.confirmMessage(content, result).subscribe(new SimpleObserver() {
            @Override
            public void onNext(Object o) {
                view.finish();
                view.getContext().startActivity(SystemMessageActivity.newIntent(view.getContext()));
            }
        });
    }


    public void setView(ShareDialogView view) {
        this.view = view;
    }
}
