/*
 * Filters a list of items against a free-text query and reports the matching indices. A task built
 * with mode 0 starts a copy of itself with mode 1 on a new thread. In mode 1 the query is
 * normalized, stripped by the filter's Pattern, lowercased and split into terms. An item is kept
 * only when its entry in names contains every term. The matching indices, the elapsed time and the
 * start time go to a FilterResultsUpdater posted on the activity's mainHandler.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.widget.ArrayAdapter;

import com.minenia.ui.DashboardActivity;

import java.text.Normalizer;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FilterTask implements Runnable {
    /**
     * 0 means hand off to a background thread; any other value means filter on the current thread.
     */
    public final int mode;

    public final String query;
    public final java.util.List items;
    public final DashboardActivity activity;
    public final ConfigHolder filter;
    /**
     * Looked up with indices taken from items, so it needs at least as many entries as items, in
     * the same order.
     */
    public final java.util.ArrayList names;
    public final int position;
    public final IntBox callback;
    public final AlertDialog dialog;
    public final ConfigHolder secondFilter;
    public final ArrayAdapter adapter;
    public final java.util.ArrayList results;

    public FilterTask(String query, java.util.List items, DashboardActivity activity, ConfigHolder filter, java.util.ArrayList names, int position, IntBox callback, AlertDialog dialog, ConfigHolder secondFilter, ArrayAdapter adapter, java.util.ArrayList results, int mode) {
        this.mode = mode;
        this.query = query;
        this.items = items;
        this.activity = activity;
        this.filter = filter;
        this.names = names;
        this.position = position;
        this.callback = callback;
        this.dialog = dialog;
        this.secondFilter = secondFilter;
        this.adapter = adapter;
        this.results = results;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Re-run this task in filtering mode on a background thread
                String currentQuery = this.query;
                java.util.List currentItems = this.items;
                ConfigHolder currentFilter = this.filter;
                java.util.ArrayList currentNames = this.names;
                IntBox currentCallback = this.callback;
                AlertDialog currentDialog = this.dialog;
                ConfigHolder currentSecondFilter = this.secondFilter;
                ArrayAdapter currentAdapter = this.adapter;
                java.util.ArrayList currentResults = this.results;
                // The copy gets mode 1 so the new thread takes the filtering branch; a copy with
                // mode 0 would only start another thread.
                new Thread(new FilterTask(currentQuery, currentItems, this.activity, currentFilter, currentNames, this.position, currentCallback, currentDialog, currentSecondFilter, currentAdapter, currentResults, 1)).start();
                return;
            default:
                Iterable tokens;
                String normalizeMessage = "normalize(...)";
                long startTime = SystemClock.elapsedRealtime();
                ConfigHolder configHolder = this.filter;
                String rawQuery = this.query;
                // NFD splits characters such as é into a base letter and a separate combining mark
                // before the filter's Pattern is applied.
                String normalized = Normalizer.normalize(rawQuery, Normalizer.Form.NFD);
                int start = 0;
                AppHelper.checkNotNullExpressionValue(normalized, normalizeMessage);
                String stripped = ((Pattern) configHolder.value).matcher(normalized).replaceAll("");
                AppHelper.checkNotNullExpressionValue(stripped, "replaceAll(...)");
                // Locale.ROOT keeps the lowercasing independent of the device language.
                String lowerCase = stripped.toLowerCase(Locale.ROOT);
                AppHelper.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                Pattern whitespace = Pattern.compile("\\s+");
                AppHelper.checkNotNullExpressionValue(whitespace, "compile(...)");
                TextUtils2.requireNonNegativeLimit(0);
                Matcher matcher = whitespace.matcher(lowerCase);
                // Splits on whitespace runs, keeping the text before each run. For " oil  temp"
                // this gives "", "oil" and "temp". With no whitespace at all, the whole string
                // becomes the single token.
                if (matcher.find()) {
                    java.util.ArrayList parts = new java.util.ArrayList(10);
                    do {
                        parts.add(lowerCase.subSequence(start, matcher.start()).toString());
                        start = matcher.end();
                    } while (matcher.find());
                    // Adds the piece after the last whitespace run, which is empty when the query
                    // ends in whitespace.
                    parts.add(lowerCase.subSequence(start, lowerCase.length()).toString());
                    tokens = parts;
                } else {
                    tokens = SupportUtils.singletonList(lowerCase.toString());
                }
                java.util.ArrayList queryTerms = new java.util.ArrayList();
                for (Object next : tokens) {
                    // Drops the empty pieces made by leading or trailing whitespace. An all-blank
                    // or empty query therefore yields no terms.
                    if (((String) next).length() > 0) {
                        queryTerms.add(next);
                    }
                }
                java.util.List itemList = this.items;
                IndexRange indexRange = ArrayUtils.indices(itemList);
                java.util.ArrayList matches = new java.util.ArrayList();
                Iterator rangeIterator = indexRange.iterator();
                // Keep only the indices whose name contains every query term
                outer:
                while (true) {
                    IndexIterator indexIterator = (IndexIterator) rangeIterator;
                    if (indexIterator.hasMore) {
                        Object index = indexIterator.next();
                        int intValue = ((Number) index).intValue();
                        // With no terms, the check is skipped, so every index is kept.
                        if (!queryTerms.isEmpty()) {
                            Iterator termIterator = queryTerms.iterator();
                            while (termIterator.hasNext()) {
                                // One missing term rejects the index at once. For example, terms
                                // oil and temp keep "engine oil temp" but reject "oil pressure".
                                if (!TextUtils2.contains((CharSequence) this.names.get(intValue), (String) termIterator.next(), false)) {
                                    continue outer;
                                }
                            }
                        }
                        matches.add(index);
                    } else {
                        // The loop ends when the index range is used up. The results are then
                        // handed to the activity's mainHandler, so the updater runs on that
                        // handler's looper thread, not on this worker thread.
                        long elapsed = SystemClock.elapsedRealtime() - startTime;
                        DashboardActivity dashboardActivity = this.activity;
                        dashboardActivity.mainHandler.post(new FilterResultsUpdater(this.position, this.callback, this.dialog, this.secondFilter, matches, this.adapter, dashboardActivity, itemList, elapsed, startTime, this.results));
                        return;
                    }
                }
        }
    }
}
