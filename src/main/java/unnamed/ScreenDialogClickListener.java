/*
 * Handles dialog clicks for saved screens, in two modes chosen by the order of constructor
 * arguments. In mode 0, index 0 of the choice list opens a rename dialog and any other index opens
 * a delete confirmation. In mode 1, confirming the deletion removes the screen name from the saved
 * list, deletes its dashboard, clears a matching override and navigates on.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import java.util.ArrayList;

public final class ScreenDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Activity activity;
    public final String name;

    /**
     * Passing the activity first selects mode 0, the rename-or-delete choice.
     */
    public ScreenDialogClickListener(Activity activity2, String str) {
        this.mode = 0;
        this.activity = activity2;
        this.name = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String cleared = null;
        switch (this.mode) {
            case 0: {
                Activity activity2 = this.activity;
                String str = this.name;
                AlertDialog.Builder builder;
                if (i == 0) {
                    EditText editText = new EditText(activity2);
                    editText.setText(str);
                    editText.setSingleLine();
                    // Prefills the current name and selects it, so typing replaces it.
                    editText.selectAll();
                    AlertDialog.Builder renameBuilder = new AlertDialog.Builder(activity2);
                    builder = renameBuilder.setTitle(Strings.translate("Renomear tela")).setView(editText)
                            .setPositiveButton(Strings.translate("Salvar"), new DialogClickHandler(str, activity2, editText, 10));
                } else {
                    AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(activity2);
                    builder = deleteBuilder.setMessage(Strings.format("Apagar a tela %s? Não dá para desfazer.", str))
                            .setPositiveButton(Strings.translate("Apagar"), new ScreenDialogClickListener(str, activity2));
                }
                CommonUtils.setNegativeButtonChecked("Cancelar", builder, (DialogInterface.OnClickListener) null, "setNegativeButton(...)");
                return;
            }
            default: {
                String str2 = this.name;
                Activity activity3 = this.activity;
                // Checked before the override is cleared, so it decides where to navigate
                // afterwards.
                boolean areEqual = AppHelper.areEqual((Object) DashboardStore.dashboardOverride, (Object) str2);
                AppHelper.checkNotNullParameter(str2, "name");
                ArrayList telas = DashboardStore.getTelas(activity3);
                ArrayList arrayList = new ArrayList();
                // Keeps every entry not equal to the name, so all duplicates of that name are
                // removed.
                for (Object next : telas) {
                    if (!AppHelper.areEqual((String) next, str2)) {
                        arrayList.add(next);
                    }
                }
                // Rewrites the telas preference in the minenia file as the remaining names joined
                // by |.
                activity3.getSharedPreferences("minenia", 0).edit().putString("telas", CollectionUtils.joinToString(arrayList, "|", null, null, null, 62)).apply();
                DashboardStore.deleteDashboard(activity3, DashboardStore.toTelaId(str2));
                String str3 = DashboardStore.dashboardOverride;
                // Keeps the override only if it names a different screen; otherwise it becomes
                // null.
                DashboardStore.dashboardOverride = str3 != null && !str3.equals(str2) ? str3 : cleared;
                // Deleting the screen in use opens the dashboard; otherwise the screen picker is
                // shown again.
                if (areEqual) {
                    CarProfileManager.openScreen(activity3, Screen.DASH);
                } else {
                    CarProfileManager.showScreenPicker(activity3);
                }
                return;
            }
        }
    }

    /**
     * Passing the name first selects mode 1, the confirmed delete.
     */
    public ScreenDialogClickListener(String str, Activity activity2) {
        this.mode = 1;
        this.name = str;
        this.activity = activity2;
    }
}
