/*
 * Debounces typing in a search dialog. Each text change cancels the filter task still waiting,
 * bumps a shared generation counter, and schedules a new FilterTask on the activity's handler. The
 * array slot and counter are shared with whoever built this watcher, so later watchers and tasks
 * can see the latest values.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import com.minenia.ui.DashboardActivity;

import java.util.ArrayList;
import java.util.List;

public final class SearchTextWatcher implements TextWatcher {
    /**
     * Holds the one pending task in slot 0, so the next keystroke can cancel it.
     */
    public final Runnable[] pending;
    public final IntBox generation;
    public final DashboardActivity activity;
    public final List source;
    public final ConfigHolder selectedRef;
    public final ArrayList matches;
    public final AlertDialog dialog;
    public final ConfigHolder resultRef;
    public final ArrayAdapter adapter;
    public final ArrayList labels;

    public SearchTextWatcher(Runnable[] runnableArr, IntBox intBox, DashboardActivity dashboardActivity, List list, ConfigHolder configHolder, ArrayList arrayList, AlertDialog alertDialog, ConfigHolder configHolder2, ArrayAdapter arrayAdapter, ArrayList arrayList2) {
        this.pending = runnableArr;
        this.generation = intBox;
        this.activity = dashboardActivity;
        this.source = list;
        this.selectedRef = configHolder;
        this.matches = arrayList;
        this.dialog = alertDialog;
        this.resultRef = configHolder2;
        this.adapter = arrayAdapter;
        this.labels = arrayList2;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String charSequence;
        if (editable != null) {
            charSequence = editable.toString();
        } else {
            charSequence = null;
        }
        // A null editable is treated as an empty query.
        String query = charSequence == null ? "" : charSequence;
        // debounce: drop the previously scheduled filter run and schedule a new one
        Runnable[] pendingTasks = this.pending;
        final DashboardActivity dashboardActivity = this.activity;
        Runnable task = pendingTasks[0];
        Handler handler = dashboardActivity.handler;
        if (task != null) {
            handler.removeCallbacks(task);
        }
        IntBox intBox = this.generation;
        // The new task gets this generation number along with the shared counter; typing "a" then
        // "b" quickly leaves only the second task scheduled, with generation 2.
        int i = intBox.value + 1;
        intBox.value = i;
        final List list = this.source;
        final ConfigHolder configHolder = this.selectedRef;
        final ArrayList arrayList = this.matches;
        final AlertDialog alertDialog = this.dialog;
        final ConfigHolder configHolder2 = this.resultRef;
        final ArrayAdapter arrayAdapter = this.adapter;
        final ArrayList arrayList2 = this.labels;
        final IntBox intBox2 = intBox;
        FilterTask task2 = new FilterTask(query, list, dashboardActivity, configHolder, arrayList, i, intBox2, alertDialog, configHolder2, arrayAdapter, arrayList2, 0);
        // The filter runs 250 ms after the last keystroke.
        handler.postDelayed(task2, 250L);
        pendingTasks[0] = task2;
    }

    /**
     * Only the final text matters, so the other two callbacks do nothing.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
