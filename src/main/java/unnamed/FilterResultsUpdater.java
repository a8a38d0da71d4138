/*
 * Posts the result of a list search into a dialog's adapter. A filter produces the matching
 * indices and captures the generation counter value at its start. When run, this object applies
 * those indices only if the generation and dialog checks pass. It also stores the indices in the
 * shared holder, turns them into labels for the adapter, and logs the timing.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.ArrayAdapter;

import com.minenia.ui.DashboardActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FilterResultsUpdater implements Runnable {
    public final ArrayAdapter adapter;
    public final List allItems;
    public final DashboardActivity activity;
    public final long durationMs;
    public final long filterTimeMs;
    public final int expectedGeneration;
    public final ArrayList items;
    public final AlertDialog dialog;
    public final ArrayList results;
    public final IntBox counter;
    public final ConfigHolder state;

    public FilterResultsUpdater(int expectedGeneration, IntBox counter, AlertDialog dialog, ConfigHolder state, ArrayList results, ArrayAdapter adapter, DashboardActivity activity, List allItems, long filterTimeMs, long durationMs, ArrayList items) {
        this.expectedGeneration = expectedGeneration;
        this.counter = counter;
        this.dialog = dialog;
        this.state = state;
        this.results = results;
        this.adapter = adapter;
        this.activity = activity;
        this.allItems = allItems;
        this.filterTimeMs = filterTimeMs;
        this.durationMs = durationMs;
        this.items = items;
    }

    // Applies the filtered result only if no newer search has started and the dialog is still open.
    @Override
    public final void run() {
        int generation = this.counter.value;
        // The counter is shared with whoever starts searches. Any search begun after this one
        // changes the value, so this stale result is dropped.
        if (this.expectedGeneration == generation && this.dialog.isShowing()) {
            ConfigHolder configHolder = this.state;
            ArrayList resultIndices = this.results;
            // The holder keeps the current index list so that later code can map a row position
            // back to its position in items.
            configHolder.value = resultIndices;
            ArrayAdapter arrayAdapter = this.adapter;
            // With automatic notification off, clear and addAll do not each refresh the list. The
            // single notifyDataSetChanged call below redraws once.
            arrayAdapter.setNotifyOnChange(false);
            arrayAdapter.clear();
            ArrayList labels = new ArrayList(CollectionSizes.collectionSizeOrDefault(resultIndices, 10));
            // Each index picks the label at that position in items. For example, indices [0, 3]
            // over items a, b, c, d show a and d. Every index must be in range for items.
            Iterator it = resultIndices.iterator();
            while (it.hasNext()) {
                int intValue = ((Number) it.next()).intValue();
                labels.add((String) this.items.get(intValue));
            }
            arrayAdapter.addAll(labels);
            arrayAdapter.notifyDataSetChanged();
            // The message reports matches out of the full list size and the filter time.
            // durationMs is passed separately to logTiming.
            String message = "busca filtrada (" + resultIndices.size() + " de " + this.allItems.size() + "; filtro " + this.filterTimeMs + " ms, até a tela";
            this.activity.logTiming(message, this.durationMs);
        }
    }
}
