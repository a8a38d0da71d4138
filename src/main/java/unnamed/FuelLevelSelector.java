package unnamed;

import java.util.Set;

public abstract class FuelLevelSelector {
    public static final Set fuelLevelKeys;

    static {
        // Keys that count as a fuel level even when the item does not carry the fuel icon.
        fuelLevelKeys = CollectionUtils.setOf(new String[]{"pajero.fuel_level_l", "sae.fuel_level"});
    }

    /**
     * Returns the first qualifying item in page order, or null when none qualifies or the page has
     * no items.
     */
    public static WidgetSpec findFuelItem(Dashboard page) {
        WrappedValue sequence = CollectionUtils.asSequence(page.pages);
        ValueMapper step = new ValueMapper(4);
        DefaultSelector defaults = DefaultSelector.INSTANCE;
        ChainedIterable derived = new ChainedIterable(sequence, step);
        FilterFlatMapIterator iterator = new FilterFlatMapIterator(derived);
        while (iterator.hasNext()) {
            WidgetSpec item = (WidgetSpec) iterator.next();
            GaugeType kind = item.type;
            // Skip locked items, labels and items that are not a fuel level reading
            if (kind == GaugeType.LOCKED || kind == GaugeType.LABEL || !"fuel".equals(item.icon) && !fuelLevelKeys.contains(item.pid)) {
                continue;
            }
            return item;
        }
        return null;
    }
}
