package decoration;

/**
 * The ItemDivider spelling of the list divider: its Builder makes a ListDividerDecoration (1dp
 * lines under and beside the rows, none after the last row).
 */
public final class ItemDivider {

    private ItemDivider() {
    }

    public static class Builder {
        private final ListDividerDecoration.Builder builder = new ListDividerDecoration.Builder();

        public Builder setColor(int color) {
            builder.color(color);
            return this;
        }

        public ListDividerDecoration build() {
            return builder.build();
        }
    }
}
