package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A saved OBD adapter: a Bluetooth device (classic or BLE) or a Wi-Fi endpoint. The key is what
 * DashboardStore stores under "adapter" and SupportUtils.parseConnectionSpec reads back. The
 * statics are small UI pieces the screens share under this name.
 */
public abstract class EnumBase {
    /** Stable text form, e.g. "classic|address|name"; also keys per-adapter preferences. */
    public abstract String getKey();

    /** Name shown to the user. */
    public abstract String getDisplayName();

    /**
     * Vehicle choice: DialogClickHandler's vehicle case saves the picked model, then hands it to
     * onChosen.
     */
    public static void select(Activity activity, ValueConsumer onChosen) {
        ArrayList models = new ArrayList();
        ArrayList labels = new ArrayList();
        for (CarModel model : CarModel.values()) {
            models.add(model);
            labels.add(model.label());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(Strings.translate("Carro"))
                .setItems((CharSequence[]) labels.toArray(new String[0]), new DialogClickHandler(activity, models, onChosen, 12));
        Measurement2.showDialogSafely(builder);
    }

    /** The underlined "Contribuir" link under the sweep summary. */
    public static View createLinkView(Activity activity, Action onClick) {
        TextView link = new TextView(activity);
        link.setText(Strings.translate("Contribuir"));
        link.setPaintFlags(link.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
        link.setTextColor(DashUtils.adjustColorForTheme(Color.rgb(96, 165, 250)));
        link.setTextSize(14.0f);
        int pad = Math.round(12 * activity.getResources().getDisplayMetrics().density);
        link.setPadding(0, pad, 0, pad);
        link.setOnClickListener(v -> onClick.invoke());
        return link;
    }

    /** A full-width row holding the "Enviar ao suporte" button. */
    public static View buildActionRow(Activity activity, Action onClick) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        Button button = new Button(activity);
        button.setText(Strings.translate("Enviar ao suporte"));
        button.setOnClickListener(v -> onClick.invoke());
        row.addView(button, new LinearLayout.LayoutParams(0, -2, 1.0f));
        return row;
    }
}
