/*
 * Process-wide holder of scan filters, built once when the nested Holder class is first loaded by
 * getInstance. getFilters may return null, which AndroidScanner treats like an empty list.
 */
package scanner;

import com.dravanex.qnble.scanner.ScanFilter;

import java.util.List;

public class ScanFilterManager {

    public static ScanFilterManager getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static ScanFilterManager INSTANCE = new ScanFilterManager();
    }

    private ScanFilterManager() {

    }

    private List<ScanFilter> filters;

    public List<ScanFilter> getFilters() {
        return filters;
    }
}
