/*
 * Shows a bottom sheet whose body is a list of strings and closes when an item is tapped.
 * initContent runs inside the base constructor and builds the RecyclerView and its adapter. The
 * Builder then fills the adapter with its items and item listener before apply copies the button
 * settings. Rows are plain TextViews created in code rather than inflated.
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

import quaviVel.ItemListAdapter;
import decoration.LineItemDecoration;
import listener.OnItemClickListener;

public class BottomListDialog extends BottomDialog {
    /**
     * Assigned by initContent during the base constructor; because it has no initializer, the
     * assignment survives and the Builder can use it right after construction.
     */
    private ItemAdapter adapter;

    public BottomListDialog(Context context) {
        super(context);
    }

    @Override
    protected void initContent(FrameLayout contentView) {
        RecyclerView recyclerView = new RecyclerView(getContext());

        LineItemDecoration itemDecoration = new LineItemDecoration.Builder()
                .showLastDivider(false)
                .dividerColor(getContext().getResources().getColor(R.color.color_gray_e0e0e0))
                .build();
        // The layout manager receives the decoration's divider height so its sizing can allow for
        // the dividers.
        recyclerView.setLayoutManager(new ExtendLinearLayoutManager(getContext()).setDividerHeight(itemDecoration.getDividerHeight()));
        recyclerView.addItemDecoration(itemDecoration);
        // contentView has not been laid out yet, so its minimum width is the only width available
        // to copy.
        recyclerView.setMinimumWidth(contentView.getMinimumWidth());
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        recyclerView.setAdapter(adapter =new ItemAdapter());
        contentView.addView(recyclerView);
    }

    class ItemAdapter extends ItemListAdapter<String, ItemAdapter.ItemHolder> {
        @Override
        protected ItemHolder createViewHolder(View itemView) {
            return new ItemHolder(itemView);
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            TextView textView = new TextView(viewGroup.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DimensionUtils.dp2px(40f)));
            // The adapter itself handles row clicks, so every tap goes through onClick below.
            textView.setOnClickListener(this);
            textView.setTextSize(15f);
            return createViewHolder(textView);
        }

        @Override
        protected void bindItem(ItemHolder itemHolder, String item) {
            ((TextView) itemHolder.itemView).setText(item);
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            dismiss();
        }

        // 条目视图由代码创建，不使用布局
        @Override
        protected int getItemLayoutId() {
            return 0;
        }

        class ItemHolder extends ItemListAdapter.Holder {
            public ItemHolder(View itemView) {
                super(itemView);
            }
        }
    }

    public static class Builder extends BaseDialog.Builder<BottomListDialog> {
        private String[] items;
        private OnItemClickListener<String> itemClickListener;

        public Builder items(String[] strings) {
            items = strings;
            return this;
        }

        @Override
        public BottomListDialog build() {
            // Without a call to listener(...), fillDefaults leaves a single cancel button under
            // the list whose click only dismisses.
            fillDefaults();
            BottomListDialog dialog = new BottomListDialog(context);
            // items must be set before build, because Arrays.asList on a null array throws
            // NullPointerException.
            dialog.adapter.setItems(Arrays.asList(items));
            dialog.adapter.setOnItemClickListener(itemClickListener);
            apply(dialog);
            return dialog;
        }

        public Builder itemClickListener(OnItemClickListener<String> itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }
    }
}
