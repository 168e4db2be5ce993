package com.torravel.foreign.user.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torravel.foreign.other.widget.dialog.BaseDialog;
import com.torravel.foreign.other.widget.dialog.ConfirmDialogBuilder;
import com.torravel.foreign.other.widget.slide.SlideItemView;
import com.torravel.foreign.other.widget.slide.SlideManager;
import com.torravel.foreign.user.model.FeedBackMessage;
import com.dravanex.tormenix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists feedback messages. Each row can be swiped, and a swipe asks for confirmation before
 * deleting.
 */
public class FeedBackMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SlideManager.SlideListener {
    List<FeedBackMessage> messages = new ArrayList<>();

    private SlideManager slideManager = new SlideManager();

    /**
     * Keeps the caller's list itself without copying or refreshing. Deletions made here change
     * that same list. Call notifyDataSetChanged after setting it.
     */
    public void setMessages(List<FeedBackMessage> messages) {
        this.messages = messages;
    }

    Context context;
    private MessageListener listener;

    public FeedBackMessageAdapter(Context context) {
        this.context = context;
        slideManager.setSlideListener(this);
    }

    public FeedBackMessageAdapter setMessageListener(MessageListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMessageViewHolder(parent, viewType);
    }

    public MessageViewHolder createMessageViewHolder(ViewGroup parent, int viewType) {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(-1, -2);
        SlideItemView view = new SlideItemView(parent.getContext());
        view.setLayoutParams(lp);
        view.setContentView(LayoutInflater.from(context).inflate(R.layout.message_adapter_item, parent, false));
        view.setOnSlideListener(slideManager);
        // The row position comes from the tag set in bindData. A MessageListener must be set
        // before any click.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                listener.onMessageClicked(messages.get(position));
            }
        });

        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
        FeedBackMessage msg = messages.get(position);
        messageViewHolder.bindData(position, msg);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {

        SlideItemView itemView;

        @Bind(R.id.imageStatus)
        ImageView imageView;
        @Bind(R.id.relativeLayout)
        RelativeLayout relativeLayout;
        @Bind(R.id.contentTv)
        TextView contentTv;
        @Bind(R.id.timeTv)
        TextView timeTv;
        @Bind(R.id.statusTv)
        TextView statusTv;

        public MessageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.itemView = (SlideItemView) view;
            itemView.setItemCanSlide(true);
        }

        void bindData(int position, FeedBackMessage message) {
            // readStatus 0 shows the unread dot. INVISIBLE keeps the dot's space, so the layout
            // does not shift.
            if (message.readStatus == 0) {//未读
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }

            // The position is stored on the view for the click and swipe handlers.
            itemView.setTag(position);

            contentTv.setText(message.content);
            timeTv.setText(message.getTimeText(context));
        }

    }


    public SlideManager getSlideManager() {
        return slideManager;
    }

    @Override
    public void onItemSwiped(SlideItemView item, int position) {
        // The index is read from the view's tag, not from the position argument.
        final int index = (int) item.getTag();
        if (messages != null && messages.size() > 0) {
            new ConfirmDialogBuilder.DialogBuilder().setContent(item.getContext().getResources().getString(R.string.HistoryViewController_doDelete)).setContext(item.getContext()).setButtonListener(new BaseDialog.DefaultButtonListener() {
                @Override
                public void onSureClick() {
                    // The id is read before removal, so the listener gets the id of the row that
                    // was swiped.
                    slideManager.closeItem();
                    listener.onMessageDeleted(messages.get(index).id);
                    messages.remove(index);
                    FeedBackMessageAdapter.this.notifyDataSetChanged();

                }

                @Override
                public void onCancelClick() {
                    slideManager.resetItem();
                }
            }).build().show();
        }
        notifyDataSetChanged();
    }


    /**
     * Implemented by the host to delete messages on the server side and to open a message.
     */
    public interface MessageListener {
        public void onMessageDeleted(long msgId);

        public void onMessageClicked(FeedBackMessage message);
    }
}
