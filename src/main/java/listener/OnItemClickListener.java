package listener;

/**
 * A tap on a list row: the row's position and the item shown in it.
 */
public interface OnItemClickListener<T> {

    void onItemClick(int position, T item);
}
