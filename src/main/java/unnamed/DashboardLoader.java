/*
 * Loads a dashboard layout from a JSON resource and decodes it. After decoding it checks for any
 * widget whose pid is the brake pedal and whose icon is "brake". If one is found it rebuilds every
 * page, giving those widgets the rotor icon and an amber colour. Otherwise the decoded dashboard
 * is returned as it is.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class DashboardLoader {
    public final KSerializer serializer() {
        return DashboardSerializer.INSTANCE;
    }

    /**
     * The name becomes a resource path: "main" reads "/dashboards/main.json".
     */
    public final Dashboard loadDashboard(String str) {
        AppHelper.checkNotNullParameter(str, "name");
        return parseDashboard(ResourceReader.readResourceText("/dashboards/" + str + ".json"));
    }

    public final Dashboard parseDashboard(String json) {
        Dashboard dashboardSerializer = (Dashboard) ((JsonFormat) Dashboard.serializerLazy.getValue()).decode(serializer(), json);
        List<Section> pages = dashboardSerializer.pages;
        // An empty page list skips the scan and returns the decoded dashboard unchanged.
        if (pages == null || !pages.isEmpty()) {
            for (Section section : pages) {
                List<WidgetSpec> widgets = section.widgets;
                // Sections with no widgets are skipped.
                if (widgets != null && widgets.isEmpty()) {
                    continue;
                }
                Iterator it3 = widgets.iterator();
                while (true) {
                    if (!it3.hasNext()) {
                        break;
                    }
                    WidgetSpec widget = (WidgetSpec) it3.next();
                    // The first match starts one full rebuild and returns from inside the loop, so
                    // later matches are handled by that rebuild rather than by the scan.
                    if (AppHelper.areEqual(widget.pid, "pajero.brake_pedal")) {
                        if (AppHelper.areEqual(widget.icon, "brake")) {
                            // brake pedal widgets switch to the rotor icon; default accent colours become amber
                            List<Section> pages2 = dashboardSerializer.pages;
                            // 10 is the size hint used when the source collection's size is not
                            // known.
                            List<Section> list = new ArrayList(CollectionSizes.collectionSizeOrDefault(pages2, 10));
                            for (Section page : pages2) {
                                List<WidgetSpec> widgets2 = page.widgets;
                                final List arrayList = new ArrayList(CollectionSizes.collectionSizeOrDefault(widgets2, 10));
                                for (WidgetSpec widget2 : widgets2) {
                                    // Only widgets matching both pid and icon change; all others
                                    // are copied across unchanged.
                                    if (AppHelper.areEqual(widget2.pid, "pajero.brake_pedal") && AppHelper.areEqual(widget2.icon, "brake")) {
                                        String str2 = widget2.onColor;
                                        // A missing onColor, or one whose upper-cased form is in
                                        // ACCENT_COLORS, becomes "#F59E0B"; any other colour stays
                                        // as it was.
                                        if (str2 != null) {
                                            Set accentColors2 = Dashboard.ACCENT_COLORS;
                                            String str3 = str2;
                                            Locale locale = Locale.ROOT;
                                            str3 = str3.toUpperCase(locale);
                                            AppHelper.checkNotNullExpressionValue(str3, "toUpperCase(...)");
                                            if (accentColors2.contains(str3)) {
                                                str2 = "#F59E0B";
                                            }
                                        } else {
                                            str2 = "#F59E0B";
                                        }
                                        // The copy replaces only the on-colour and sets the icon
                                        // to "brake_rotor", leaving every other widget field as
                                        // decoded.
                                        widget2 = WidgetSpec.copy(widget2, null, null, 0, 0, 0, 0, null, null, null, null, null, null, null, null, str2, null, null, null, null, false, false, null, "brake_rotor", null, null, null, null, null, null, -android.R.attr.label, 511);
                                    }
                                    arrayList.add(widget2);
                                }

                                // Each page keeps its own fields and gets the rebuilt widget list,
                                // so page order and widget order are kept.
                                list.add(Section.copy(page, arrayList));
                            }
                            return Dashboard.copy(dashboardSerializer, null, null, list, 7167);
                        }
                    }
                }
            }
        }
        return dashboardSerializer;
    }
}
