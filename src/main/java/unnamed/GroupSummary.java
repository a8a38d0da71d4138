package unnamed;

import java.util.List;

/**
 * A group of items with up to three labels, sorted by member count and then label by the
 * selectors of ConversionFunction (kinds 21 to 24).
 */
public final class GroupSummary {
    public final List members;
    public final String primary;
    public final String secondary;
    public final String tertiary;

    public GroupSummary(List members, String primary, String secondary, String tertiary) {
        AppHelper.checkNotNullParameter(members, "members");
        this.members = members;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}
