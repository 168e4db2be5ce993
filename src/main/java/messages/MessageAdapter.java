/*
 * Shows MessageModel rows in a RecyclerView, each wrapped in a SwipeItemLayout whose swipe events
 * all go to one shared SlideManager. bind stores each row's adapter position as the view tag, and
 * the click handler and the swipe callback read that tag back to find the message. A finished
 * swipe opens a confirmation dialog. Confirming reports the message id to the listener, removes
 * the message from the list and rebinds every row. setListener must be called before any click or
 * confirmed delete, because listener is used without a null check.
 */
package messages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormenix.app.R;
import com.tormenix.app.user.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

import com.tormenix.app.other.widget.dialog.ConfirmDialog;

import swipe.SwipeItemLayout;
import slide.SlideManager;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SlideManager.OnSwipeFinishedListener {

    /**
     * Starts empty, so getItemCount returns 0 until setMessages supplies a list.
     */
    List<MessageModel> messages = new ArrayList<>();
    Context context;

    private OnMessageActionListener listener;

    /**
     * The constructor registers this adapter as the SlideManager's finished-swipe listener, and
     * onCreateViewHolder passes the same SlideManager to every row.
     */
    private SlideManager swipeManager = new SlideManager();

    public SlideManager getSwipeManager() {
        return swipeManager;
    }

    /**
     * onMessageClick fires on a row click. onMessageDelete receives the message's msgId before the
     * entry is removed from the list.
     */
    public interface OnMessageActionListener{
        void onMessageClick(MessageModel model);
        void onMessageDelete(long msgId);
    }

    public MessageAdapter( Context context) {

        this.context = context;
        swipeManager.setOnSwipeFinishedListener(this);
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public MessageAdapter setListener(OnMessageActionListener listener){
        this.listener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }


    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        ((MessageViewHolder) holder).bind(position, messages.get(position));
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each row gets its own SwipeItemLayout with the inflated item layout as its content, and
        // MessageViewHolder casts this layout back from its view.
        SwipeItemLayout slideLayout = new SwipeItemLayout(parent.getContext());
        slideLayout.setLayoutParams(params);
        slideLayout.setContentView(LayoutInflater.from(context).inflate(R.layout.message_adapter_item, parent, false));
        slideLayout.setOnSlideListener(swipeManager);
        // Reads the position tag that bind stored, so a row bound at position 3 passes
        // messages.get(3).
        slideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                listener.onMessageClick(messages.get(position));
            }
        });
        return new MessageViewHolder(slideLayout);
    }

    // Asks for confirmation before deleting the swiped message.
    @Override
    public void onSwipeFinished(final SwipeItemLayout slideLayout, int position) {
        // The index comes from the tag set in bind, not from the position argument.
        final int pos = (int) slideLayout.getTag();
        if(messages != null && messages.size()>0){
            new ConfirmDialog.Builder()
                    .setMessage(slideLayout.getContext().getResources().getString(R.string.HistoryViewController_doDelete))
                    .setContext(slideLayout.getContext())
                    .setListener(new ConfirmDialog.OnButtonClickListener() {
                        @Override
                        public void onCancel() {
                            swipeManager.closeSlide();
                        }

                        @Override
                        public void onConfirm() {
                            // The listener is told before the removal, while messages.get(pos)
                            // still returns the swiped message. Deleting pos 2 from four messages
                            // reports that id and leaves three, and the full refresh rebinds the
                            // remaining tags as 0 to 2.
                            swipeManager.resetSlide();
                            listener.onMessageDelete(messages.get(pos).msgId);
                            messages.remove(pos);
                            MessageAdapter.this.notifyDataSetChanged();
                        }
                    })
                    .build()
                    .show();

        }
        // Runs right after the dialog is shown, without waiting for a button press.
        notifyDataSetChanged();


    }

    /**
     * Caches the views found in the row's content, so bind only sets values.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder {

        SwipeItemLayout slideLayout;
        RelativeLayout relativeLayout;


        TextView contentText;

        TextView timeText;
        TextView statusText;

        ImageView statusImage;

        public MessageViewHolder( View view) {
            super(view);
            bindViews(view);
            slideLayout = (SwipeItemLayout) view;
            slideLayout.setItemCanSlide(true);
        }


        private void bindViews(View view) {

            statusImage = (ImageView) view.findViewById(R.id.imageStatus);
            relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout);
            contentText = (TextView) view.findViewById(R.id.contentTv);
            timeText = (TextView) view.findViewById(R.id.timeTv);
            statusText = (TextView) view.findViewById(R.id.statusTv);
        }


        void bind(int position, MessageModel model) {

            // Priority 0 shows the status image. Any other value hides it with INVISIBLE, which
            // keeps its space in the layout.
            if(model.priority == 0){
                statusImage.setVisibility(View.VISIBLE);

            }else {
                statusImage.setVisibility(View.INVISIBLE);
            }

            // The tag is refreshed on every bind, so the click and swipe handlers see the row's
            // current position.
            slideLayout.setTag(position);

            contentText.setText(model.content);

            timeText.setText(model.getTimeDisplay(context));
        }
    }

    /**
     * Keeps the given list itself rather than a copy, so deletes done here also change the
     * caller's list. It does not notify the RecyclerView, so the caller has to refresh the adapter
     * after replacing the list.
     */
    public void setMessages( List<MessageModel> tmp){
        messages = tmp;

    }
}
