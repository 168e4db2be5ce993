package recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import listener.OnItemClickListener;

/**
 * List adapter over one row layout ({@link #getLayoutId()}): subclasses make their holder in
 * {@link #createViewHolder} and fill it in {@link #onBindItem} (or {@link #bindViewHolder}). The
 * adapter is every row's click handler and reports the tapped row's position and item.
 * (quaviVel.ItemListAdapter callers use this class too, with its setItems / notifyItemsChanged /
 * getItemLayoutId names.)
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseRecyclerAdapter.BaseViewHolder>
        extends RecyclerView.Adapter<VH> implements View.OnClickListener {

    /** A row holder; the adapter keeps the row's position in the item view's tag. */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Same as {@link BaseViewHolder}, under the name some subclasses use. */
    public static class ViewHolder extends BaseViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private final List<T> items = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;

    protected abstract VH createViewHolder(View itemView);

    /** The row layout; 0 when the subclass builds its rows itself. */
    protected int getLayoutId() {
        return 0;
    }

    /** Same as {@link #getLayoutId()}. */
    protected int getItemLayoutId() {
        return getLayoutId();
    }

    /** Fills a row; the default does nothing. */
    protected void onBindItem(VH holder, T item) {
    }

    /** Same as {@link #onBindItem}. */
    protected void bindViewHolder(VH holder, T item) {
        onBindItem(holder, item);
    }

    /** Replaces the items and redraws the list. */
    public void setData(List<T> data) {
        items.clear();
        if (data != null) items.addAll(data);
        notifyDataSetChanged();
    }

    public void setItems(List<T> data) {
        setData(data);
    }

    public List<T> getData() {
        return items;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /** Redraws every row after the items changed in place. */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void notifyItemsChanged() {
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        itemView.setOnClickListener(this);
        return createViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.itemView.setTag(position);
        bindViewHolder(holder, items.get(position));
    }

    /** A row was tapped: reports its position and item. */
    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (onItemClickListener == null || !(tag instanceof Integer)) return;
        int position = (Integer) tag;
        if (position >= 0 && position < items.size()) {
            onItemClickListener.onItemClick(position, items.get(position));
        }
    }
}
