/*
 * Positional iterator over an ItemList: get reads the live list, while the size passed to the base
 * is read once, at construction.
 */
package fitness;

final class IndexedListView extends IndexedIteratorBase {
    private final ItemList list;

    IndexedListView(ItemList list, int i) {
        super(list.size(), i);
        this.list = list;
    }

    @Override
    protected final Object get(int i) {
        return this.list.get(i);
    }
}
