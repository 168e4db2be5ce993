/*
 * Shows feedback messages in a RecyclerView, each row wrapped in a SlideView that can be swiped to
 * reveal a delete action. One SlideManager receives slide events from every row and calls back
 * onItemDelete, which asks for confirmation before reporting the message id to the listener and
 * dropping the message. Row positions travel through the SlideView tag written in bind, so click
 * and delete handlers read the message index from the view. A listener must be set before any row
 * is clicked or a delete is confirmed, since both paths call it directly.
 */
package com.tormenix.app.user.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravanex.tormenix.R;
import com.tormenix.app.other.widget.dialog.BaseDialog;
import com.tormenix.app.other.widget.dialog.ConfirmDialog;
import com.tormenix.app.user.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

import slide.SlideManager;
import slide.SlideView;

public class FeedBackMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements SlideManager.Callback {

  private MessageListener listener;
  /**
   * setMessages stores the caller's list as is, so a confirmed delete removes the message from
   * that same list.
   */
  List<MessageModel> messages = new ArrayList<>();
  private SlideManager slideManager = new SlideManager();
  Context context;

  public FeedBackMessageAdapter(Context context) {
    this.context = context;
    slideManager.setCallback(this);
  }

  @Override public void onItemDelete(SlideView slide, final int position) {
    // The tag holds the adapter position last written by bind; the position argument is not used.
    final int messagePosition = (int) slide.getTag();
    if (messages != null && messages.size() > 0) {
      new ConfirmDialog.Builder().setMessage(
          slide.getContext().getResources().getString(R.string.HistoryViewController_doDelete))
          .setContext(slide.getContext())
          .setClickListener(new BaseDialog.ButtonClickListener() {

            // The id is read before removal so the listener gets the deleted message's id; the
            // full refresh then rebinds every row, rewriting each tag with its new position.
            @Override public void onConfirm() {
              slideManager.closeAll();
              listener.onMessageDelete(messages.get(messagePosition).id);
              messages.remove(messagePosition);
              FeedBackMessageAdapter.this.notifyDataSetChanged();
            }

            @Override public void onCancel() {
              // On cancel the open slide is reset instead of closing all slides.
              slideManager.resetSlide();
            }
          })
          .build()
          .show();
    }
    notifyDataSetChanged();
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
    messageViewHolder.bind(position, messages.get(position));
  }

  @NonNull @Override public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    RecyclerView.LayoutParams params =
        new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    SlideView slideView = new SlideView(parent.getContext());
    slideView.setLayoutParams(params);
    slideView.setContentView(LayoutInflater.from(context)
        .inflate(R.layout.message_adapter_item, parent, false));
    slideView.setOnSlideListener(slideManager);

    slideView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The tag is the position from the last bind, so the third row holds 2 and selects
        // messages.get(2).
        int position = (int) v.getTag();
        listener.onMessageSelected(messages.get(position));
      }
    });
    return new MessageViewHolder(slideView);
  }

  class MessageViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imageStatus) ImageView imageView;
    @BindView(R.id.relativeLayout) RelativeLayout relativeLayout;
    @BindView(R.id.contentTv) TextView contentTv;
    @BindView(R.id.timeTv) TextView timeTv;
    @BindView(R.id.statusTv) TextView statusTv;
    SlideView slideView;

    public MessageViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      slideView = (SlideView) itemView;
      slideView.setItemCanSlide(true);
    }

    void bind(int position, MessageModel message) {
      // Status 0 shows the status image; any other status hides it but keeps its space, since
      // INVISIBLE is used rather than GONE.
      if (message.status == 0) {
        imageView.setVisibility(View.VISIBLE);
      } else {
        imageView.setVisibility(View.INVISIBLE);
      }

      slideView.setTag(position);
      contentTv.setText(message.content);
      timeTv.setText(message.formatTime(context));
    }
  }

  public SlideManager getSlideManager() {
    return slideManager;
  }

  /**
   * No refresh is triggered here; callers must notify the adapter after swapping the list.
   */
  public void setMessages(List<MessageModel> messages) {
    this.messages = messages;
  }

  @Override public int getItemCount() {
    return messages.size();
  }

  /**
   * Returns the adapter so construction and listener setup can be chained.
   */
  public FeedBackMessageAdapter setListener(MessageListener listener) {
    this.listener = listener;
    return this;
  }

  public interface MessageListener {
    void onMessageSelected(MessageModel data);

    void onMessageDelete(long id);
  }
}
