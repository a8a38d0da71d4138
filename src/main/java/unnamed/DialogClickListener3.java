/*
 * Handles a dialog button press in one of three ways, chosen by variant: saving AT commands typed
 * for an adapter preset, adding a chosen widget type to the dashboard grid, or recording a
 * maintenance item as done at an entered km. The four constructor slots are reused differently by
 * each variant and are cast on every click. Every path runs inside a try block, and any throwable
 * is rethrown as is through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Spinner;

import com.minenia.ui.DashboardActivity;
import com.minenia.ui.ServiceLogActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DialogClickListener3 implements DialogInterface.OnClickListener {
   public final int variant;
   /**
    * Per variant: variant 0 uses primary as the command EditText, secondary as the Activity, data
    * as the preset names and extra as the Spinner. Variant 1 uses primary as the
    * DashboardActivity, secondary as the grid view, data as the sensor id and extra as its PidDef.
    * The default branch uses primary as the km EditText, secondary as the ServiceLogActivity, data
    * as the item and extra as an Integer.
    */
   public final KeyEvent.Callback primary;
   public final KeyEvent.Callback secondary;
   public final Object data;
   public final Object extra;

   public DialogClickListener3(KeyEvent.Callback primary, KeyEvent.Callback secondary, Object data, Object extra, int variant) {
      this.variant = variant;
      this.primary = primary;
      this.secondary = secondary;
      this.data = data;
      this.extra = extra;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      try {
         Object extra = this.extra;
         Object data = this.data;
         KeyEvent.Callback secondary = this.secondary;
         KeyEvent.Callback primary = this.primary;
         switch (this.variant) {
            case 0:
               {
                  ConfigHolder current = ElmProtocol.current;
                  CommandSplit split = ElmProtocol.splitResponses(((EditText) primary).getText().toString());
                  List rejected = split.rejected;
                  boolean empty = rejected.isEmpty();
                  Activity activity = (Activity) secondary;
                  // Any rejected command blocks the save: the user sees the rejected entries
                  // joined with ", ", and nothing is stored or reconnected.
                  if (!empty) {
                     AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                     AlertDialog.Builder configured = builder.setTitle(Strings.translate("Comando recusado"))
                             .setMessage(Strings.format("S\u00f3 comandos AT s\u00e3o aceitos (sem ATZ, ATWS, ATPP). Recusado: %s",
                             CollectionUtils2.joinToString(rejected, ", ", null, null, null, 62)))
                             .setPositiveButton(Strings.translate("OK"), new ButtonClickListener(activity, 2));
                     AppHelper.checkNotNullExpressionValue(configured, "setPositiveButton(...)");
                     Measurement2.showDialogSafely(configured);
                  } else {
                     List presets = AdapterSettings.PRESETS;
                     // The spinner position indexes the preset-name list, so both must list
                     // presets in the same order. Accepted commands are stored joined with ";", so
                     // ATE0 and ATL0 become ATE0;ATL0.
                     int position = ((Spinner) extra).getSelectedItemPosition();
                     AdapterSettings.save(activity, (String) ((ArrayList) data).get(position),
                             CollectionUtils2.joinToString(split.accepted, ";", null, null, null, 62));
                     SessionHolder connection = DashboardStore.INSTANCE.getConnection(activity);
                     EnumBase adapter = DashboardStore.getAdapter(activity);
                     // The reconnect with the new settings happens only when an adapter is stored.
                     if (adapter != null) {
                        connection.connect(adapter);
                     }
                  }
                  return;
               }
            case 1:
               {
                  DashboardActivity activity = (DashboardActivity) primary;
                  // which is the tapped row, and it is used as an index into the activity's
                  // widgetChoices list.
                  WidgetChoice choice = (WidgetChoice) activity.widgetChoices.get(which);
                  GaugeType type = (GaugeType) choice.type;
                  Pair size = (Pair) choice.size;
                  Object companion = WidgetSpec.Companion;
                  int width = ((Number) size.first).intValue();
                  int height = ((Number) size.second).intValue();
                  PidDef pid = (PidDef) extra;
                  // Indicator widgets get the gauge style, and all other types get no style.
                  String style = type == GaugeType.INDICATOR ? "gauge" : null;
                  // data is the sensor's id; the tile is labelled with its short name, as AddGaugeLambda does.
                  String key = (String) data;
                  String label = Strings.translate(pid.shortName);
                  WidgetSpec widget = new WidgetSpec(type, key, width, height, label, null, style, -16777344);
                  WidgetGridView view = (WidgetGridView) secondary;
                  view.placeNewWidget(widget);
                  // The layout is rebuilt from the grid's dashboard and applied only when the
                  // activity already has a current layout; otherwise only the view changes.
                  if (activity.currentLayout() != null) {
                     activity.applyLayout(activity.buildLayout(view.getDashboard()));
                  }
                  return;
               }
            default:
               {
                  Integer parsed = NumberParsing.parseIntDecimal(((EditText) primary).getText().toString());
                  // Text that does not parse as a decimal integer makes the click do nothing.
                  if (parsed != null) {
                     int km = parsed;
                     long now = System.currentTimeMillis();
                     ServiceLogActivity activity = (ServiceLogActivity) secondary;
                     Iterable items = DashUtils.loadItems(activity);
                     int capacity = CollectionSizes.collectionSizeOrDefault(items, 10);
                     ArrayList updated = new ArrayList<>(capacity);
                     Iterator iterator = items.iterator();
                     MaintenanceItem target;
                     while (true) {
                        boolean hasNext = iterator.hasNext();
                        target = (MaintenanceItem) data;
                        if (!hasNext) {
                           break;
                        }
                        MaintenanceItem item = (MaintenanceItem) iterator.next();
                        // Items are matched by id. The matching item is replaced by a copy
                        // carrying the entered km, the current time and the hour meter's total,
                        // and the other items are kept unchanged and in their order.
                        if (AppHelper.areEqual(item.id, target.id)) {
                           Set defaults = MaintenanceSchedule.BUILT_IN_IDS;
                           item = MaintenanceItem.copy(item, km, now, null, null, HourMeterTracker.INSTANCE.getTotalHours(activity), 307);
                        }
                        updated.add(item);
                     }
                     DashUtils.saveItems(activity, updated);
                     String name = target.name;
                     String id = target.id;
                     DatedEntry entry = new DatedEntry(id, name, km, now);
                     SharedPreferences.Editor editor = activity.getSharedPreferences("minenia", 0).edit();
                     String key = DashUtils.prefKey(activity, "hist");
                     // The new entry is appended to the loaded history, and the whole list is
                     // rewritten as one JSON array under the hist key, with each entry stored as
                     // an object with id, n (name), km and d (time).
                     ArrayList history = CollectionUtils2.plusElement(DashUtils.loadHistory(activity), entry);
                     int historyCapacity = CollectionSizes.collectionSizeOrDefault(history, 10);
                     ArrayList serialized = new ArrayList<>(historyCapacity);
                     int size = history.size();
                     int index = 0;
                     while (index < size) {
                        Object element = history.get(index);
                        index++;
                        DatedEntry historyEntry = (DatedEntry) element;
                        serialized.add(new JSONObject().put("id", historyEntry.id).put("n", historyEntry.name).put("km", historyEntry.version)
                                .put("d", historyEntry.timestamp));
                     }
                     editor.putString(key, new JSONArray(serialized).toString()).apply();
                     // The odometer is saved from the entered km only when extra is null; a
                     // non-null Integer leaves it untouched.
                     if ((Integer) extra == null) {
                        DashUtils.saveOdometer(activity, km, false);
                     }
                     // refresh is called last, after the items and the history are stored.
                     activity.refresh();
                     return;
                  }
                  return;
               }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions such as JSONException without wrapping them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
