package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the Play services client builders (ClientBuilder, DefaultSink, AbstractTransport),
 * which create an API's client. Its callers also reach the dashboard's element factory,
 * createElement, through this name.
 */
public abstract class Builder {

    /**
     * The dashboard element that draws [spec], shown in the user's display [units]. Kinds without
     * a drawer of their own are drawn by the closest one: BAR and LINEAR as a segment bar, RING as
     * an arc, and DIGITAL, GRAPH and DOORS as a number tile.
     */
    public static ChartElement createElement(WidgetSpec spec, PidDef def, GaugeStyle style, DisplayUnits units) {
        AppHelper.checkNotNullParameter(spec, "spec");
        AppHelper.checkNotNullParameter(style, "style");
        AppHelper.checkNotNullParameter(units, "units");
        String unit = spec.unit != null ? spec.unit : (def != null ? def.unit : null);
        Tracker tracker = unit == null || unit.isEmpty() ? null : units.find(unit);
        WidgetSpec shown = tracker == null ? spec : inDisplayUnit(spec, def, tracker);
        ChartElement element;
        switch (shown.type) {
            case RADIAL:
                element = new DialGauge(shown, def, style);
                break;
            case ARC:
            case RING:
                element = new ArcGauge(shown, def, style);
                break;
            case SWEEP:
                element = new GaugeView(shown, def, style);
                break;
            case SEGMENTS:
            case BAR:
            case LINEAR:
                element = new SegmentGauge(shown, def, style);
                break;
            case LABEL:
                element = new LabelPainter(shown, def, style);
                break;
            case INDICATOR:
                element = new StateIndicatorView(shown, def, style);
                break;
            case MEDIA:
                element = new MusicControlView(shown, def, style);
                break;
            case LOCKED:
                element = new ProBadgeDrawable(shown, def, style);
                break;
            default:
                element = new AwdGauge(shown, def, style);
                break;
        }
        if (tracker != null) {
            element.converter = new DisplayUnitConverter(tracker.converter);
        }
        return element;
    }

    /**
     * [spec] with its unit, range, zones and decimals moved into the [tracker]'s unit. The element
     * then holds this copy, not the dashboard's spec. An inverted unit (L/100km against km/l) keeps
     * the range numbers as they are, as the economy chart does, since its converted low end would
     * be infinite; its zones are converted and turned around.
     */
    private static WidgetSpec inDisplayUnit(WidgetSpec spec, PidDef def, Tracker tracker) {
        // Same fallbacks as ChartElement: the spec's value, else the PID's, else 0..100.
        double lo = spec.min != null ? spec.min : (def != null ? def.min : 0.0);
        double hi = spec.max != null ? spec.max : (def != null ? def.max : 100.0);
        if (!tracker.inverted) {
            lo = convert(tracker, lo);
            hi = convert(tracker, hi);
        }
        ArrayList zones = new ArrayList(spec.zones.size());
        for (Object o : spec.zones) {
            Zone zone = (Zone) o;
            double from = convert(tracker, zone.from);
            double to = convert(tracker, zone.to);
            zones.add(Zone.withRange(zone, Math.min(from, to), Math.max(from, to)));
        }
        Integer decimals = tracker.decimals != null ? tracker.decimals : spec.decimals;
        // Every mask bit but unit (128), min (256), max (512), decimals (1024) and zones (2048)
        // keeps the spec's own value.
        return WidgetSpec.copy(spec, null, null, 0, 0, 0, 0, null, tracker.label, Double.valueOf(lo), Double.valueOf(hi),
                decimals, zones, null, null, null, null, null, null, null, false, false, null, null, null, null, null,
                null, null, null, ~(128 | 256 | 512 | 1024 | 2048), -1);
    }

    /**
     * [value] in the [tracker]'s unit. A value with no finite counterpart (0 km/l in L/100km) is
     * taken as unbounded, so a zone reaching it still matches every large reading.
     */
    private static double convert(Tracker tracker, double value) {
        double converted = ((Number) tracker.converter.accept(Double.valueOf(value))).doubleValue();
        return Double.isNaN(converted) || Double.isInfinite(converted) ? Double.POSITIVE_INFINITY : converted;
    }
}
