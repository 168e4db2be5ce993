package adapter;

import android.content.Context;
import android.view.View;

/**
 * One row of a list built in code: an adapter makes the row once (createView, then keeps the
 * view), binds it to each item it shows (bind, by default bindData) and passes taps on it
 * (onItemClick). onDestroy is called when the list goes away.
 */
public abstract class AdapterItem<T> {
    private View view;

    public abstract View createView(Context context);

    /** Builds the row's view for a list in the given context and keeps it. */
    public View create(Context context) {
        view = createView(context);
        return view;
    }

    public View getView() {
        return view;
    }

    public Context getContext() {
        return view.getContext();
    }

    protected void bind(T data, int position) {
        bindData(data, position);
    }

    protected void bindData(T data, int position) {
    }

    /** Called by the adapter for the item at position. */
    public void bindItem(T data, int position) {
        bind(data, position);
    }

    protected void onItemClick(T data, int position) {
    }

    /** Called by the adapter when the row is tapped. */
    public void clickItem(T data, int position) {
        onItemClick(data, position);
    }

    public void onDestroy() {
    }
}
