/*
 * Backs a RecyclerView of MessageModel rows from a list passed in at construction, with each row
 * wrapped in a SwipeItemLayout that reports to one shared SlideManager. bind stores each row's
 * position as the view tag, and the click and swipe handlers read that tag to find the message.
 * Confirming a delete reports the msgId, removes the entry and rebinds all rows. markAllRead and
 * appendMessages change the same list and notify the RecyclerView. A feature flag picks which item
 * layout is inflated for new rows.
 */
package messages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.FeatureFlags;

import com.tormenix.app.R;
import com.tormenix.app.user.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

import com.tormenix.app.other.widget.dialog.ConfirmDialog;

import swipe.SwipeItemLayout;
import slide.SlideManager;

/**
 * Rows are SwipeItemLayouts that share one SlideManager. A finished swipe calls back here to confirm
 * deletion of that row's message.
 */
public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SlideManager.OnSwipeFinishedListener {

    /**
     * Holds the same list object that was passed to the constructor. It must not be null, because
     * getItemCount reads its size, and getMessages returns this live list.
     */
    private ArrayList<MessageModel> messages;
    Context context;

    private OnMessageActionListener listener;
    public List<MessageModel> getMessages() {
        return messages;
    }

    /**
     * Every row shares this SlideManager, and the constructor registers this adapter to hear when
     * a swipe finishes.
     */
    private SlideManager swipeManager = new SlideManager();
    public SlideManager getSwipeManager() {
        return swipeManager;
    }

    public interface OnMessageActionListener{
        void onMessageClick(MessageModel model);
        void onMessageDelete(long msgId);
    }

    public MessageListAdapter( Context context,  ArrayList<MessageModel> strings) {

        this.context = context;
        swipeManager.setOnSwipeFinishedListener(this);
        this.messages = strings;
    }

    /**
     * Must be set before any click or confirmed delete, since both use listener without a null
     * check. Returns this for chaining.
     */
    public MessageListAdapter setListener(OnMessageActionListener listener){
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
        SwipeItemLayout slideLayout = new SwipeItemLayout(parent.getContext());
        slideLayout.setLayoutParams(params);
        // The flag is read each time a row is created. Both layouts need the contentTv, timeTv and
        // imageStatus ids, because bindViews looks them up and bind uses the results.
        slideLayout.setContentView(FeatureFlags.INSTANCE.useSystemMessageLayout() ? LayoutInflater.from(context).inflate(R.layout.item_system_message, parent, false) : LayoutInflater.from(context).inflate(R.layout.message_adapter_item, parent, false));
        slideLayout.setOnSlideListener(swipeManager);
        slideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the position stored by bind, so a row bound at 4 passes
                // messages.get(4).
                int position = (int) v.getTag();
                listener.onMessageClick(messages.get(position));
            }
        });
        return new MessageViewHolder(slideLayout);
    }

    // Asks for confirmation before deleting the swiped message.
    @Override
    public void onSwipeFinished(final SwipeItemLayout slideLayout, int position) {
        // Uses the tag from bind, not the position argument, to pick the message.
        final int pos = (int) slideLayout.getTag();
        if(messages != null && messages.size()>0){
            new ConfirmDialog.Builder()
                    .setMessage(slideLayout.getContext().getResources().getString(R.string.HistoryViewController_doDelete))
                    .setContext(slideLayout.getContext())
                    .setListener(new ConfirmDialog.OnButtonClickListener() {
                        @Override
                        public void onCancel() {
                            // Cancel leaves the message in the list and passes the row back to the
                            // SlideManager through closeSlide.
                            swipeManager.closeSlide();
                        }

                        @Override
                        public void onConfirm() {
                            // msgId is read before the removal, so the listener gets the swiped
                            // message. Removing index pos shifts later entries down by one, and
                            // the full refresh rebinds their tags.
                            swipeManager.resetSlide();
                            listener.onMessageDelete(messages.get(pos).msgId);
                            messages.remove(pos);
                            notifyDataSetChanged();
                        }
                    })
                    .build()
                    .show();

        }



    }

    class MessageViewHolder extends RecyclerView.ViewHolder {

        SwipeItemLayout slideLayout;


        TextView contentText;

        TextView timeText;

        ImageView statusImage;

        public MessageViewHolder( View view) {
            super(view);
            bindViews(view);
            slideLayout = (SwipeItemLayout) view;
            slideLayout.setItemCanSlide(true);
        }


        private void bindViews(View view) {

            statusImage = (ImageView) view.findViewById(R.id.imageStatus);
            contentText = (TextView) view.findViewById(R.id.contentTv);
            timeText = (TextView) view.findViewById(R.id.timeTv);

        }


        void bind(int position, MessageModel model) {

            // Priority 0 shows the status image. Any other value uses GONE, so the image takes no
            // space.
            if(model.priority == 0){
                statusImage.setVisibility(View.VISIBLE);

            }else {
                statusImage.setVisibility(View.GONE);

            }

            slideLayout.setTag(position);

            contentText.setText(model.content);

            timeText.setText(model.getTimeDisplay(context));
        }
    }

    /**
     * Setting priority to 1 on every message hides each status image when the rows are rebound by
     * the following refresh.
     */
    public void markAllRead(){
        for (MessageModel m :messages){
            m.priority = 1;
        }
        notifyDataSetChanged();
    }

    /**
     * New rows are added after the old end and only that range is announced. With 5 messages and 3
     * added, items 5 to 7 are reported as inserted, so existing rows are not rebound.
     */
    public void appendMessages(List<MessageModel> tmp){
        int oldInx = messages.size();
        messages.addAll(tmp);
        notifyItemRangeInserted(oldInx, tmp.size());
    }
}
