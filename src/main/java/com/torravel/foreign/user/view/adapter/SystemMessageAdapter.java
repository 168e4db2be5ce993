/*
 * Shows a list of feedback messages, each row wrapped in a SlideItemView that can be swiped to
 * reveal a delete action. The adapter keeps the caller's list by reference: rows bind straight
 * from it, and each row's position is stored as its view tag. Both a click and a delete request
 * read that tag back to find the message. Deleting asks for confirmation, tells the listener the
 * message id, then removes the entry from the shared list and refreshes.
 */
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

import com.torravel.foreign.other.widget.slide.SlideItemView;
import com.torravel.foreign.other.widget.slide.SlideManager;
import com.torravel.foreign.other.widget.dialog.BaseDialog;
import com.torravel.foreign.other.widget.dialog.ConfirmDialogBuilder;
import com.torravel.foreign.user.model.FeedBackMessage;
import com.dravanex.tormenix.R;

import java.util.List;

public class SystemMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  implements SlideManager.SlideListener {
    Context context;
    List<FeedBackMessage> messages;
    /**
     * Shared by all rows, and registering this adapter as its listener in the constructor routes
     * swipe delete requests to onDeleteRequested.
     */
    private SlideManager swipeController = new SlideManager();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMessageViewHolder(parent, viewType);
    }


    @Override
    public void onDeleteRequested(final SlideItemView view, int position) {
        // The tag, set in MessageViewHolder.bind, is the row's index in messages, and the position
        // argument is not used.
        final int index = (int) view.getTag();
        if (messages != null && messages.size() > 0) {
            new ConfirmDialogBuilder.DialogBuilder().setMessage(view.getContext().getResources().getString(R.string.HistoryViewController_doDelete))
                    .setContext(view.getContext())
                    .setButtonListener(new BaseDialog.DefaultButtonListener() {
                        @Override
                        public void onSureClick() {
                            // The listener gets the id before the entry is removed, because after
                            // remove(index) that index points at the next message.
                            swipeController.reset();
                            listener.onMessageDeleted(messages.get(index).messageId);
                            messages.remove(index);
                            SystemMessageAdapter.this.notifyDataSetChanged();
                        }

                        @Override
                        public void onCancelClick() {
                            swipeController.close();
                        }
                    })
                    .build().show();
        }

        // Runs right after show() returns, before the user has answered the dialog.
        notifyDataSetChanged();
    }

    public interface OnMessageActionListener {
        void onMessageSelected(FeedBackMessage message);

        void onMessageDeleted(long mid);
    }

    private OnMessageActionListener listener;

    /**
     * The list is stored, not copied, so removals on delete change the caller's list too, and the
     * caller's own changes show up after a notify call.
     */
    public SystemMessageAdapter(Context comtext, List<FeedBackMessage> messagess) {
        this.context = comtext;
        swipeController.setSlideListener(this);
        this.messages = messagess;
    }

    public SystemMessageAdapter setListener(OnMessageActionListener listener) {
        this.listener = listener;
        return this;
    }

    public SlideManager getSwipeController() {
        return swipeController;
    }

    public MessageViewHolder createMessageViewHolder(ViewGroup parent, int viewType) {
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the sliding wrapper spans
        // the list and sizes to the inflated row.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, -2);
        SlideItemView itemView = new SlideItemView(parent.getContext());
        itemView.setLayoutParams(params);
        View view = LayoutInflater.from(context).inflate(R.layout.message_adapter_item, parent, false);
        itemView.setContentView(view);
        itemView.setOnSlideListener(swipeController);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the index tagged at bind time, so it follows the row as views are
                // recycled.
                int position = (int) v.getTag();
                listener.onMessageSelected(messages.get(position));
            }
        });

        return new MessageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
        FeedBackMessage message = messages.get(position);
        messageViewHolder.bind(position, message);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }


    class MessageViewHolder extends RecyclerView.ViewHolder {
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
        SlideItemView swipeView;

        public MessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            swipeView = (SlideItemView) itemView;
            // Every message row may be swiped, unlike the user list, where the first user is
            // fixed.
            swipeView.setItemCanSlide(true);
        }

        void bind(int pos, FeedBackMessage m) {
            // Status 0 shows the marker, and any other value hides it with INVISIBLE, which keeps
            // its space so the text does not shift.
            if (m.status == 0) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }
            swipeView.setTag(pos);
            contentTv.setText(m.content);
            timeTv.setText(m.getTimeText(context));

        }
    }


}
