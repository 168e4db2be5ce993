/*
 * Adds path-trimming and query-string helpers on top of AbstractRequestHandler for subclasses that
 * need a non-empty index file name.
 */
package web;

import android.text.TextUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

import util.Preconditions;
import http.Request;

public abstract class AbstractUrlBuilder extends AbstractRequestHandler {
    private final String indexFileName;

    public AbstractUrlBuilder(String indexFileName) {
        // TextUtils.isEmpty is true for both null and an empty string, so either one is rejected.
        Preconditions.checkArgument(!TextUtils.isEmpty(indexFileName), "The indexFileName cannot be empty.");
        this.indexFileName = indexFileName;
    }

    protected String trimLeadingSeparators(String path) {
        // Loops instead of trimming once, so "//a/b" becomes "a/b", and a path made only of
        // separators becomes empty.
        while (path.startsWith(File.separator)) {
            path = path.substring(1);
        }
        return path;
    }

    protected String trimTrailingSeparators(String path) {
        while (path.endsWith(File.separator)) {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }

    protected String normalizePath(String path) {
        // With File.separator "/", "/a/b/" becomes "a/b".
        return trimTrailingSeparators(trimLeadingSeparators(path));
    }

    protected String appendTrailingSeparator(String path) {
        String sep = File.separator;
        if (path.endsWith(sep)) {
            return path;
        }
        // An empty input yields just the separator.
        return path + sep;
    }

    // Joins every parameter value as name=value pairs separated by '&'.
    protected String buildQueryString(Request request) {
        Map<String, List<String>> queryParameters = request.getQueryParameters();
        if (queryParameters.isEmpty()) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, List<String>> entry : queryParameters.entrySet()) {
            String name = entry.getKey();
            List<String> values = entry.getValue();
            if (values != null && !values.isEmpty()) {
                for (int i = 0; i < values.size(); i++) {
                    // Every pair is written with a leading '&' and the first one is removed
                    // afterwards, so {a=[1,2], b=[3]} gives "&a=1&a=2&b=3", then "a=1&a=2&b=3", in
                    // the map's iteration order.
                    result.append("&");
                    result.append(name);
                    result.append("=");
                    result.append(values.get(i));
                }
            }
        }
        // Skips the removal when every list was null or empty and nothing was written, since
        // deleting from an empty builder would throw.
        if (result.length() > 0) {
            result.deleteCharAt(0);
        }
        return result.toString();
    }

    protected final String getIndexFileName() {
        return this.indexFileName;
    }
}
