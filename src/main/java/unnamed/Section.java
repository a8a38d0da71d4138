package unnamed;

import java.util.List;

/**
 * One page of a dashboard: its name, an optional icon and its widgets (WidgetSpec) in drawing
 * order. Immutable; edits make copies.
 */
public final class Section {
    public final String name;
    public final String icon;
    public final List<WidgetSpec> widgets;

    /**
     * Used when deserializing: bit 0 of seen marks name, bit 1 icon, bit 2 widgets. Absent
     * elements take their defaults, an empty name, no icon and no widgets.
     */
    public Section(int seen, String name, String icon, List widgets) {
        this.name = (seen & 1) == 0 ? "" : name;
        this.icon = (seen & 2) == 0 ? null : icon;
        this.widgets = (seen & 4) == 0 ? EmptyList.INSTANCE : widgets;
    }

    public Section(String name, String icon, List widgets) {
        AppHelper.checkNotNullParameter(name, "name");
        AppHelper.checkNotNullParameter(widgets, "widgets");
        this.name = name;
        this.icon = icon;
        this.widgets = widgets;
    }

    /** The same page with other widgets. */
    public static Section copy(Section section, List widgets) {
        return new Section(section.name, section.icon, widgets);
    }

    public static Section withWidgets(Section section, List widgets) {
        return copy(section, widgets);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Section)) {
            return false;
        }
        Section that = (Section) other;
        return this.name.equals(that.name) && AppHelper.areEqual(this.icon, that.icon) && this.widgets.equals(that.widgets);
    }

    @Override
    public int hashCode() {
        int result = this.name.hashCode() * 31 + (this.icon == null ? 0 : this.icon.hashCode());
        return result * 31 + this.widgets.hashCode();
    }

    @Override
    public String toString() {
        return "Page(name=" + this.name + ", icon=" + this.icon + ", widgets=" + this.widgets + ")";
    }
}
