/*
 * Runnable that hands each element of a list to an ItemCallback in list order, one call per item.
 */
package dispatch;

import java.util.ArrayList;

public class ItemDispatcher<T> implements Runnable {
    private final ArrayList<T> items;
    private final ItemCallback<T> listener;

    public ItemDispatcher(ArrayList<T> items, ItemCallback<T> listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Null or empty input, or a missing callback, makes run do nothing.
        if (items == null || items.isEmpty() || listener == null) {
            return;
        }
        // Looping over a copy made at run time lets the callback change the original list without
        // breaking the loop.
        ArrayList<T> copy = new ArrayList<>(items);
        for (T item : copy) {
            listener.onItem(item);
        }
    }
}
