/*
 * Shows the message centre list. initData creates and attaches the presenter, adds a title-bar
 * menu for mark all read and delete all, then sets up the RecyclerView, the adapter over messages,
 * swipe handling and pull-to-refresh before asking the presenter to load. The presenter reports
 * back through showMessages and refreshAdapter. messages is the one list the adapter reads, so it
 * must be changed in place and followed by notifyDataSetChanged.
 */
package com.torravel.foreign.user.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.BindColor;

import com.torravel.foreign.base.ui.activity.BaseActivity;
import com.torravel.foreign.base.ui.listener.ItemClickListener;
import com.torravel.foreign.other.widget.dialog.ListDialogBuilder;
import com.torravel.foreign.other.widget.recycleview.decoration.RecyclerDecorations;
import com.torravel.foreign.user.model.FeedBackMessage;
import com.torravel.foreign.user.presentation.SystemMessagePresenter;
import com.torravel.foreign.user.view.behavior.SystemMessageView;
import com.torravel.foreign.user.view.adapter.SystemMessageAdapter;
import com.dravanex.tormenix.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageActivity extends BaseActivity implements SystemMessageView {
    @Bind(R.id.messageRv)
    RecyclerView messageRv;
    @Bind(R.id.rotate_header_list_view_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.no_message_lay)
    LinearLayout no_message_lay;
    @BindColor(R.color.list_divider_color)
    int divideColor;

    SystemMessagePresenter presenter;

    SystemMessageAdapter adapter;
    /**
     * Passed by reference to the adapter; assigning a new list would leave the adapter showing the
     * old one.
     */
    List<FeedBackMessage> messages=new ArrayList<>();
    public static Intent newIntent(Context context){
        return new Intent(context, SystemMessageActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.system_message_activity;
    }

    @Override
    protected void initData() {
        // Created before the menu and list callbacks that call it are set up.
        presenter=new SystemMessagePresenter();
        presenter.attachView(this);
        getTitleBar().setTitle(getContext().getResources().getString(R.string.messageCenter_title)).setRightIcon(R.drawable.more_system_message).setRightClickAction(new Runnable() {
            @Override
            public void run() {
                new ListDialogBuilder.Builder()
                        .setItems(new String[]{getResources().getString(R.string.messageCenter_allReal),
                                getResources().getString(R.string.messageCenter_deletedAllMessage)})
                        .setItemClickListener(new ItemClickListener<String>() {
                            @Override
                            public void onItemClick(int adapterPosition, String value) {
                                if (adapterPosition==0) {
                                    // Passes null, cast to a message list, instead of the current
                                    // messages.
                                    presenter.markRead((List<FeedBackMessage>)null);
                                }else if (adapterPosition==1){
                                    // Hands the presenter the full list currently held.
                                    presenter.deleteMessages(messages);
                                }

                            }
                        })
                        .setContext(getContext())
                        .build()
                        .show();
            }
        });
        messageRv.setLayoutManager(new LinearLayoutManager(this));
        messageRv.addItemDecoration(new RecyclerDecorations.DividerBuilder().setColor(divideColor).build());
        adapter=new SystemMessageAdapter(this,messages);
        messageRv.setAdapter(adapter);
        adapter.setOnMessageActionListener(new SystemMessageAdapter.OnMessageActionListener(){

            @Override
            public void onMessageSelected(FeedBackMessage message) {
                // Jumpable messages navigate and close this screen; otherwise a nonzero fromUserId
                // opens the sender's detail page, and any other message does nothing.
                if (message.isJumpable()){
                    message.jump(getContext());
                    finish();
                }else if (message.fromUserId!=0){
                    startActivity(MessageUserDetailActivity.Companion.newIntent(getContext(),message));
                }
            }

            @Override
            public void onMessageDeleted(long id) {
                // Only the id is passed; the displayed list changes when the presenter calls back
                // into this view.
                presenter.deleteMessage(id);
            }
        });
        messageRv.a(adapter.getSwipeController());
        ptrClassicFrameLayout.a(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks messageRv rather than the content view passed in, so a pull starts a
                // refresh only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, messageRv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The spinner is stopped in showMessages through refreshComplete.
                presenter.refresh();
            }
        });
        // The first results arrive through showMessages.
        presenter.loadMessages();
    }


    @Override
    protected void initThemeColor() {
        getTitleBar().setThemeColor(getThemeColor());
    }

    @Override
    public void showMessages(List<FeedBackMessage> ms) {
        // New items are appended and never replace old ones; for example 3 shown plus 2 returned
        // gives 5. An empty result leaves the list unchanged.
        if (!ms.isEmpty()) {
            messages.addAll(ms);
        }
        // The empty-state layout depends on the total list, not the latest batch, so it shows only
        // while nothing has been received.
        if (messages.isEmpty()){
            no_message_lay.setVisibility(View.VISIBLE);
        }else {
            no_message_lay.setVisibility(View.GONE);
        }
        // Called on every delivery, including the first load, which also ends any refresh in
        // progress.
        ptrClassicFrameLayout.refreshComplete();
        adapter.notifyDataSetChanged();
    }


    @Override
    public void refreshAdapter() {
        // Redraws the rows from messages without adding to them or updating the empty-state
        // layout.
        adapter.notifyDataSetChanged();
    }


}
