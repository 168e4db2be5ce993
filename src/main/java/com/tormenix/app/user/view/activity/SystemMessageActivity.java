/*
 * Runs the message-centre list screen. initView creates a MessageCenterPresenter and attaches this
 * screen as its FamilyListView. It then sets up a title-bar menu, a RecyclerView over the shared
 * messages list through MessageListAdapter, and a pull-to-refresh handler, and starts the first
 * load. The presenter reports back through showMessages, which appends to the list, switches the
 * empty view and ends the refresh, and through onMessagesUpdated, which only redraws. The adapter,
 * the delete-all menu item and showMessages all work on the same messages list instance.
 */
package com.tormenix.app.user.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormenix.app.R;
import com.tormenix.app.user.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

import dialog.ListDialog;

import decoration.DividerDecoration;

import app.user.presenter.MessageCenterPresenter;

import app.callback.FamilyListView;

import messages.MessageAdapter;

import activity.BaseBindingActivity;

import listener.OnItemClickListener;

import databinding.MessageBinding;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import messages.MessageListAdapter;

public class SystemMessageActivity extends BaseBindingActivity<MessageBinding> implements FamilyListView {
    MessageCenterPresenter presenter;
    /** Set by SystemMessageActivity_ViewBinding (ButterKnife); the screen itself reads the view binding. */
    RecyclerView messageRv;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    LinearLayout no_message_lay;
    int divideColor;
    /**
     * Holds every message the screen shows. The same instance is given to the adapter and to
     * deleteAll, and in this class only showMessages changes it, by appending.
     */
    ArrayList<MessageModel> messages = new ArrayList<>();
    MessageListAdapter adapter;

    public static Intent newIntent(Context context) {
        return new Intent(context, SystemMessageActivity.class);
    }

    public static Intent createIntent(Context context) {
        return newIntent(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.system_message_activity;
    }

    @Override
    protected void initView() {
        presenter = new MessageCenterPresenter();
        presenter.attachView(this);
        // The right icon opens a two-item list dialog whose items are built from string resources
        // in the same order that onItemClick tests the index.
        getTitleBar().setTitle(getContext().getResources().getString(R.string.messageCenter_title))
                .setRightIcon(R.drawable.more_system_message).setRightClick(new Runnable() {
                    @Override
                    public void run() {
                        new ListDialog.Builder()
                                .setItems(new String[]{getResources().getString(R.string.messageCenter_allReal), getResources().getString(R.string.messageCenter_deletedAllMessage)})
                                .setListener(new OnItemClickListener<String>() {
                                    // 0: mark all as read, 1: delete all messages
                                    @Override
                                    public void onItemClick(int i, String s) {
                                        // Any index other than 0 or 1 does nothing. markAllRead
                                        // receives null, while deleteAll receives the displayed
                                        // list itself.
                                        if (i == 0) {
                                            presenter.markAllRead(null);
                                        } else if (i == 1) {
                                            presenter.deleteAll(messages);
                                        }
                                    }
                                }).setContext(getContext()).build().show();

                    }
                });
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().recyclerView.addItemDecoration(new DividerDecoration.Builder().setColorRes(R.color.list_divider_color).build());
        adapter = new MessageListAdapter(this, messages);
        getBinding().recyclerView.setAdapter(adapter);
        adapter.setListener(new MessageListAdapter.OnMessageActionListener() {
            @Override
            public void onMessageClick(MessageModel message) {
                // A message with a visible action opens that action and closes this screen.
                // Otherwise a deleteFlag of 0 ignores the tap, and any other value opens the
                // detail screen for that message.
                if (message.isActionVisible()) {
                    message.openAction(getContext());
                    finish();
                } else {
                    if (message.deleteFlag == 0)
                        return;
                    startActivity(MessageUserDetailActivity.Companion.newIntent(getContext(), message));
                }
            }

            @Override
            public void onMessageDelete(long msgId) {
                presenter.deleteMessage(msgId);
            }
        });
        // Registers the adapter's swipe manager as a touch listener on the same RecyclerView the
        // adapter is attached to.
        getBinding().recyclerView.addOnItemTouchListener(adapter.getSwipeManager());
        // Stops the pull-to-refresh layout from taking horizontal drags, so sideways gestures on
        // rows are not read as a pull.
        getBinding().refreshLayout.disableWhenHorizontalMove(true);
        getBinding().refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.refresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View view1, View view2) {
                // A refresh may start only when the content can be pulled down. The binding's
                // recyclerView is checked in place of the view1 passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, getBinding().recyclerView, view2);
            }
        });
        // Runs last, so the adapter and the refresh handler already exist when the presenter's
        // callbacks touch them.
        presenter.loadMessages();
    }

    @Override
    protected void applyThemeColor() {
        getTitleBar().setThemeColor(getThemeColor());
    }

    @Override
    public void onMessagesUpdated() {
        // Only redraws, because the contents were already changed in place.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessages(List<MessageModel> messages) {
        // A new batch is appended, never swapped in. With 3 messages shown and an empty batch, the
        // list keeps 3 and the empty view stays GONE; only 0 stored messages shows it.
        if (!messages.isEmpty())
            this.messages.addAll(messages);
        if (this.messages.isEmpty()) {
            getBinding().emptyView.setVisibility(View.VISIBLE);
        } else {
            getBinding().emptyView.setVisibility(View.GONE);
        }
        // Runs on every delivery, whether it came from a pull or from the first load, so the
        // refresh indicator always stops.
        getBinding().refreshLayout.refreshComplete();
        adapter.notifyDataSetChanged();
    }


    @Override
    public void initBinding() {
        // Inflates the binding before setting the content view, so getBinding() is ready for
        // initView.
        setBinding(MessageBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }
}
