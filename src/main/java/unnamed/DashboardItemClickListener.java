package unnamed;

import android.content.DialogInterface;

import com.minenia.ui.DashboardActivity;

/**
 * Icon picker handler. which is the row of the picker's list, whose item is the chosen icon
 * string (null on the last row, "Sem ícone").
 */
public final class DashboardItemClickListener implements DialogInterface.OnClickListener {
    public final DashboardActivity activity;
    public final IconState config;
    public final WidgetSpec callback;
    public final WidgetGridView filter;
    public final int index1;
    public final int index2;

    public DashboardItemClickListener(int index1, int index2, WidgetGridView filter, IconState config, WidgetSpec callback, DashboardActivity activity) {
        this.config = config;
        this.activity = activity;
        this.callback = callback;
        this.filter = filter;
        this.index1 = index1;
        this.index2 = index2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DashboardActivity dashboardActivity = this.activity;
        Object choice = ((android.app.AlertDialog) dialog).getListView().getItemAtPosition(which);
        // Reopens the widget editor with a copy of config that holds the chosen icon string. The
        // indexes, grid view and callback are passed through unchanged.
        DashboardActivity.showWidgetEditor(this.index1, this.index2, this.filter, IconState.copy(this.config, null, null, (String) choice, null, null, 27), this.callback, this.activity);
    }
}
