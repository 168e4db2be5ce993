/*
 * Shows a list of strings as a dialog, with one fixed-size centered row per item and gray lines
 * between rows. The Builder creates the dialog, gives the item adapter the items and the click
 * listener, and then applies the shared builder settings. Each row is its own click target through
 * the adapter, and any row click ends with the dialog being dismissed.
 */
package dialog;

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.recycleview.layoutmanager.ExtendLinearLayoutManager;

import java.util.Arrays;

import recycler.BaseRecyclerAdapter;
import decoration.LineItemDecoration;
import listener.OnItemClickListener;

public class ListDialog extends CommonDialog {

    /**
     * Created in addContent, while build reads it straight after construction, so addContent must
     * have run by the time the constructor returns.
     */
    private ItemAdapter adapter;

    public ListDialog(Context context) {
        super(context);
    }

    @Override
    protected void addContent(FrameLayout contentView) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new ExtendLinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new LineItemDecoration.Builder().setColor(getContext().getResources().getColor(R.color.color_gray_e0e0e0)).build());
        recyclerView.setMinimumWidth(contentView.getMinimumWidth());
        recyclerView.setAdapter(adapter = new ItemAdapter());
        contentView.addView(recyclerView);
    }

    public static class Builder extends CommonDialog.Builder<ListDialog> {
        private String[] items;
        private OnItemClickListener<String> listener;

        public ListDialog.Builder setItems(String[] items) {
            this.items = items;
            return this;
        }

        @Override
        public ListDialog build() {
            validate();
            ListDialog dialog = new ListDialog(context);
            // Arrays.asList wraps the builder's array as a fixed-size list backed by it, so the
            // array is not copied.
            dialog.adapter.setItems(Arrays.asList(items));
            dialog.adapter.setOnItemClickListener(listener);

            // The shared builder settings are applied only after the adapter is filled.
            applyTo(dialog);
            return dialog;
        }

        public ListDialog.Builder setListener(OnItemClickListener<String> listener) {
            this.listener = listener;
            return this;
        }
    }

    class ItemAdapter extends BaseRecyclerAdapter<String, ItemAdapter.ViewHolder> {

        @Override
        protected ListDialog.ItemAdapter.ViewHolder createViewHolder(View itemView) {
            return new ViewHolder(itemView);
        }

        @Override
        protected void bindViewHolder(ListDialog.ItemAdapter.ViewHolder holder, String item) {
            // The cast holds because onCreateViewHolder makes every row a bare TextView.
            TextView textView = (TextView) holder.itemView;
            textView.setText(item);
        }

        @Override
        public ListDialog.ItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new RecyclerView.LayoutParams
                    (DimensionUtils.dp2px(250), DimensionUtils.dp2px(35)));
            // The adapter itself handles each row's click, which is routed to onClick below.
            textView.setOnClickListener(this);
            textView.setTextSize(15);
            return createViewHolder(textView);
        }

        @Override
        public void onClick(View v) {
            // The base click handling runs first and the dialog closes after it, so any row tap
            // dismisses the dialog.
            super.onClick(v);
            ListDialog.this.dismiss();
        }

        @Override
        protected int getItemLayoutId() {
            // No layout resource is used, because onCreateViewHolder builds the rows in code.
            return 0;
        }

        class ViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }


}
