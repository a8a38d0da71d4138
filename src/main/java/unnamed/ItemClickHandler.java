/*
 * Handles list-item clicks in one of two modes set by its constructors. Mode 0 dismisses a dialog
 * and passes the element at the clicked position in holder.items to a callback. Mode 1 closes the
 * dialog held in holder.items and opens the clicked named screen. A click past the names instead
 * creates and opens a new custom screen, but only with a Pro license.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    /**
     * Set to 0 by the dialog constructor and 1 by the screen-list constructor; any value other
     * than 0 runs the screen branch.
     */
    public final int mode;
    public final Object payload;
    public final Object host;
    /**
     * In mode 0 its items must be the List of choices; in mode 1 its items must be the AlertDialog
     * to close, or null.
     */
    public final BrowserRef holder;

    public ItemClickHandler(BrowserRef browserRef, Activity activity, ArrayList arrayList) {
        this.mode = 1;
        this.holder = browserRef;
        this.payload = arrayList;
        this.host = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        Object host = this.host;
        Object payload = this.payload;
        BrowserRef state = this.holder;
        switch (this.mode) {
            case 0: {
                ((AlertDialog) payload).dismiss();
                // The clicked position indexes holder.items directly, so that list must match the
                // adapter's order.
                Object element = CollectionUtils2.elementAt(i, (List) state.items);
                ((ValueConsumer) host).accept(element);
                return;
            }
            default: {
                Dialog dialog = (AlertDialog) state.items;
                if (dialog != null) {
                    dialog.dismiss();
                }
                ArrayList screens = (ArrayList) payload;
                int size = screens.size();
                Activity activity = (Activity) host;
                // Positions below the list size open that named screen; any position at or past it
                // starts a new custom screen.
                if (i < size) {
                    CarProfileManager.openDashboardScreen(activity, (String) screens.get(i), false);
                } else if (!AppHelper.isProLicensed(activity)) {
                    // Without a license only the Pro dialog is shown and nothing is created.
                    CarProfileManager.showProDialog(activity, "Telas personalizadas", new ObjectFactory(3));
                } else {
                    ArrayList telas = DashboardStore.getTelas(activity);
                    Integer firstNumber = 1;
                    ConversionFunction nextNumber = new ConversionFunction(10);
                    Iterator it = new ChainedIterable(new ConstantSupplier(5, firstNumber), nextNumber).iterator();
                    // Picks the first "Tela N" name that is not taken yet.
                    String name;
                    do {
                        if (!it.hasNext()) {
                            // Reached only if the number sequence ends before a free name is
                            // found.
                            throw new NoSuchElementException("Sequence contains no element matching the predicate.");
                        }
                        name = Strings.format("Tela %d", new Object[]{(Integer) it.next()});
                    } while (telas.contains(name));
                    // Adds the new name to the saved list and stores it joined with |, so Tela
                    // 1|Tela 2 becomes Tela 1|Tela 2|Tela 3; apply writes asynchronously.
                    activity.getSharedPreferences("minenia", 0).edit().putString("telas", CollectionUtils2.joinToString(CollectionUtils2.plusElement(telas, name), "|", null, null, null, 62)).apply();
                    // The new dashboard has one empty section named after the screen and is saved
                    // under toTelaId(name) before the screen is opened.
                    Dashboard dashboard = new Dashboard("user.tela", name, name, 24, 14, SupportUtils.singletonList(new Section(name, null, EmptyList.INSTANCE)), 6345);
                    DashboardStore.saveDashboard(activity, DashboardStore.toTelaId(name), dashboard);
                    CarProfileManager.openDashboardScreen(activity, name, true);
                }
                return;
            }
        }
    }

    /**
     * Dialog mode: a click dismisses the dialog first, then hands the chosen element to the
     * callback.
     */
    public ItemClickHandler(AlertDialog alertDialog, ValueConsumer callback, BrowserRef holder2) {
        this.mode = 0;
        this.payload = alertDialog;
        this.host = callback;
        this.holder = holder2;
    }
}
