package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.minenia.ui.CustomPidsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Takes over the Save button of the add/edit PID dialog once it is shown, so that a rejected PID
 * keeps the dialog open with the reason under the fields instead of losing what was typed.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener, View.OnClickListener {
    public final PidDef existing;
    public final AlertDialog dialog;
    public final EditText nameField;
    public final EditText shortField;
    public final EditText requestField;
    public final EditText formulaField;
    public final EditText minField;
    public final EditText maxField;
    public final EditText unitField;
    public final EditText headerField;
    public final TextView resultView;
    public final CustomPidsActivity activity;

    public DialogShowListener(PidDef existing, AlertDialog dialog, EditText nameField, EditText shortField, EditText requestField, EditText formulaField, EditText minField, EditText maxField, EditText unitField, EditText headerField, TextView resultView, CustomPidsActivity activity) {
        this.existing = existing;
        this.dialog = dialog;
        this.nameField = nameField;
        this.shortField = shortField;
        this.requestField = requestField;
        this.formulaField = formulaField;
        this.minField = minField;
        this.maxField = maxField;
        this.unitField = unitField;
        this.headerField = headerField;
        this.resultView = resultView;
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        this.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        String name = text(this.nameField);
        if (name.length() == 0) {
            showError(Strings.translate("Dê um nome ao PID."));
            return;
        }
        // Spaces are allowed while typing ("21 02") but the stored request is plain hex.
        String request = text(this.requestField).replace(" ", "").toUpperCase(Locale.ROOT);
        ArrayList warnings = new ArrayList();
        // The same checks as a CSV import row, so typed and imported PIDs obey one set of rules.
        PidDef pid = PidCsvParser.createEntry(1, name, text(this.shortField), request, text(this.formulaField), number(this.minField), number(this.maxField), text(this.unitField), text(this.headerField), this.existing != null ? this.existing.intervalMs : 0L, warnings);
        if (pid == null) {
            showError(warnings.isEmpty() ? Strings.translate("PID inválido") : (String) warnings.get(warnings.size() - 1));
            return;
        }
        if (this.existing != null) {
            // Editing keeps the id, so dashboard gauges bound to this PID keep working.
            pid = PidDef.copy(pid, this.existing.id, null, null, null, null, 0.0d, 0L, null, null, 32058);
        }
        String reason = DashboardStore.validateRequest(this.activity, pid);
        if (reason != null) {
            showError(Strings.translate("Não dá para salvar") + ": " + reason);
            return;
        }
        PidDef stored = PidCopier.copy(pid);
        String replacedId = this.existing != null ? this.existing.id : stored.id;
        List current = DashboardStore.getImportedPids(this.activity);
        ArrayList pids = new ArrayList(current.size() + 1);
        boolean replaced = false;
        for (Object item : current) {
            // An edit stays at its place in the list; a new PID with the same id replaces the old.
            if (AppHelper.areEqual(((PidDef) item).id, replacedId)) {
                if (!replaced) {
                    pids.add(stored);
                    replaced = true;
                }
            } else {
                pids.add(item);
            }
        }
        if (!replaced) {
            pids.add(stored);
        }
        this.activity.saveImportedPids(pids);
        this.dialog.dismiss();
    }

    private void showError(String message) {
        this.resultView.setTextColor(DashUtils.adjustColorForTheme(Color.rgb(220, 80, 80)));
        this.resultView.setText(message);
    }

    private static String text(EditText field) {
        return TextUtils2.trim(field.getText().toString()).toString();
    }

    // Blank means "not given" (the import defaults apply); a comma is taken as decimal point.
    private static Double number(EditText field) {
        String value = text(field).replace(',', '.');
        return value.length() == 0 ? null : NumberParser.toDoubleOrNull(value);
    }
}
