/*
 * Immutable dashboard layout: a grid of columns by rows, pages of widgets, and display metadata.
 * The bitmask constructor fills absent fields with defaults when building from serialized data,
 * while the mask-taking constructor and copy build variants in code. validate checks a layout and
 * returns readable error strings instead of throwing. equals, hashCode and toString each cover all
 * thirteen instance fields in declaration order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class Dashboard {
    public static final DashboardLoader Companion = new DashboardLoader();
    /**
     * Per-field serializers in declaration order; only badges (index 7) and pages (index 10) are
     * lists and have an element serializer, and the rest are null.
     */
    public static final KSerializer[] childSerializers = {null, null, null, null, null, null, null,
            new CollectionSerializer(BadgeSerializer.INSTANCE, 0), null, null,
            new CollectionSerializer(PageSerializer.INSTANCE, 0), null, null};
    public static final LazyValue serializerLazy = Lazies.lazy(new DeferredValue(18));
    public static final Set ACCENT_COLORS = CollectionUtils.setOf(new String[]{"#F43F5E", "#F87171", "#EF4444", "#DC2626"});
    public final int schemaVersion;
    public final String id;
    public final String name;
    public final String vehicle;
    public final String theme;
    public final String title;
    public final boolean header;
    public final List badges;
    public final int columns;
    public final int rows;
    public final List<Section> pages;
    public final String author;
    public final String license;
    
    /**
     * Bit i of seen marks field i as present, with schemaVersion at bit 0 and license at bit 12.
     * Example: seen = 0x406 supplies only id, name and pages, giving schemaVersion 1, an empty
     * vehicle, theme "neon", an empty title, header true, empty badges, a 24×15 grid, and empty
     * author and license.
     */
    public Dashboard(int seen, int schemaVersion, String id, String name, String vehicle, String theme, String title,
            boolean header, List badges, int columns, int rows, List pages, String author, String license) {
        // id, name and pages are required.
        if (1030 != (seen & 0x406)) {
            CoreUtils.throwMissingField(seen, 1030, DashboardSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        if ((seen & 1) == 0) {
            this.schemaVersion = 1;
        } else {
            this.schemaVersion = schemaVersion;
        }
        this.id = id;
        this.name = name;
        if ((seen & 8) == 0) {
            this.vehicle = "";
        } else {
            this.vehicle = vehicle;
        }
        if ((seen & 0x10) == 0) {
            this.theme = "neon";
        } else {
            this.theme = theme;
        }
        if ((seen & 0x20) == 0) {
            this.title = "";
        } else {
            this.title = title;
        }
        if ((seen & 0x40) == 0) {
            this.header = true;
        } else {
            this.header = header;
        }
        if ((seen & 0x80) == 0) {
            this.badges = EmptyList.INSTANCE;
        } else {
            this.badges = badges;
        }
        if ((seen & 0x100) == 0) {
            this.columns = 24;
        } else {
            this.columns = columns;
        }
        if ((seen & 0x200) == 0) {
            this.rows = 15;
        } else {
            this.rows = rows;
        }
        this.pages = pages;
        if ((seen & 0x800) == 0) {
            this.author = "";
        } else {
            this.author = author;
        }
        if ((seen & 0x1000) == 0) {
            this.license = "";
        } else {
            this.license = license;
        }
    }
    
    /**
     * Stores every argument as given, with no defaults or checks; grid and widget checks happen
     * only in validate.
     */
    public Dashboard(int schemaVersion, String id, String name, String vehicle, String theme, String title,
            boolean header, List badges, int columns, int rows, List pages, String author, String license) {
        this.schemaVersion = schemaVersion;
        this.id = id;
        this.name = name;
        this.vehicle = vehicle;
        this.theme = theme;
        this.title = title;
        this.header = header;
        this.badges = badges;
        this.columns = columns;
        this.rows = rows;
        this.pages = pages;
        this.author = author;
        this.license = license;
    }
    
    /**
     * Builds a schema-1 dashboard with empty vehicle, badges, author and license. Here the mask
     * does not mark absent arguments: bit 0x10 selects theme "neon" (otherwise "modern"), bit 0x20
     * blanks the title, and header is true only when bit 0x40 is set. Example: mask 0x70 gives a
     * neon theme, an empty title and header true.
     */
    public Dashboard(String id, String name, String title, int columns, int rows, List pages, int mask) {
        this(1, id, name, "", (mask & 0x10) != 0 ? "neon" : "modern", (mask & 0x20) != 0 ? "" : title,
                (mask & 0x40) != 0, EmptyList.INSTANCE, columns, rows, pages, "", "");
    }
    
    /**
     * Returns a new Dashboard in which only name, title and pages can change. A set mask bit keeps
     * the original value instead of the argument: 0x4 for name, 0x20 for title, 0x400 for pages,
     * the same bits those fields use in the serialized mask. Example: mask 0x24 keeps name and
     * title and takes the new pages. The other ten fields are always carried over.
     */
    public static Dashboard copy(Dashboard dashboard, String name, String title, List pages, int mask) {
        String newName;
        if ((mask & 4) != 0) {
            newName = dashboard.name;
        } else {
            newName = name;
        }
        String newTitle;
        if ((mask & 0x20) != 0) {
            newTitle = dashboard.title;
        } else {
            newTitle = title;
        }
        List newPages;
        if ((mask & 0x400) != 0) {
            newPages = dashboard.pages;
        } else {
            newPages = pages;
        }
        return new Dashboard(dashboard.schemaVersion, dashboard.id, newName, dashboard.vehicle, dashboard.theme,
                newTitle, dashboard.header, dashboard.badges, dashboard.columns, dashboard.rows, newPages,
                dashboard.author, dashboard.license);
    }
    
    /**
     * Collects every problem instead of stopping at the first, so an empty list means the layout
     * passed. It checks the grid size once, then each widget on each page for size, bounds, PID
     * and overlap.
     */
    public final ArrayList validate() {
        ArrayList list = new ArrayList<>();
        int rows = this.rows;
        int columns = this.columns;
        // Both dimensions must lie in 4..96 inclusive, so a value of 3 or 97 fails.
        if (4 > columns || columns >= 97 || 4 > rows || rows >= 97) {
            list.add("grade " + columns + "\u00d7" + rows + " fora de 4..96");
        }
        // A fresh cell map is made for each page, so widgets collide only with widgets on the same
        // page.
        for (Section page : this.pages) {
            // Grid cell -> index of the widget occupying it.
            HashMap map = new HashMap<>();
            Iterator iterator = page.widgets.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                int nextIndex = index + 1;
                if (index < 0) {
                    ArrayUtils.throwIndexOverflow();
                    throw null;
                }
                WidgetSpec widget = (WidgetSpec) item;
                String kind = widget.type.name().toLowerCase(Locale.ROOT);
                // The label starts with the page name, '#' and the widget's position in the page,
                // followed by the lower-cased type and the pid inside parentheses; every message
                // for this widget begins with it.
                StringBuilder builder = new StringBuilder().append(page.name).append("#").append(index).append(" (")
                        .append(kind).append(" ");
                String pid = widget.pid;
                String label = CommonUtils.appendTwoAndGet(builder, pid, ")");
                int width = widget.width;
                int height = widget.height;
                if (width <= 0 || height <= 0) {
                    list.add(label + ": tamanho " + width + "\u00d7" + height);
                }
                int y = widget.posY;
                int x = widget.posX;
                // A widget fits when x + width ≤ columns and y + height ≤ rows. Example: on a
                // 24-column grid, a 4-wide widget fits at x = 20 but not at x = 21.
                if (x < 0 || y < 0 || (x + width > columns || y + height > rows)) {
                    list.add(label + ": fora da grade");
                }
                // Only LABEL, MEDIA, DOORS and LOCKED widgets may have an empty pid; the exempt
                // set is rebuilt for each widget.
                if (!CollectionUtils.setOf(new GaugeType[]{GaugeType.LABEL, GaugeType.MEDIA, GaugeType.DOORS, GaugeType.LOCKED})
                        .contains(widget.type) && pid.length() == 0) {
                    list.add(label + ": sem PID");
                }
                int endX = width + x;
                // Marks every cell the widget covers. A non-positive width or height makes this
                // loop do nothing, so such widgets claim no cells. put replaces the stored owner,
                // so each cell records the latest widget to claim it.
                cells: for (; x < endX; x++) {
                    int endY = y + height;
                    for (int cellY = y; cellY < endY; cellY++) {
                        Integer cellX = x;
                        Integer cellRow = cellY;
                        // Example: widget 0 at (0,0) sized 2×2 and widget 1 at (1,1) sized 2×2
                        // meet at cell (1,1), so widget 1 reports that it overlaps #0.
                        Integer previous = (Integer) map.put(new Pair(cellX, cellRow), index);
                        if (previous != null) {
                            int previousIndex = previous.intValue();
                            if (previousIndex != index) {
                                list.add(label + ": sobrep\u00f5e o widget #" + previousIndex);
                                // Stops at the first collision, so each widget reports at most one
                                // overlap and does not claim its remaining cells.
                                break cells;
                            }
                        }
                    }
                }
                index = nextIndex;
            }
        }
        return list;
    }
    
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Dashboard)) {
            return false;
        }
        Dashboard other = (Dashboard) o;
        if (schemaVersion != other.schemaVersion) {
            return false;
        }
        if (!AppHelper.areEqual(id, other.id)) {
            return false;
        }
        if (!AppHelper.areEqual(name, other.name)) {
            return false;
        }
        if (!AppHelper.areEqual(vehicle, other.vehicle)) {
            return false;
        }
        if (!AppHelper.areEqual(theme, other.theme)) {
            return false;
        }
        if (!AppHelper.areEqual(title, other.title)) {
            return false;
        }
        if (header != other.header) {
            return false;
        }
        if (!AppHelper.areEqual(badges, other.badges)) {
            return false;
        }
        if (columns != other.columns) {
            return false;
        }
        if (rows != other.rows) {
            return false;
        }
        if (!AppHelper.areEqual(pages, other.pages)) {
            return false;
        }
        if (!AppHelper.areEqual(author, other.author)) {
            return false;
        }
        if (!AppHelper.areEqual(license, other.license)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier chain over the same fields that equals compares, so equal
        // dashboards get equal hashes.
        int h = CommonUtils.hashIntString(CommonUtils.hashIntString(CommonUtils.hashIntString(
                CommonUtils.hashIntString(CommonUtils.hashIntString(Integer.hashCode(schemaVersion) * 31, 31, id),
                        31, name), 31, vehicle), 31, theme), 31, title);
        h = CommonUtils.hashBoolInt(header, h, 31);
        h = (badges.hashCode() + h) * 31;
        h = CommonUtils.hashMixInts(columns, h, 31);
        h = CommonUtils.hashMixInts(rows, h, 31);
        h = CommonUtils.hashIntString((pages.hashCode() + h) * 31, 31, author);
        return license.hashCode() + h;
    }
    
    @Override
    public final String toString() {
        return CommonUtils.appendTwoAndGet(new StringBuilder("Dashboard(schemaVersion=").append(schemaVersion)
                .append(", id=").append(id).append(", name=").append(name).append(", vehicle=").append(vehicle)
                .append(", theme=").append(theme).append(", title=").append(title).append(", header=").append(header)
                .append(", badges=").append(badges).append(", columns=").append(columns).append(", rows=").append(rows)
                .append(", pages=").append(pages).append(", author=").append(author).append(", license="), license, ")");
    }
}
