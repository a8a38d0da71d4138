/*
 * Immutable ten-field maintenance entry: an id and name, last values for km, date and hours,
 * repeat intervals for km, months and hours, and two optional alert values. The mask constructor
 * and copy use a bitmask in which a set bit replaces the argument with a default or with the
 * existing value. equals, hashCode and toString cover all ten fields.
 */
package unnamed;

/**
 * Item de manutenção com intervalos por quilometragem, meses e horas.
 */
public final class MaintenanceItem {
    public final String id;
    public final String name;
    public final int lastKm;
    public final long lastDate;

    public final int everyKm;
    public final int everyMonths;

    /**
     * alertKm and alertDate are the only nullable fields; the mask constructor always sets both to
     * null.
     */
    public final Integer alertKm;
    public final Long alertDate;


    public final int everyHours;
    public final double lastHours;

    public MaintenanceItem(
        String id,
        String name,
        int lastKm,
        long lastDate,
        int everyKm,
        int everyMonths,
        Integer alertKm,
        Long alertDate,
        int everyHours,
        double lastHours) {
        AppHelper.checkNotNullParameter(id, "id");
        AppHelper.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.lastKm = lastKm;
        this.lastDate = lastDate;
        this.everyKm = everyKm;
        this.everyMonths = everyMonths;
        this.alertKm = alertKm;
        this.alertDate = alertDate;
        this.everyHours = everyHours;
        this.lastHours = lastHours;
    }

    /**
     * Bit 256 replaces everyHours with 0 and bit 512 replaces lastHours with 0.0; other bits are
     * ignored. For example, mask 768 with everyHours 50 and lastHours 12.5 stores 0 and 0.0.
     */
    public MaintenanceItem(String id, String name, int lastKm, long lastDate, int everyKm, int everyMonths, int everyHours, double lastHours, int $mask) {
        this(id, name, lastKm, lastDate, everyKm, everyMonths, null, null, ($mask & 256) != 0 ? 0 : everyHours, ($mask & 512) != 0 ? 0.0 : lastHours);
    }

    /**
     * id, name, everyKm, everyMonths and everyHours always come from data. alertKm and alertDate
     * always come from the arguments, even when they are null.
     */
    public static MaintenanceItem copy(MaintenanceItem data,  int lastKm, long lastDate, Integer alertKm, Long alertDate, double lastHours, int $mask){
        // Bit 4 keeps data.lastKm, bit 8 keeps data.lastDate and bit 512 keeps data.lastHours.
        // Mask 12, for example, keeps the km and date but takes lastHours and both alerts from the
        // arguments.
        if (($mask & 4) != 0) {
            lastKm = data.lastKm;
        }
        if (($mask & 8) != 0) {
            lastDate = data.lastDate;
        }
        if (($mask & 512) != 0) {
            lastHours = data.lastHours;
        }
        return new MaintenanceItem(data.id, data.name, lastKm, lastDate,data.everyKm,data.everyMonths, alertKm, alertDate, data.everyHours, lastHours);
    }

    @Override
    public final boolean equals(Object other){
        if (this == other) {
        return true;
    }
        if (!(other instanceof MaintenanceItem)) {
        return false;
    }
        MaintenanceItem otherItem = (MaintenanceItem) other;
        if (!AppHelper.areEqual(this.id, otherItem.id)) {
        return false;
    }
        if (!AppHelper.areEqual(this.name, otherItem.name)) {
        return false;
    }
        if (this.lastKm != otherItem.lastKm) {
        return false;
    }
        if (this.lastDate != otherItem.lastDate) {
        return false;
    }
        if (this.everyKm != otherItem.everyKm) {
        return false;
    }
        if (this.everyMonths != otherItem.everyMonths) {
        return false;
    }
        if (!AppHelper.areEqual(this.alertKm, otherItem.alertKm)) {
        return false;
    }
        if (!AppHelper.areEqual(this.alertDate, otherItem.alertDate)) {
        return false;
    }
        if (this.everyHours != otherItem.everyHours) {
        return false;
    }
        // Double.compare treats NaN as equal to NaN and tells 0.0 from -0.0, which matches
        // Double.hashCode below.
        if (Double.compare(this.lastHours, otherItem.lastHours) != 0) {
        return false;
    }
        return true;
    }

    @Override
    public final int hashCode(){
        // Mixes the fields with factor 31 in the same order that equals checks them; a null alert
        // value contributes 0.
        var result = id.hashCode();
        result = CommonUtils.hashIntString(result * 31, 31, this.name);
        result = CommonUtils.hashMixInts(lastKm, result, 31);
        result = CommonUtils.hashLongInt(this.lastDate, result, 31);
        result = CommonUtils.hashMixInts(this.everyKm, result, 31);
        result = CommonUtils.hashMixInts(this.everyMonths, result, 31);
        var alertKmValue = this.alertKm;
        result = ((result + (alertKmValue == null ? 0 : alertKmValue.hashCode())) * 31);
        var alertDateValue = this.alertDate;
        result = result + (alertDateValue != null ? alertDateValue.hashCode() : 0);
        result = CommonUtils.hashMixInts(this.everyHours, result * 31, 31);
        return result + (Double.hashCode(this.lastHours));
    }

    @Override
    public final String toString(){
        return "Item(id=" + this.id + ", name=" + this.name + ", lastKm=" + this.lastKm + ", lastDate=" + this.lastDate + ", everyKm=" + this.everyKm + ", everyMonths=" + this.everyMonths + ", alertKm=" + this.alertKm + ", alertDate=" + this.alertDate + ", everyHours=" + this.everyHours + ", lastHours=" + this.lastHours + ')';
    }

}
