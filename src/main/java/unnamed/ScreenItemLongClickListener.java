package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * Long press in the "Minhas telas" picker: offers rename or delete for a saved screen. The last
 * row ("Nova tela em branco") is not a screen and is ignored.
 */
public final class ScreenItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final BrowserRef holder;
    public final Activity activity;
    public final ArrayList names;

    public ScreenItemLongClickListener(BrowserRef holder, Activity activity, ArrayList names) {
        this.holder = holder;
        this.activity = activity;
        this.names = names;
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        if (position >= this.names.size()) {
            return false;
        }
        // The picker is closed first; the rename/delete flow reopens it when done
        Dialog picker = (Dialog) this.holder.items;
        if (picker != null) {
            picker.dismiss();
        }
        String name = (String) this.names.get(position);
        CharSequence[] options = {Strings.translate("Renomear"), Strings.translate("Apagar")};
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity).setTitle(name)
                .setItems(options, new ScreenDialogClickListener(this.activity, name));
        CommonUtils.setNegativeButtonChecked("Cancelar", builder, null, "setNegativeButton(...)");
        return true;
    }
}
