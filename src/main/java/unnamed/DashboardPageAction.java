/*
 * Runs one dashboard-editing command, chosen by kind, when invoked. Kind 0 appends a page, 1 asks
 * to delete the current page, 2 opens page options, 3 offers a list of widget types to add, 4
 * builds a properties menu for the selected widget, 5 calls placeNewWidget with the selected
 * widget, 6 removes the selected widget, and any other value opens the theme picker. Each branch
 * reads or changes state on the shared WidgetGridView, reports through the DashboardActivity and
 * returns Unit. Dialog choices are handed to separate listener objects, so the edits they make
 * happen later, on click.
 */
package unnamed;

import android.app.AlertDialog;

import com.minenia.ui.DashboardActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;

/** Dashboard editing action; {@code kind} selects which one runs. */
public final class DashboardPageAction implements Action {
    public final DashboardActivity activity;
    public final WidgetGridView pager;

    /**
     * Values 0 to 6 each select a branch of invoke; any other value falls through to the theme
     * picker.
     */
    public final int kind;

    public DashboardPageAction(DashboardActivity activity, WidgetGridView pager, int i) {
        this.kind = i;
        this.activity = activity;
        this.pager = pager;
    }

    /**
     * Takes the same arguments as the other constructor in a different order and stores them the
     * same way.
     */
    public DashboardPageAction(WidgetGridView pager, DashboardActivity activity, int i) {
        this.kind = i;
        this.pager = pager;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // Starts as an empty list. Case 0 uses it as the new section's widget list, and case 4
        // replaces it with entries that depend on the gauge type, keeping it empty for other
        // types.
        List labeled = EmptyList.INSTANCE;
        WidgetGridView pager = this.pager;
        DashboardActivity activity = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Dashboard current = pager.dashboard;
                List pages = current.pages;
                // pages.get throws when the stored page index is outside the list, before the
                // dashboard is changed.
                Section section = (Section) pages.get(pager.page);
                // The label numbers the new page as the count plus one, so with 3 pages it reads
                // "Página 4".
                String label = Strings.format("Página %s", String.valueOf(pager.dashboard.pages.size() + 1));
                section.getClass();
                // pager.dashboard is replaced by a copy whose page list ends with the new empty
                // section.
                Dashboard copy = Dashboard.copy(current, null, null, CollectionUtils2.plusElement(pages, new Section(label, null, labeled)), 7167);
                pager.dashboard = copy;
                // The new page is selected by its last index (4 pages gives index 3), and the
                // widget selection is cleared with -1.
                pager.page = Integer.valueOf(ArrayUtils.lastIndex(copy.pages));
                pager.setSelected(-1);
                Dashboard dashboard = pager.dashboard;
                Integer page = pager.page;
                // The listener is called only after both the dashboard and the page are assigned,
                // so it receives the new values.
                pager.pageListener.combine(dashboard, page);
                // getPage() is zero-based, so one is added for the message.
                activity.showMessage(Strings.format("Página %d criada", pager.getPage() + 1));
                return unit;
            }
            case 1: {
                // A lone page can't be deleted, so a count of 1 shows a message instead. On the
                // second of three pages, the prompt reads "Apagar a página 2 de 3?", and the page
                // is deleted only when DialogClickListener5 handles the positive button.
                if (pager.getPageCount() > 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    CommonUtils.setNegativeButtonChecked("Cancelar", builder.setMessage(Strings.format("Apagar a página %d de %d?", Integer.valueOf(pager.getPage() + 1), Integer.valueOf(pager.getPageCount()))).setPositiveButton(Strings.translate("Apagar"), new DialogClickListener5(1, pager)), null, "setNegativeButton(...)");
                } else {
                    activity.showMessage(Strings.translate("A tela precisa ter pelo menos 1 página"));
                }
                return unit;
            }
            case 2: {
                activity.showPageOptions(pager);
                return unit;
            }
            case 3: {
                activity.getClass();
                Iterable quickTypes = activity.quickTypes;
                // Labels follow the quickTypes order, and "Outros tipos…" is appended last, at
                // position quickTypes.size(), so DashboardItemListener receives positions in that
                // same order.
                ArrayList types = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(quickTypes, 10));
                for (TypeOption option : (Iterable<TypeOption>) quickTypes) {
                    types.add(Strings.translate((String) option.label));
                }
                ArrayList types2 = CollectionUtils2.plusElement(types, Strings.translate("Outros tipos…"));
                AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(Strings.translate("Novo mostrador"))
                        .setItems((CharSequence[]) types2.toArray(new String[0]), new DashboardItemListener(activity, pager, 0));
                AppHelper.checkNotNullValue(builder, "setItems(...)");
                Measurement2.showDialogSafely(builder);
                return unit;
            }
            case 4: {
                WidgetSpec spec = pager.getSelectedWidget();
                // With no widget selected, a hint is shown. Otherwise isEditBlocked can stop the
                // menu before it is built.
                if (spec == null) {
                    activity.showMessage(Strings.translate("Toque num bloco primeiro"));
                    return unit;
                } else if (activity.isEditBlocked(spec)) {
                    return unit;
                } else {
                    // The selected index and spec are captured into every menu action now, when
                    // the menu is built.
                    int selIdx = pager.getSelected();
                    // Looks up the display name of the widget's gauge type.
                    GaugeType type = spec.type;
                    // The first MenuEntry whose value is this exact GaugeType is used. If there is
                    // none, or it has a null label, the lower-cased enum name is used instead, so
                    // a type named BAR would show "bar".
                    Iterator iterator = activity.allTypes.iterator();
                    Object found = null;
                    while (iterator.hasNext()) {
                        Object candidate = iterator.next();
                        if (((MenuEntry) candidate).value == type) {
                            found = candidate;
                            break;
                        }
                    }
                    MenuEntry typeEntry = (MenuEntry) found;
                    String header;
                    if (typeEntry == null || (header = typeEntry.label) == null) {
                        header = type.name().toLowerCase(Locale.ROOT);
                        AppHelper.checkNotNullValue(header, "toLowerCase(...)");
                    }
                    String pidText = spec.pid;
                    // An empty pid is shown as "—".
                    String text = Strings.format("Sensor: %s", pidText.length() == 0 ? "—" : pidText);
                    MenuEntry sensorItem = new MenuEntry(text, new SensorMenuAction(activity, pager, selIdx, spec, 15));
                    MenuEntry typeItem = new MenuEntry(Strings.format("Tipo: %s", Strings.translate(header)), new SensorMenuAction(activity, pager, selIdx, spec, 2));
                    String specLabel = spec.label;
                    MenuEntry labelItem = new MenuEntry(Strings.format("Rótulo: %s", specLabel == null ? "—" : specLabel), new SensorMenuAction(activity, spec, pager, selIdx, 3));
                    MenuEntry colorItem = new MenuEntry(Strings.translate("Cor…"), new SensorMenuAction(activity, pager, selIdx, spec, 4));
                    Object min = spec.min;
                    Object minText = min == null ? "auto" : min;
                    Object max = spec.max;
                    Object maxText = max == null ? "auto" : max;
                    // A missing bound is shown as "auto", so min 0 with no max gives "Escala: 0 –
                    // auto".
                    String lean = Strings.format("Escala: %s", minText + " – " + maxText);
                    MenuEntry scaleItem = new MenuEntry(lean, new SensorMenuAction(activity, spec, pager, selIdx, 5));
                    List bands = spec.zones;
                    // An empty zone list is treated like none and shown as "—". Otherwise the
                    // zones are joined with " · ", each formatted by DashboardHandler.
                    if (bands.isEmpty()) {
                        bands = null;
                    }
                    MenuEntry limitsItem = new MenuEntry(Strings.format("Limites: %s", bands != null ? CollectionUtils2.joinToString(bands, " · ", null, null, new DashboardHandler(activity, 0), 30) : "—"), new SensorMenuAction(activity, pager, selIdx, spec, 6));
                    List alts = spec.alternates;
                    String altText;
                    if (alts.isEmpty()) {
                        altText = "—";
                    } else {
                        // The count includes the primary sensor, and the interval is truncated to
                        // whole seconds. Two alternates with cycleMs 2500 give "3 sensores · 2 s";
                        // with no cycleMs there is no suffix.
                        int count = alts.size() + 1;
                        String sensors = Strings.translate("sensores");
                        Number interval = spec.cycleMs;
                        String suffix;
                        if (interval == null || (suffix = " · " + interval.longValue() / 1000 + " s") == null) {
                            suffix = "";
                        }
                        altText = count + " " + sensors + suffix;
                    }
                    MenuEntry alternateItem = new MenuEntry(Strings.format("Alternar: %s", altText), new SensorMenuAction(activity, pager, selIdx, spec, 7));
                    Integer decimals = spec.decimals;
                    String decimalsText;
                    // With no decimals set, the entry shows "auto".
                    if (decimals == null || (decimalsText = decimals.toString()) == null) {
                        decimalsText = "auto";
                    }
                    MenuEntry decimalsItem = new MenuEntry(Strings.format("Casas decimais: %s", decimalsText), new SensorMenuAction(activity, spec, pager, selIdx, 8));
                    String unitText = spec.unit;
                    MenuEntry unitItem = new MenuEntry(Strings.format("Unidade: %s", unitText == null ? "auto" : unitText), new SensorMenuAction(activity, spec, pager, selIdx, 9));
                    // The label names the orientation the widget would move to, so a vertical
                    // widget shows "Deitar (horizontal)".
                    MenuEntry orientationItem = new MenuEntry(Strings.translate(spec.vertical ? "Deitar (horizontal)" : "Em pé (vertical)"), new ActionTask(pager, selIdx, spec, 1));
                    String icon = spec.icon;
                    String iconText = icon != null ? activity.iconLabel(icon) : "—";
                    MenuEntry iconItem = new MenuEntry(Strings.format("Ícone: %s", iconText), new SensorMenuAction(activity, pager, selIdx, spec, 16));
                    // These 11 entries appear for every gauge type, in this order, ahead of any
                    // type-specific entries.
                    List inline = ArrayUtils.listOf(new MenuEntry[]{
                        sensorItem,
                        typeItem,
                        labelItem,
                        colorItem,
                        scaleItem,
                        limitsItem,
                        alternateItem,
                        decimalsItem,
                        unitItem,
                        orientationItem,
                        iconItem
                    });
                    // Extra entries depend on the type's ordinal. Ordinal 6 adds one text entry.
                    // Ordinal 5 adds four entries for states, on-text, on-color and the secondary
                    // sensor. Any other ordinal adds nothing, and labeled stays empty.
                    int ordinal = type.ordinal();
                    if (ordinal != 5) {
                        if (ordinal == 6) {
                            String specText = spec.text;
                            String text2 = Strings.format("Texto: %s", specText != null ? specText : "—");
                            labeled = SupportUtils.singletonList(new MenuEntry(text2, new SensorMenuAction(activity, spec, pager, selIdx, 1)));
                        }
                    } else {
                        List states = spec.states;
                        MenuEntry statesItem = new MenuEntry(Strings.format("Vários estados: %s", states.isEmpty() ? "—" : String.valueOf(states.size())), new SensorMenuAction(activity, pager, selIdx, spec, 17));
                        String onText = spec.onText;
                        MenuEntry onTextItem = new MenuEntry(Strings.format("Texto quando ligado: %s", onText == null ? "—" : onText), new SensorMenuAction(activity, spec, pager, selIdx, 18));
                        MenuEntry onColorItem = new MenuEntry(Strings.translate("Cor quando ligado…"), new SensorMenuAction(activity, pager, selIdx, spec, 19));
                        String secondary = spec.secondaryPid;
                        MenuEntry secondaryItem = new MenuEntry(Strings.format("Sensor secundário: %s", secondary == null ? "—" : secondary), new SensorMenuAction(activity, pager, selIdx, spec, 20));
                        List switchItems = ArrayUtils.listOf(new MenuEntry[]{statesItem, onTextItem, onColorItem, secondaryItem});
                        // The secondary icon and color entries appear only when a secondary pid is
                        // set, so an ordinal-5 menu has 15 entries without it and 17 with it.
                        if (secondary != null) {
                            String secondaryIcon = spec.secondaryIcon;
                            String secondaryIconText = secondaryIcon != null ? activity.iconLabel(secondaryIcon) : "—";
                            labeled = ArrayUtils.listOf(new MenuEntry[]{
                                new MenuEntry(Strings.format("Ícone do secundário: %s", secondaryIconText), new SensorMenuAction(activity, pager, selIdx, spec, 21)),
                                new MenuEntry(Strings.translate("Cor do secundário…"), new SensorMenuAction(activity, pager, selIdx, spec, 0))
                            });
                        }
                        labeled = CollectionUtils2.plus(switchItems, labeled);
                    }
                    // Labels are taken from menu2 in the same order, and menu2 itself goes to
                    // ItemClickListener, so list positions line up with entries.
                    ArrayList menu2 = CollectionUtils2.plus(inline, labeled);
                    AlertDialog.Builder it6 = new AlertDialog.Builder(activity).setTitle(Strings.translate("Propriedades"));
                    ArrayList labels = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(menu2, 10));
                    int size = menu2.size();
                    int index = 0;
                    while (index < size) {
                        Object entry = menu2.get(index);
                        index++;
                        labels.add(((MenuEntry) entry).label);
                    }
                    AlertDialog.Builder it8 = it6.setItems((CharSequence[]) labels.toArray(new String[0]), new ItemClickListener(menu2, 0));
                    AppHelper.checkNotNullValue(it8, "setItems(...)");
                    Measurement2.showDialogSafely(it8);
                    return unit;
                }
            }
            case 5: {
                // Placement needs three things: no edit block, a selected widget, and
                // canPlaceWidget accepting that widget's pid. The selection is read again and
                // null-checked before placeNewWidget is called.
                if (!activity.isEditBlocked(pager.getSelectedWidget())) {
                    WidgetSpec selected = pager.getSelectedWidget();
                    if (selected != null && activity.canPlaceWidget(pager.getDashboard(), selected.pid)) {
                        WidgetSpec toPlace = pager.getSelectedWidget();
                        if (toPlace != null) {
                            pager.placeNewWidget(toPlace);
                        }
                    }
                }
                return unit;
            }
            case 6: {
                // Removal is skipped whenever isEditBlocked vetoes the current selection.
                if (!activity.isEditBlocked(pager.getSelectedWidget())) {
                    pager.removeSelected();
                }
                return unit;
            }
            default: {
                activity.getClass();
                Theme.Companion.getClass();
                // One Theme is built per built-in id, in BUILT_IN_IDS order. DialogClickHandler
                // receives this same list, so it matches the names shown.
                Iterable builtinIds = Theme.BUILT_IN_IDS;
                ArrayList builtins = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(builtinIds, 10));
                for (String id : (Iterable<String>) builtinIds) {
                    builtins.add(Theme.Companion.fromId(id));
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                AlertDialog.Builder it12 = builder.setTitle(Strings.translate("Tema"));
                ArrayList names = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(builtins, 10));
                int size = builtins.size();
                int index = 0;
                while (index < size) {
                    Object item = builtins.get(index);
                    index++;
                    Theme it13 = (Theme) item;
                    String str = it13.name;
                    // Each entry is compared by id with the current theme, and a match gets a
                    // trailing "  ✓": a theme named X shows as "X  ✓". If currentTheme is null,
                    // each id is compared with null.
                    Theme theme = activity.currentTheme;
                    String str2 = theme != null ? theme.id : null;
                    names.add(str + (AppHelper.areEqual(it13.id, str2) ? "  ✓" : ""));
                }
                AlertDialog.Builder it14 = it12.setItems((CharSequence[]) names.toArray(new String[0]), new DialogClickHandler(activity, builtins, pager, 0));
                AppHelper.checkNotNullValue(it14, "setItems(...)");
                Measurement2.showDialogSafely(it14);
                return unit;
            }
        }
    }
}
