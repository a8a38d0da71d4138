package unnamed;

import java.util.ArrayList;

/**
 * One fill-up of the refuel history (abastecimentos.json), serialized by RefuelEntrySerializer
 * under the names id, time, liters, full, km, kmPerL, paid, station and fuel.
 */
public final class ReadingItem {
    public static final Companion Companion = new Companion();

    public final long id;
    /** Epoch millis of the fill-up. */
    public final long timestamp;
    public final double liters;
    /** True when the tank was filled to the top; only full fills close a tank average. */
    public final boolean full;
    /** Odometer at the fill-up, when the car reported it. */
    public final Integer odometer;
    /** km/l of the tank this fill closed. */
    public final Double average;
    /** Amount paid. */
    public final Double cost;
    public final String station;
    public final String fuel;

    public ReadingItem(long id, long timestamp, double liters, boolean full, Integer odometer,
                       Double average, Double cost, String station, String fuel) {
        this.id = id;
        this.timestamp = timestamp;
        this.liters = liters;
        this.full = full;
        this.odometer = odometer;
        this.average = average;
        this.cost = cost;
        this.station = station;
        this.fuel = fuel;
    }

    /**
     * Decoder constructor: seen has bit n set for each element n read. id, time, liters and full
     * (bits 0-3) are required; absent optional ones stay null.
     */
    public ReadingItem(int seen, long id, long timestamp, double liters, boolean full, Integer odometer,
                       Double average, Double cost, String station, String fuel) {
        if ((seen & 15) != 15) {
            Reader2 descriptor = RefuelEntrySerializer.INSTANCE.getDescriptor();
            ArrayList missingFields = new ArrayList();
            for (int bit = 0; bit < 4; bit++) {
                if ((seen & (1 << bit)) == 0) {
                    missingFields.add(descriptor.getLabel(bit));
                }
            }
            throw new MissingFieldsException(descriptor.getSummary(), missingFields);
        }
        this.id = id;
        this.timestamp = timestamp;
        this.liters = liters;
        this.full = full;
        this.odometer = (seen & 0x10) == 0 ? null : odometer;
        this.average = (seen & 0x20) == 0 ? null : average;
        this.cost = (seen & 0x40) == 0 ? null : cost;
        this.station = (seen & 0x80) == 0 ? null : station;
        this.fuel = (seen & 0x100) == 0 ? null : fuel;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReadingItem)) {
            return false;
        }
        ReadingItem o = (ReadingItem) other;
        return this.id == o.id && this.timestamp == o.timestamp
                && Double.compare(this.liters, o.liters) == 0 && this.full == o.full
                && AppHelper.areEqual(this.odometer, o.odometer)
                && AppHelper.areEqual(this.average, o.average)
                && AppHelper.areEqual(this.cost, o.cost)
                && AppHelper.areEqual(this.station, o.station)
                && AppHelper.areEqual(this.fuel, o.fuel);
    }

    @Override
    public int hashCode() {
        int h = Long.hashCode(this.id);
        h = h * 31 + Long.hashCode(this.timestamp);
        h = h * 31 + Double.hashCode(this.liters);
        h = h * 31 + Boolean.hashCode(this.full);
        h = h * 31 + (this.odometer == null ? 0 : this.odometer.hashCode());
        h = h * 31 + (this.average == null ? 0 : this.average.hashCode());
        h = h * 31 + (this.cost == null ? 0 : this.cost.hashCode());
        h = h * 31 + (this.station == null ? 0 : this.station.hashCode());
        return h * 31 + (this.fuel == null ? 0 : this.fuel.hashCode());
    }

    @Override
    public String toString() {
        return "RefuelEntry(id=" + this.id + ", time=" + this.timestamp + ", liters=" + this.liters
                + ", full=" + this.full + ", km=" + this.odometer + ", kmPerL=" + this.average
                + ", paid=" + this.cost + ", station=" + this.station + ", fuel=" + this.fuel + ")";
    }

    /** Kotlin companion: the serializer ListUtils builds the history list serializer from. */
    public static final class Companion {
        public KSerializer serializer() {
            return RefuelEntrySerializer.INSTANCE;
        }
    }
}
