/*
 * Builds a new dashboard from a custom one, filling in widgets from a standard dashboard. The
 * standard widgets are flattened into one list, and the first AWD widget there supplies a set of
 * related pids. Each custom widget is then swapped for a matching standard widget, converted to
 * the AWD widget's kind, or left as it is. Sections and the dashboard are then rebuilt by copying.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public abstract class LabelMerger
{
    /**
     * Matched against label text lowercased with Locale.ROOT, so letter case may differ but
     * spacing and punctuation must match exactly.
     */
    public static final Set UNAVAILABLE_TEXTS = CollectionUtils.setOf(new String[] {
        "n\u00e3o dispon\u00edvel neste carro", "not available on this car", "no disponible en este auto"
    });

    public static Dashboard mergeAwdLabels(Dashboard custom, Dashboard standard)
    {
        AppHelper.checkNotNullParameter(standard, "standard");

        // Widgets of every standard page, in page order; size holds their count and bounds every
        // later search of this list.
        ArrayList widgets = new ArrayList();
        Iterator iterator = standard.pages.iterator();
        while (iterator.hasNext())
            CollectionUtilsKt.addAllFrom(widgets, ((Section) iterator.next()).widgets);

        // First AWD widget of the standard layout that is not the low-range one
        WidgetSpec awd = null;
        int size = widgets.size();
        for (int i = 0; i < size; i++)
        {
            WidgetSpec candidate = (WidgetSpec) widgets.get(i);
            // The low-range pid is excluded here because custom low-range AWD widgets are replaced
            // by this widget further down.
            if (AppHelper.areEqual(candidate.icon, "awd") && !AppHelper.areEqual(candidate.pid, "calc.low_range"))
            {
                awd = candidate;
                break;
            }
        }

        Set awdPids;
        if (awd != null)
        {
            String[] candidates = new String[] {
                awd.pid, awd.unreachablePid, "calc.low_range"
            };
            // Nulls are skipped and the LinkedHashSet drops duplicates while keeping order; e.g.
            // pid "a.awd" with a null unreachablePid gives {"a.awd", "calc.low_range"}, and blank
            // entries are removed next.
            LinkedHashSet uniquePids = new LinkedHashSet();
            for (int i = 0; i < 3; i++)
            {
                String s = candidates[i];
                if (s != null)
                    uniquePids.add(s);
            }

            ArrayList nonBlankPids = new ArrayList();
            Iterator pidIterator = uniquePids.iterator();
            while (pidIterator.hasNext())
            {
                Object pid = pidIterator.next();
                if (!TextUtils2.isBlank((String) pid))
                    nonBlankPids.add(pid);
            }
            awdPids = CollectionUtils2.toSet(nonBlankPids);
        } else
        {
            awdPids = null;
        }
        // Without an AWD widget the set is empty, so the conversion step below never matches.
        if (awdPids == null)
            awdPids = EmptySet.INSTANCE;

        Iterable pages = custom.pages;
        ArrayList newPages = new ArrayList(CollectionSizes.collectionSizeOrDefault(pages, 10));
        for (Section section : (Iterable<Section>) pages)
        {
            Iterable sectionWidgets = section.widgets;
            ArrayList newWidgets = new ArrayList(CollectionSizes.collectionSizeOrDefault(sectionWidgets, 10));
            for (WidgetSpec widget : (Iterable<WidgetSpec>) sectionWidgets)
            {
                WidgetSpec replacement = null;
                // The three rules are tried in this order and only the first that applies is used,
                // so a widget with a hint never reaches the label check, even when its search
                // finds nothing.
                if (AppHelper.areEqual(widget.pid, "calc.low_range") && AppHelper.areEqual(widget.icon, "awd") && awd != null)
                {
                    replacement = awd;
                } else if (widget.hint != null)
                {
                    // A hinted widget takes the first standard widget whose unreachablePid equals
                    // its own pid.
                    for (int i = 0; i < size; i++)
                    {
                        WidgetSpec candidate = (WidgetSpec) widgets.get(i);
                        String pid = candidate.unreachablePid;
                        if (pid != null && pid.equals(widget.pid))
                        {
                            replacement = candidate;
                            break;
                        }
                    }
                } else if (widget.type == GaugeType.LABEL)
                {
                    String text = widget.text;
                    String lowerText;
                    if (text != null)
                    {
                        lowerText = text.toLowerCase(Locale.ROOT);
                        AppHelper.checkNotNullExpressionValue(lowerText, "toLowerCase(...)");
                    } else
                    {
                        lowerText = null;
                    }
                    // Only labels whose lowercased text is one of UNAVAILABLE_TEXTS are replaced.
                    if (CollectionUtils2.contains(UNAVAILABLE_TEXTS, lowerText))
                    {
                        // a non-label widget in the same spot of the standard layout
                        for (int i = 0; i < size; i++)
                        {
                            WidgetSpec candidate = (WidgetSpec) widgets.get(i);
                            if (candidate.posX == widget.posX && candidate.posY == widget.posY && candidate.width == widget.width && candidate.height == widget.height && candidate.type != GaugeType.LABEL)
                            {
                                replacement = candidate;
                                break;
                            }
                        }
                    }
                }
                if (replacement != null)
                {
                    // The custom widget's posX, posY, width and height are passed into the copy of
                    // the replacement, so the standard widget lands in the custom widget's place.
                    widget = WidgetSpec.copy(replacement, null, null, widget.posX, widget.posY, widget.width, widget.height, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, null, null, null, null, null, null, null, null, -61, 511);
                }
                // Only widgets left unreplaced, with no states and a pid in awdPids, are turned
                // into the AWD widget's type and pid, with the "awd" icon, its alternates,
                // valueColors and unreachablePid.
                if (awd != null && replacement == null && widget.states.isEmpty() && awdPids.contains(widget.pid))
                {
                    widget = WidgetSpec.copy(widget, awd.type, awd.pid, 0, 0, 0, 0, null, null, null, null, null, EmptyList.INSTANCE, null, null, null, null, null, null, null, false, false, null, "awd", null, awd.alternates, null, awd.valueColors, awd.unreachablePid, null, -687869060, 383);
                }
                newWidgets.add(WidgetSpec.copy(widget, null, null, 0, 0, 0, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, null, null, null, null, null, null, null, null, -1, 255));
            }
            // Each section is copied with its rebuilt widget list, and custom is not modified.
            newPages.add(Section.copy(section, newWidgets));
        }
        return Dashboard.copy(custom, null, null, newPages, 7167);
    }
}
