/*
 * Shows a full-width dialog pinned to the bottom of the screen, listing the given items in a
 * RecyclerView above a separate bottom row whose text and colour come from the title item. The
 * constructor only stores the list and title. onCreate inflates the layout, wires the adapter and
 * sizes the window. Tapping a list row passes its index to the listener and dismisses the dialog.
 * Both click handlers read the listener field at tap time, so setListener works before or after
 * the dialog is shown.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.recycleview.layoutmanager.ExtendLinearLayoutManager;

import java.util.List;

import decoration.ItemDivider;

public class ItemPickerDialog extends Dialog {
    private RecyclerView recyclerView;
    private RelativeLayout cancelLayout;
    private TextView cancelText;
    private ItemAdapter adapter;

    private List<PickerItem> items;
    private OnItemSelectedListener listener;
    private PickerItem title;

    /**
     * Both arguments are stored as given, and title must not be null because onCreate calls
     * getText on it.
     */
    public ItemPickerDialog(Context context, List<PickerItem> items, PickerItem title) {
        super(context);
        this.items = items;
        this.title = title;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_h5, null);
        setContentView(contentView);

        recyclerView = contentView.findViewById(R.id.recyclerView);
        cancelLayout = contentView.findViewById(R.id.index_three_rl);
        cancelText = contentView.findViewById(R.id.index_three_tv);
        cancelText.setText(title.getText());
        // An empty or null colour string keeps the layout's text colour, while a non-empty string
        // that Color.parseColor cannot read throws IllegalArgumentException.
        if (!TextUtils.isEmpty(title.getColor()))
            cancelText.setTextColor(Color.parseColor(title.getColor()));
        adapter = new ItemAdapter();

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new ExtendLinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new ItemDivider.Builder()
                .setColor(getContext().getResources().getColor(R.color.color_gray_eeeeee))
                .build());

        // The bottom row reports -1 to the listener
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, the tap does nothing and the dialog stays open.
                if (listener != null) {
                    listener.onItemSelected(-1);
                    dismiss();
                }
            }
        });

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With bottom gravity, a y offset of 0 puts the window flush against the bottom edge, and
        // MATCH_PARENT width makes it span the screen.
        lp.y = 0;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Removing the window background drops the default dialog frame, so only the inflated
        // layout's own background is drawn.
        dialogWindow.setBackgroundDrawable(null);
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        @Override
        public void onBindViewHolder(ItemViewHolder holder, final int position) {
            PickerItem entity = items.get(position);
            holder.getTextView().setText(entity.getText());
            // The else branch is needed because holders are recycled: without it, a row for an
            // item with no colour could keep a custom colour from an item it showed before.
            if (!TextUtils.isEmpty(entity.getColor()))
                holder.getTextView().setTextColor(Color.parseColor(entity.getColor()));
            else
                holder.getTextView().setTextColor(holder.defaultColors);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The index passed on is the position this row had when it was bound, which
                    // indexes into items.
                    if (listener != null) {
                        listener.onItemSelected(position);
                        dismiss();
                    }
                }
            });
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            return new ItemViewHolder(layoutInflater.inflate(R.layout.item_layout_h5, viewGroup,false));
        }

        @Override
        public int getItemCount() {
            // The size is read from the constructor's list on every call.
            return items.size();
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private ColorStateList defaultColors;

        public ItemViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.index_one_tv);
            // These colours are captured right after inflation, before any item colour is applied,
            // so they stay the layout's own colours for the reset in onBindViewHolder.
            defaultColors = textView.getTextColors();
        }

        public TextView getTextView() {
            return textView;
        }
    }

    /**
     * The position is an index into items, or -1 when the bottom row is tapped.
     */
    public interface OnItemSelectedListener {
        public void onItemSelected(int position);
    }
}
