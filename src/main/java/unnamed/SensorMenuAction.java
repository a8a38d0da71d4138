/*
 * Runs the items of a dashboard widget's context menu. Each instance records a kind, the widget
 * grid, the widget's position and its WidgetSpec, and invoke switches on the kind to open the
 * matching dialog, picker or editor on the DashboardActivity held in host. Most branches build a
 * prompt, prefill it from the spec and give a callback object (GiroLink, DialogClickListener4,
 * DashboardActionHandler) the grid, index and spec, so that callback applies the edit later. The
 * default branch is the only one here that calls replaceWidget directly, replacing the widget with
 * a copy that lacks one alternate sensor. The alternates branch builds new instances of this class
 * as its menu entries.
 */
package unnamed;

import android.app.AlertDialog;

import com.minenia.ui.DashboardActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.Unit;

/** Menu actions for a dashboard widget, selected by kind. */
public final class SensorMenuAction implements Action {
    /**
     * Selects the branch in invoke. The constructors fix it at 22, 13 or 11 or take it as an
     * argument, and any value outside 0 to 21 goes to the removal branch.
     */
    public final int kind;

    /**
     * Holds a DashboardActivity for kinds 0 to 21. In the removal branch it is instead the id of
     * the alternate sensor to drop, cast to String.
     */
    public final Object host;
    /**
     * Position of the widget in store; every callback and replaceWidget receive it so the edit
     * applies to the same widget.
     */
    public final int index;
    public final WidgetSpec sensor;
    public final WidgetGridView store;

    /**
     * Builds a removal entry: kind 22 reaches the default branch, and host carries the sensor id,
     * which is why this overload takes a String.
     */
    public SensorMenuAction(WidgetGridView store, int index, WidgetSpec sensor, String host) {
        this.kind = 22;
        this.store = store;
        this.index = index;
        this.sensor = sensor;
        this.host = host;
    }

    /**
     * Copies the fields into locals once; each branch returns Unit.INSTANCE right after opening
     * its UI, so callers learn only that the action ran.
     */
    @Override
    public final Object invoke() {
        // Prefill for text prompts when the spec field is null; branches that find a value
        // overwrite it.
        String obj = "";
        Long noCycle = null;
        // Loop counter, used only by the traction branch.
        int i2 = 0;
        WidgetSpec widgetSpec = this.sensor;
        int i3 = this.index;
        WidgetGridView widgetGridView = this.store;
        Unit unit = Unit.INSTANCE;
        Object host = this.host;
        switch (this.kind) {
            case 0:
                {
                    DashboardActivity dashboardActivity = (DashboardActivity) host;
                    AlertDialog.Builder builder = new AlertDialog.Builder(dashboardActivity);
                    // Kinds 0, 4 and 19 build the same color list and differ only in the last
                    // number handed to DialogClickListener4: 0, 4 and 3.
                    AlertDialog.Builder titled = builder.setTitle(Strings.translate("Cor"));
                    Iterable colors = dashboardActivity.colorOptions;
                    // Capacity hint only; the loop adds exactly one label per option.
                    ArrayList labels = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(colors, 10));
                    for (Pair option : (Iterable<Pair>) colors) {
                        // Each color option shows its translated second element, so dialog item i
                        // stands for option i of colorOptions.
                        labels.add(Strings.translate((String) option.second));
                    }
                    CharSequence[] items = (CharSequence[]) labels.toArray(new String[0]);
                    AlertDialog.Builder dialogBuilder = titled.setItems(items,
                            new DialogClickListener4(this.store, this.index, this.sensor, dashboardActivity, 0));
                    // Every branch that builds an AlertDialog shows it through
                    // Measurement2.showDialogSafely rather than calling show on the builder.
                    Measurement2.showDialogSafely(dialogBuilder);
                    return unit;
                }
            case 1:
                {
                    // Text
                    String strTranslate = Strings.translate("Texto");
                    // The current text is offered for editing; a null text leaves the empty
                    // prefill.
                    String text = widgetSpec.text;
                    if (text != null) {
                        obj = text;
                    }
                    // Each GiroLink here gets the same grid, index and spec plus a different
                    // trailing number: 0 for text, 7 label, 6 scale, 3 decimals, 4 unit, 2
                    // on-text, 5 and 1 for the two option pickers.
                    GiroLink g = new GiroLink(widgetGridView, i3, widgetSpec, 0);
                    ((DashboardActivity) host).showTextInput(strTranslate, obj, null, g);
                    return unit;
                }
            case 2:
                {
                    // Type
                    DashboardActivity dashboardActivity = (DashboardActivity) host;
                    AlertDialog.Builder builder = new AlertDialog.Builder(dashboardActivity);
                    AlertDialog.Builder titled = builder.setTitle(Strings.translate("Tipo"));
                    Iterable types = dashboardActivity.typeOptions;
                    ArrayList labels = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(types, 10));
                    for (Pair option : (Iterable<Pair>) types) {
                        // Type options show their translated first element, while color options
                        // show their second.
                        labels.add(Strings.translate((String) option.first));
                    }
                    AlertDialog.Builder dialogBuilder = titled.setItems(
                            (CharSequence[]) labels.toArray(new String[0]),
                            new DialogClickListener4(widgetGridView, i3, dashboardActivity, widgetSpec));
                    Measurement2.showDialogSafely(dialogBuilder);
                    return unit;
                }
            case 3:
                {
                    // Label
                    String strTranslate2 = Strings.translate("Rótulo");
                    String label = widgetSpec.label;
                    if (label != null) {
                        obj = label;
                    }
                    GiroLink g2 = new GiroLink(widgetGridView, i3, widgetSpec, 7);
                    ((DashboardActivity) host).showTextInput(strTranslate2, obj, null, g2);
                    return unit;
                }
            case 4:
                {
                    DashboardActivity dashboardActivity = (DashboardActivity) host;
                    AlertDialog.Builder builder = new AlertDialog.Builder(dashboardActivity);
                    AlertDialog.Builder titled = builder.setTitle(Strings.translate("Cor"));
                    Iterable colors = dashboardActivity.colorOptions;
                    ArrayList labels = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(colors, 10));
                    for (Pair option : (Iterable<Pair>) colors) {
                        labels.add(Strings.translate((String) option.second));
                    }
                    CharSequence[] items = (CharSequence[]) labels.toArray(new String[0]);
                    AlertDialog.Builder dialogBuilder = titled.setItems(items,
                            new DialogClickListener4(this.store, this.index, this.sensor, dashboardActivity, 4));
                    Measurement2.showDialogSafely(dialogBuilder);
                    return unit;
                }
            case 5:
                {
                    // Scale (min/max)
                    String strTranslate3 = Strings.translate("Escala: mínimo e máximo (ex.: 40 120)");
                    // Holds min then max in that order, joined with one space to match the
                    // two-number format the prompt asks for.
                    Double[] fArr = new Double[2];
                    Double d = widgetSpec.max;
                    fArr[0] = widgetSpec.min;
                    fArr[1] = d;
                    String displayString = CollectionUtils.joinToString(Lists.asList(fArr), " ", null, null, null, 62);
                    GiroLink aVar = new GiroLink(widgetGridView, i3, widgetSpec, 6);
                    ((DashboardActivity) host).showTextInput(strTranslate3, displayString, null, aVar);
                    return unit;
                }
            case 6:
                {
                    // Warning and danger limits
                    DashboardActivity dashboardActivity = (DashboardActivity) host;
                    // Without a pro license, only CarProfileManager's dialog appears and no input
                    // is requested, so the spec stays as it is.
                    if (!AppHelper.isProLicensed(dashboardActivity)) {
                        CarProfileManager.showProDialog(dashboardActivity, "Faixas de cor", new ObjectFactory(3));
                    } else {
                        // Unlike the other text prompts, this one starts empty and shows an
                        // example hint instead of the current limits.
                        dashboardActivity.showTextInput(Strings.translate("Limites: aviso e perigo"), "",
                                Strings.translate("ex.: 100 110 ou 12 11,5"),
                                new DashboardActionHandler(widgetGridView, i3, widgetSpec, dashboardActivity));
                    }
                    return unit;
                }
            case 7:
                {
                    // Alternating sensors menu
                    Pair[] entries = new Pair[2];
                    DashboardActivity dashboardActivity = (DashboardActivity) host;
                    // Cycle choices handed to TrocarDialogAction: a null first, then 3000, 5000,
                    // 10000 and 30000.
                    List intervals = ArrayUtils.listOf(new Long[]{null, 3000L, 5000L, 10000L, 30000L});
                    String addLabel = Strings.translate("Adicionar sensor…");
                    Object[] formatArgs = new Object[1];
                    // The add entry is another instance of this class with kind 10, so choosing it
                    // runs the sensor picker branch for the same widget.
                    SensorMenuAction addAction = new SensorMenuAction(dashboardActivity, widgetSpec, widgetGridView, i3, 10);
                    Pair addEntry = new Pair(addLabel, addAction);
                    // The swap label embeds the current cycleMs as rendered by formatInterval, so
                    // the menu shows the active setting.
                    formatArgs[0] = DashboardActivity.formatInterval(widgetSpec.cycleMs);
                    entries[0] = addEntry;
                    String swapLabel = Strings.format("Trocar: %s", formatArgs);
                    TrocarDialogAction swapAction = new TrocarDialogAction(dashboardActivity, intervals, widgetGridView, i3,
                            widgetSpec);
                    entries[1] = new Pair(swapLabel, swapAction);
                    // The menu order is fixed: add, then swap, then one remove entry per alternate
                    // in list order.
                    List fixedEntries = ArrayUtils.listOf(entries);
                    Iterable alternates = widgetSpec.alternates;
                    ArrayList arrayList = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(alternates, 10));
                    for (String s3 : (Iterable<String>) alternates) {
                        PidDef pidDef = dashboardActivity.pidDefinitions().get(s3);
                        String n;
                        String strText;
                        // An alternate is labeled with the translated shortName of its PidDef when
                        // both exist; otherwise the raw id is shown, so unknown ids still get an
                        // entry.
                        if (pidDef != null && (n = pidDef.shortName) != null) {
                            strText = Strings.translate(n);
                        } else {
                            strText = s3;
                        }
                        String strFormat3 = Strings.format("Remover %s", strText);
                        // Each remove entry is a kind-22 instance carrying the id, which the
                        // default branch handles.
                        SensorMenuAction q = new SensorMenuAction(widgetGridView, i3, widgetSpec, s3);
                        arrayList.add(new Pair(strFormat3, q));
                    }
                    ArrayList menu = CollectionUtils.plus(fixedEntries, arrayList);
                    AlertDialog.Builder builder = new AlertDialog.Builder(dashboardActivity);
                    AlertDialog.Builder dialogBuilder = builder.setTitle(Strings.translate("Alternar sensores"));
                    ArrayList destination = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(menu, 10));
                    // Titles are taken from the pairs in menu order, so dialog position i matches
                    // menu entry i, the list ItemClickListener receives.
                    int size = menu.size();
                    int position = 0;
                    while (position < size) {
                        Object entry = menu.get(position);
                        position++;
                        destination.add((String) ((Pair) entry).first);
                    }
                    AlertDialog.Builder items = dialogBuilder.setItems(
                            (CharSequence[]) destination.toArray(new String[0]), new ItemClickListener(menu, 2));
                    Measurement2.showDialogSafely(items);
                    return unit;
                }
            case 8:
                {
                    // Decimal places
                    String strTranslate4 = Strings.translate("Casas decimais (0–3, vazio = auto)");
                    // Current decimals are shown as digits; null keeps the empty prefill, which
                    // the prompt describes as automatic.
                    Integer decimals = widgetSpec.decimals;
                    if (decimals != null) {
                        String n = decimals.toString();
                        if (n != null) {
                            obj = n;
                        }
                    }
                    GiroLink aVar = new GiroLink(widgetGridView, i3, widgetSpec, 3);
                    ((DashboardActivity) host).showTextInput(strTranslate4, obj, null, aVar);
                    return unit;
                }
            case 9:
                {
                    // Unit
                    String strTranslate5 = Strings.translate("Unidade (vazio = a do sensor)");
                    // Per the prompt, leaving this empty means the sensor's own unit applies.
                    String unitText = widgetSpec.unit;
                    if (unitText != null) {
                        obj = unitText;
                    }
                    GiroLink g8 = new GiroLink(widgetGridView, i3, widgetSpec, 4);
                    ((DashboardActivity) host).showTextInput(strTranslate5, obj, null, g8);
                    return unit;
                }
            case 10:
                {
                    String strTranslate6 = Strings.translate("Sensor");
                    DashboardActivity dashboardActivity = (DashboardActivity) host;
                    // Kinds 10, 11 and 15 all call pickSensor. They differ only in which
                    // DashboardActionHandler overload receives the choice, selected by argument
                    // order; kind 15 also passes 1.
                    DashboardActionHandler handler = new DashboardActionHandler(widgetSpec, dashboardActivity, widgetGridView, i3);
                    dashboardActivity.pickSensor(strTranslate6, handler);
                    return unit;
                }
            case 11:
                {
                    // State sensor
                    String strTranslate7 = Strings.translate("Sensor do estado");
                    DashboardActivity dashboardActivity = (DashboardActivity) host;
                    DashboardActionHandler handler2 = new DashboardActionHandler(dashboardActivity, widgetGridView,
                            widgetSpec, i3);
                    dashboardActivity.pickSensor(strTranslate7, handler2);
                    return unit;
                }
            case 12:
                {
                    // Traction state presets for the sensors this car has
                    DashboardActivity dashboardActivity = (DashboardActivity) host;
                    // Collects the ids of the vehicle's PidDefs into a set so the checks below are
                    // lookups.
                    ArrayList pids = DashboardStore.loadVehicleData(dashboardActivity).getPids();
                    ArrayList idList = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(pids, 10));
                    int size = pids.size();
                    while (i2 < size) {
                        Object pid = pids.get(i2);
                        i2++;
                        idList.add(((PidDef) pid).id);
                    }
                    Set ids = CollectionUtils.toSet(idList);
                    List collection;
                    // The mode sensor takes priority and yields four preset states. Only without
                    // it is the low-range sensor tried, which yields one IconState. With neither
                    // sensor the list is empty.
                    if (ids.contains("pajero.awd_mode")) {
                        Iterable presets = ArrayUtils.listOf(new Triple[]{
                                new Triple("2WD", "2H", "#94A3B8"),
                                new Triple("4WD", "4H", "#34D399"),
                                new Triple("4WD LOCK", "4HLc", "#FBBF24"),
                                new Triple("4WD LOW", "4LLc", "#FF3B30")});
                        ArrayList states = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(presets, 10));
                        collection = states;
                        for (Triple preset : (Iterable<Triple>) presets) {
                            String label = (String) preset.first;
                            String value = (String) preset.second;
                            String color = (String) preset.third;
                            // Each preset shares the same sensor id and the "awd" key; only the
                            // label, color and value differ.
                            states.add(new IconState("pajero.awd_mode", label, "awd", color, value));
                        }
                    } else {
                        collection = ids.contains("pajero.low_range")
                                ? ArrayUtils.listOf(new IconState(2, "pajero.low_range", "awd"))
                                : EmptyList.INSTANCE;
                    }
                    // An empty list means the car has no known traction sensor, so a message is
                    // shown instead of the mapping editor.
                    if (collection.isEmpty()) {
                        dashboardActivity.showMessage(Strings.translate("Este carro não tem sensor de tração conhecido."));
                    } else {
                        // Passes the current showOff unchanged; kind 13 is the branch that flips
                        // it.
                        DashboardActivity.editStateMappings(widgetSpec, widgetGridView, i3,
                                dashboardActivity, collection, widgetSpec.showOff);
                    }
                    return unit;
                }
            case 13:
                {
                    // Toggles showOff and edits the state mappings again
                    List states = widgetSpec.states;
                    // Reopens the mapping editor with the spec's existing states and the inverted
                    // flag; for example, showOff false is passed as true.
                    boolean z2 = !widgetSpec.showOff;
                    DashboardActivity.editStateMappings(widgetSpec, widgetGridView, i3, (DashboardActivity) host, states,
                            z2);
                    return unit;
                }
            // Kinds 14 and 17 make the same showSensorEditor call.
            case 14:
                {
                    ((DashboardActivity) host).showSensorEditor(widgetGridView, i3, widgetSpec);
                    return unit;
                }
            case 15:
                {
                    String strTranslate8 = Strings.translate("Sensor");
                    DashboardActivity dashboardActivity = (DashboardActivity) host;
                    DashboardActionHandler handler3 = new DashboardActionHandler(dashboardActivity,
                            widgetGridView, i3, widgetSpec, 1);
                    dashboardActivity.pickSensor(strTranslate8, handler3);
                    return unit;
                }
            case 16:
                {
                    // Kinds 16 and 21 both call pickOption and differ only in the GiroLink number,
                    // 5 here and 1 there.
                    GiroLink g30 = new GiroLink(widgetGridView, i3, widgetSpec, 5);
                    ((DashboardActivity) host).pickOption(g30);
                    return unit;
                }
            case 17:
                {
                    ((DashboardActivity) host).showSensorEditor(widgetGridView, i3, widgetSpec);
                    return unit;
                }
            case 18:
                {
                    // Text when on
                    String strTranslate9 = Strings.translate("Texto quando ligado");
                    String onText = widgetSpec.onText;
                    if (onText != null) {
                        obj = onText;
                    }
                    GiroLink aw = new GiroLink(widgetGridView, i3, widgetSpec, 2);
                    ((DashboardActivity) host).showTextInput(strTranslate9, obj, null, aw);
                    return unit;
                }
            case 19:
                {
                    DashboardActivity dashboardActivity = (DashboardActivity) host;
                    AlertDialog.Builder builder = new AlertDialog.Builder(dashboardActivity);
                    AlertDialog.Builder titled = builder.setTitle(Strings.translate("Cor"));
                    Iterable colors = dashboardActivity.colorOptions;
                    ArrayList labels = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(colors, 10));
                    for (Pair option : (Iterable<Pair>) colors) {
                        labels.add(Strings.translate((String) option.second));
                    }
                    CharSequence[] items = (CharSequence[]) labels.toArray(new String[0]);
                    AlertDialog.Builder dialogBuilder = titled.setItems(items,
                            new DialogClickListener4(this.store, this.index, this.sensor, dashboardActivity, 3));
                    Measurement2.showDialogSafely(dialogBuilder);
                    return unit;
                }
            case 20:
                {
                    // Secondary sensor
                    String[] options = {Strings.translate("Escolher sensor…"),
                            Strings.translate("Remover sensor secundário")};
                    DashboardActivity dashboardActivity = (DashboardActivity) host;
                    // Item 0 chooses a sensor and item 1 removes the secondary one;
                    // DialogClickListener4 receives the clicked position, so the array order
                    // matters.
                    AlertDialog.Builder builder = new AlertDialog.Builder(dashboardActivity)
                            .setTitle(Strings.translate("Sensor secundário"))
                            .setItems((CharSequence[]) options,
                                    new DialogClickListener4(dashboardActivity, widgetGridView, i3, widgetSpec));
                    Measurement2.showDialogSafely(builder);
                    return unit;
                }
            case 21:
                {
                    GiroLink g31 = new GiroLink(widgetGridView, i3, widgetSpec, 1);
                    ((DashboardActivity) host).pickOption(g31);
                    return unit;
                }
            default:
                {
                    // Removes the first occurrence of this sensor from the alternates
                    // Removes only the first entry equal to host, so a duplicated alternate needs
                    // one removal per copy.
                    List rest = widgetSpec.alternates;
                    ArrayList destination2 = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(rest, 10));
                    Iterator iterator = rest.iterator();
                    boolean skipped = false;
                    while (iterator.hasNext()) {
                        Object t = iterator.next();
                        if (!skipped && AppHelper.areEqual(t, (String) host)) {
                            skipped = true;
                        } else {
                            destination2.add(t);
                        }
                    }
                    // Replaces the widget with a WidgetSpec.copy carrying the filtered alternates.
                    // cycleMs is kept only when the list held more than one entry before removal,
                    // so removing a from [a, b] keeps the cycle, while removing a from [a] sets it
                    // to null. The trailing numbers are passed unchanged to copy.
                    widgetGridView.replaceWidget(i3, WidgetSpec.copy(widgetSpec, null, null, 0, 0, 0, 0, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, false, false, null, null, null,
                            destination2, rest.size() > 1 ? widgetSpec.cycleMs : noCycle, null, null, null, -402653185,
                            511));
                    return unit;
                }
        }
    }

    /**
     * Fixed at kind 13, the branch that toggles showOff.
     */
    public SensorMenuAction(WidgetSpec sensor, WidgetGridView store, int index, DashboardActivity host) {
        this.kind = 13;
        this.sensor = sensor;
        this.store = store;
        this.index = index;
        this.host = host;
    }

    /**
     * The caller supplies the kind; this overload and the last one differ only in parameter order.
     */
    public SensorMenuAction(DashboardActivity dashboardActivity, WidgetGridView widgetGridView, int i,
                            WidgetSpec widgetSpec, int kind) {
        this.kind = kind;
        this.host = dashboardActivity;
        this.store = widgetGridView;
        this.index = i;
        this.sensor = widgetSpec;
    }

    /**
     * Fixed at kind 11, the state-sensor picker.
     */
    public SensorMenuAction(DashboardActivity host, WidgetGridView store, WidgetSpec sensor, int index) {
        this.kind = 11;
        this.host = host;
        this.store = store;
        this.sensor = sensor;
        this.index = index;
    }

    /**
     * Same as the kind-taking overload above, with the spec before the grid; the alternates branch
     * uses it for its kind-10 add entry.
     */
    public SensorMenuAction(DashboardActivity dashboardActivity, WidgetSpec widgetSpec,
                            WidgetGridView widgetGridView, int i, int kind) {
        this.kind = kind;
        this.host = dashboardActivity;
        this.sensor = widgetSpec;
        this.store = widgetGridView;
        this.index = i;
    }
}
