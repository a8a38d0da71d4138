/*
 * Keeps distance and fuel that are not yet saved in memory. commit adds them to the stored running
 * totals under the keys dist, estl, tankkm, avgkm and avgl. closeTank ends a tank by saving its
 * average and zeroing the tank counters.
 */
package unnamed;

import android.content.Context;

public final class TripCounter {
    public double pendingDistance;
    public double pendingFuel;

    /** Commits pending values, stores the previous tank's average when at least 20 km were driven, and resets the tank counters. */
    public final void closeTank(AppComponentBuilder holder) {
        commit(holder);
        Context context = holder.context;
        // commit has already run, so pendingDistance is 0 here and the stored tankkm already
        // includes it. Example: tankkm 300 and estl 25 store 12 as tank_ant.
        if (FuelEconomy.getFloat(context, "tankkm", 0.0F) + this.pendingDistance >= 20.0) {
            double distance = FuelEconomy.getFloat(context, "tankkm", 0.0F) + this.pendingDistance;
            double fuel = FuelEconomy.getFloat(context, "estl", 0.0F) + pendingFuel;
            Number average;
            // The 0.1 and 0.01 floors keep the division away from zero or tiny fuel amounts.
            if (distance >= 0.1 && fuel > 0.01) {
                average = distance / fuel;
            } else {
                average = null;
            }
            if (average != null) {
                FuelEconomy.putFloat(context, "tank_ant", (float) average.doubleValue());
            }
        }
        // Runs whether or not an average was saved; dist, avgkm and avgl are left untouched.
        FuelEconomy.putFloat(context, "estl", 0.0F);
        FuelEconomy.putFloat(context, "tankkm", 0.0F);
        FuelEconomy.putFloat(context, "parcial", 0.0F);
    }

    /** Adds the pending distance and fuel to the stored totals and clears them. */
    public final void commit(AppComponentBuilder holder) {
        if (this.pendingDistance == 0.0 && pendingFuel == 0.0) {
            return;
        }
        Context context = holder.context;
        // Each sum is taken in double and then narrowed to float for storage.
        FuelEconomy.putFloat(context, "dist", (float) (FuelEconomy.getFloat(context, "dist", 0.0F) + this.pendingDistance));
        FuelEconomy.putFloat(context, "estl", (float) (FuelEconomy.getFloat(context, "estl", 0.0F) + pendingFuel));
        FuelEconomy.putFloat(context, "tankkm", (float) (FuelEconomy.getFloat(context, "tankkm", 0.0F) + this.pendingDistance));
        FuelEconomy.putFloat(context, "avgkm", (float) (FuelEconomy.getFloat(context, "avgkm", 0.0F) + this.pendingDistance));
        FuelEconomy.putFloat(context, "avgl", (float) (FuelEconomy.getFloat(context, "avgl", 0.0F) + pendingFuel));
        this.pendingDistance = 0.0;
        pendingFuel = 0.0;
    }
}
