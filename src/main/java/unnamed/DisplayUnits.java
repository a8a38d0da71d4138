/*
 * Holds the display unit chosen for speed, temperature, pressure, volume and fuel economy. find
 * maps a source unit to a Tracker made of a target label, an optional Integer, a boolean and a
 * converter object. It returns null when the chosen unit already matches the source or no
 * conversion is defined. The static lists give the choices for four settings; economy has no list.
 * equals, hashCode and toString cover all five fields, so instances behave as values.
 */
package unnamed;

import java.util.List;

/**
 * Unidades de exibição: velocidade, temperatura, pressão, volume e consumo.
 */
public final class DisplayUnits {

    /**
     * find compares speed only against "mph", so any speed other than mph means no speed
     * conversion.
     */
    public static final List speedUnits=ArrayUtils.listOf(new String[]{"km/h", "mph"});

    public static final List temperatureUnits = ArrayUtils.listOf(new String[]{"°C", "°F"});

    public static final List pressureUnits = ArrayUtils.listOf(new String[]{"bar", "psi", "kPa"});

    public static final List volumeUnits = ArrayUtils.listOf(new String[]{"L", "gal"});

    public final String speed;
    public final String temperature;
    public final String pressure;

    public final String volume;


    public final String economy;

    public DisplayUnits(String speed, String temperature, String pressure, String volume, String economy) {
        this.speed = speed;
        this.temperature = temperature;
        this.pressure = pressure;
        this.volume = volume;
        this.economy = economy;
    }

    /** Conversão da unidade dada para a unidade de exibição, ou null se não houver. */
    public final Tracker find(String unit) {
        AppHelper.checkNotNullParameter(unit, "unit");
        switch (unit) {
            case "km/h":
                return this.speed.equals("mph") ? new Tracker("mph", null, false, new ValueFormatter(28)) : null;
            case "km/l":
            {
                String economyUnit = this.economy;
                    // economy is checked first. "mpg" and "L/100km" get their own converters,
                    // "km/l" needs none, and any other value falls through to the combined
                    // speed/volume rule below.
                    switch (economyUnit) {
                        case "mpg":
                            return new Tracker("mpg", null, false, new ValueFormatter(29));
                        case "km/l":
                            return null;
                        case "L/100km":
                            // Only this branch passes true as the Tracker's boolean argument.
                            return new Tracker("L/100km", Integer.valueOf(1), true, new ConversionFunction(7));
                        default:
                    }
                // For an economy value not listed above, a conversion is built when speed is "mph"
                // or volume is "gal". Its label comes from FuelCalculator.unitLabel over both
                // settings, so speed "km/h" with volume "gal" still converts.
                return (this.speed.equals("mph") || this.volume.equals("gal"))
                        ? new Tracker(FuelCalculator.unitLabel(this.speed, this.volume), null, false, new UnitConverter(this, 0)) : null;
            }
            case "km":
                return this.speed.equals("mph") ? new Tracker("mi", null, false, new ConversionFunction(1)) : null;
            case "°C":
                return this.temperature.equals("°F") ? new Tracker("°F", null, false, new ConversionFunction(2)) : null;
            // kPa input converts to psi or bar. A pressure setting of "kPa", or any other value,
            // gives null.
            case "kPa":
                {
                    if (this.pressure.equals("psi")) {
                        return new Tracker("psi", Integer.valueOf(1), false, new ConversionFunction(3));
                    }
                    if (this.pressure.equals("bar")) {
                        return new Tracker("bar", Integer.valueOf(1), false, new ConversionFunction(4));
                    }
                    return null;
                }
            case "psi":
                {
                    String str = this.pressure;
                    if (str.equals("kPa")) {
                        // Only the psi-to-kPa case passes 0 as the Integer argument; the other
                        // pressure conversions pass 1.
                        return new Tracker("kPa", Integer.valueOf(0), false, new ConversionFunction(5));
                    }
                    if (str.equals("bar")) {
                        return new Tracker("bar", Integer.valueOf(1), false, new ConversionFunction(6));
                    }
                    return null;
                }
            // Both spellings of litres per hour map to "gal/h", through a converter built with
            // this instance.
            case "L/h":
            case "l/h":
                return this.volume.equals("gal") ? new Tracker("gal/h", Integer.valueOf(1), false, new UnitConverter(this, 1)) : null;
            case "L":
                return this.volume.equals("gal") ? new Tracker("gal", Integer.valueOf(1), false, new ConversionFunction(0)) : null;
            default:
        }
        return null;
    }

    @Override
    public final boolean equals(Object other){
        if (this == other) {
        return true;
    }
        if (!(other instanceof DisplayUnits)) {
        return false;
    }
        DisplayUnits otherUnits = (DisplayUnits) other;
        if (!AppHelper.areEqual(this.speed, otherUnits.speed)) {
        return false;
    }
        if (!AppHelper.areEqual(this.temperature, otherUnits.temperature)) {
        return false;
    }
        if (!AppHelper.areEqual(this.pressure, otherUnits.pressure)) {
        return false;
    }
        if (!AppHelper.areEqual(this.volume, otherUnits.volume)) {
        return false;
    }
        if (!AppHelper.areEqual(this.economy, otherUnits.economy)) {
        return false;
    }
        return true;
    }

    @Override
    public final int hashCode(){
        // Mixes the fields in declaration order with factor 31, over the same five fields that
        // equals compares. speed.hashCode and economy.hashCode are called directly, so both fields
        // must be non-null here.
        var result = this.speed.hashCode();
        result = CommonUtils.hashIntString(result * 31, 31, this.temperature);
        result = CommonUtils.hashIntString(result, 31, this.pressure);
        result = CommonUtils.hashIntString(result, 31, this.volume);
        return result + (this.economy.hashCode());
    }

    @Override
    public final String toString(){
        return "DisplayUnits(speed=" + this.speed + ", temperature=" + this.temperature + ", pressure=" + this.pressure + ", volume=" + this.volume + ", economy=" + this.economy + ')';
    }

}
