/*
 * Shows system messages in a RecyclerView, each row an inflated layout wrapped in a SlideView that
 * can slide open a menu. Rows store their adapter position as the SlideView tag in bind, and both
 * the row click and the menu click read that tag back to find the message. A menu click asks for
 * confirmation, then reports the message id to the listener and removes the message locally. The
 * listener must be set through setListener before a row is clicked or a delete is confirmed.
 */
package com.tormenix.app.user.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravanex.tormenix.R;
import com.tormenix.app.other.widget.dialog.BaseDialog;
import com.tormenix.app.other.widget.dialog.ConfirmDialog;
import com.tormenix.app.user.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

import slideview.SlideView;

import slideview.SlideManager;

import config.AppConfig;

public class SystemMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SlideManager.OnMenuClickListener {

    /**
     * Held by reference from the constructor, so adding and removing here change the caller's
     * list, and getMessages returns this same list.
     */
    private ArrayList<MessageModel> messages;
    /**
     * Every row's SlideView uses this as its slide listener, and it passes menu clicks back to
     * this adapter.
     */
    private SlideManager swipeManager = new SlideManager();
    private OnMessageActionListener listener;
    Context context;

    public SystemMessageAdapter(Context context, ArrayList<MessageModel> messages) {
        this.context = context;
        this.swipeManager.setOnMenuClickListener(this);
        this.messages = messages;
    }

    /**
     * Appends to the shared list in place; with 5 existing messages and 3 new ones, oldSize is 5
     * and the call receives 6 and 3.
     */
    public void addMessages(List<MessageModel> messageList) {
        int oldSize = this.messages.size();
        this.messages.addAll(messageList);
        tormenixOrenpho0Oo(oldSize + 1, messageList.size());
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        SlideView slideView = new SlideView(parent.getContext());
        slideView.setLayoutParams(lp);
        View view;
        // The layout is picked from the global style flag each time a holder is created; either
        // layout needs imageStatus, contentTv and timeTv, since the binding requires all three.
        if (AppConfig.INSTANCE.isNewStyle()) {
            view = LayoutInflater.from(context).inflate(R.layout.item_system_message, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.message_adapter_item, parent, false);
        }
        slideView.setContentView(view);
        slideView.setOnSlideListener(swipeManager);
        slideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the position that MessageViewHolder.bind stored on this SlideView.
                int position = (int) v.getTag();
                listener.onItemClick(messages.get(position));
            }
        });
        return new MessageViewHolder(slideView);
    }

    @Override
    public void onMenuClick(SlideView slideView, int menuPosition) {
        // Captured now and used later by the confirm callback.
        final int position = (int) slideView.getTag();
        // With no messages the menu click opens no dialog.
        if (messages == null || messages.size() <= 0) {
            return;
        }
        new ConfirmDialog.Builder()
                .setMessage(slideView.getContext().getResources().getString(R.string.HistoryViewController_doDelete))
                .setContext(slideView.getContext())
                .setListener(new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        swipeManager.clear();
                        // The id is read before removal, because after remove(position) that index
                        // holds the next message or is past the end.
                        listener.onDelete(messages.get(position).id);
                        messages.remove(position);
                        // A full refresh rebinds every row, so each tag is reset to its new
                        // position; after deleting index 2 of 5, the row that was tagged 3 gets
                        // tag 2.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {
                        swipeManager.closeMenu();
                    }
                })
                .build()
                .show();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageViewHolder viewHolder = (MessageViewHolder) holder;
        viewHolder.bind(position, messages.get(position));
    }

    /**
     * Sets readStatus to 1 on every message; the full refresh then makes bind hide every unread
     * marker.
     */
    public void markAllAsRead() {
        for (MessageModel model : messages) {
            model.readStatus = 1;
        }
        notifyDataSetChanged();
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageStatus)
        ImageView imageView;
        @BindView(R.id.contentTv)
        TextView contentTv;
        @BindView(R.id.timeTv)
        TextView timeTv;

        SlideView slideView;

        public MessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            slideView = (SlideView) itemView;
            slideView.setItemCanSlide(true);
        }

        void bind(int position, MessageModel messageModel) {
            // readStatus 0 shows the unread marker; any other value hides it.
            if (messageModel.readStatus == 0) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
            slideView.setTag(position);
            contentTv.setText(messageModel.content);
            timeTv.setText(messageModel.getTimeText(context));
        }

    }

    public List<MessageModel> getMessages() {
        return messages;
    }

    public SlideManager getSwipeManager() {
        return this.swipeManager;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public SystemMessageAdapter setListener(OnMessageActionListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnMessageActionListener {
        void onItemClick(MessageModel messageModel);

        void onDelete(long id);
    }

}
