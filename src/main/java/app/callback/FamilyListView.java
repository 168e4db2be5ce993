/*
 * View contract for a family list screen: it shows message models, reports updates and exposes its
 * context.
 */
package app.callback;

import android.content.Context;

import com.tormenix.app.user.model.MessageModel;

import java.util.List;

import mvp.BaseView;

public interface FamilyListView extends BaseView {

    void showMessages(List<MessageModel> messages);

    void onMessagesUpdated();

    Context getContext();
}
