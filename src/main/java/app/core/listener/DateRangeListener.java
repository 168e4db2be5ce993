/*
 * Callback that receives a chosen date range as start and end milliseconds, plus an all-range
 * flag.
 */
package app.core.listener;

public interface DateRangeListener {

    void onDateRangeSelected(long startMills, long endMills, boolean isAll);
}
