/*
 * Checks the shared helpers against fixed literal cases, calling their static methods directly as
 * plain JUnit tests. The cases cover the two fault-code tables, fuel-flow estimates and instant
 * economy, economy units and conversion, adapter detection, number parsing that returns null
 * instead of throwing, and decimal and indent formatting.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

/** Rules of the first commit's own logic that runs on the shared helpers. */
public class SharedRulesTest {
    @Test
    public void faultTablesDescribeTheSameCodesInBothLanguages() {
        Map portuguese = (Map) DtcCatalog.portugueseDescriptions;
        Map english = (Map) DtcCatalog.englishDescriptions;
        assertEquals(83, english.size());
        // Equal key sets mean every code described in one language is also described in the other;
        // the size check fixes the count at 83.
        assertEquals(portuguese.keySet(), english.keySet());
        assertEquals("Sensor de fluxo de ar (MAF): circuito", portuguese.get("P0100"));
        assertEquals("Lost communication with engine ECU", english.get("U0100"));
    }

    @Test
    public void fuelFlowUsesRpmAndClampedLoadElseTheAirFlow() {
        // 2000 rpm at 50 % load: 1000 x 40 x 4 x 60 / 1e6.
        assertEquals(9.6, FuelCalculator.estimateFuel(2000.0, 50.0, null, 1.0), 1e-9);
        // Load over 100 % counts as 100 %.
        assertEquals(FuelCalculator.estimateFuel(2000.0, 100.0, null, 2.0), FuelCalculator.estimateFuel(2000.0, 150.0, null, 2.0));
        // A negative rpm falls back to the air flow, with the default ratio 25 when load is missing.
        assertEquals(10 * 3600.0 / 25 / 835, FuelCalculator.estimateFuel(-1.0, null, 10.0, 1.0), 1e-9);
        // With no rpm and no air flow there is nothing to estimate from, so the result is null.
        assertNull(FuelCalculator.estimateFuel(null, 50.0, null, 1.0));
    }

    @Test
    public void instantEconomyDividesOnlyWhileMoving() {
        // At 60 and 5 the result is the quotient, 12, and is not per hour. At 3 the second
        // argument, 1.5, comes back unchanged and flagged per hour. A fuel value of zero or NaN
        // gives null instead of a quotient.
        InstantRate moving = FuelCalculator.computeAverage(60.0, 5.0);
        assertEquals(12.0, moving.value, 1e-9);
        assertFalse(moving.perHour);
        InstantRate stopped = FuelCalculator.computeAverage(3.0, 1.5);
        assertEquals(1.5, stopped.value, 1e-9);
        assertTrue(stopped.perHour);
        assertNull(FuelCalculator.computeAverage(60.0, 0.0));
        assertNull(FuelCalculator.computeAverage(60.0, Double.NaN));
    }

    @Test
    public void economyUnitsFollowSpeedAndVolume() {
        assertEquals("mpg", FuelCalculator.unitLabel("mph", "gal"));
        assertEquals("km/gal", FuelCalculator.unitLabel("km/h", "gal"));
        // The expected value works out to about 23.52.
        assertEquals(10 * 0.621371192237334 * 3.785411784, FuelCalculator.convertToMetric(10, "mph", "gal"), 1e-9);
    }

    @Test
    public void adapterKindFollowsItsPriority() {
        // STN outranks vgate even when both are given. A version string with extra text counts as
        // a clone, and a plain version as ELM327.
        assertEquals(AdapterType.STN, new AdapterInfo("v2.1", "STN1110", "vgate", null).detectAdapterType());
        assertEquals(AdapterType.VGATE, new AdapterInfo("v2.1", null, "vgate", null).detectAdapterType());
        assertEquals(AdapterType.CLONE, new AdapterInfo("v2.1 abc", null, null, null).detectAdapterType());
        assertEquals(AdapterType.ELM327, new AdapterInfo("v1.4b", null, null, null).detectAdapterType());
    }

    @Test
    public void numberParsingRejectsInsteadOfThrowing() {
        // The minimum of each range parses, while one past the maximum gives null instead of
        // overflowing. A leading plus is accepted.
        assertEquals(Integer.valueOf(-2147483648), NumberParsing.parseIntDecimal("-2147483648"));
        assertNull(NumberParsing.parseIntDecimal("2147483648"));
        assertEquals(Integer.valueOf(255), NumberParsing.parseIntRadix(16, "+ff"));
        assertNull(NumberParsing.parseIntDecimal("-"));
        assertNull(NumberParsing.parseIntDecimal(""));
        assertNull(NumberParsing.parseIntDecimal("12a"));
        assertEquals(Long.valueOf(Long.MIN_VALUE), NumberParsing.parseLongDecimal("-9223372036854775808"));
        assertNull(NumberParsing.parseLongDecimal("9223372036854775808"));
    }

    @Test
    public void decimalsUseACommaAndIndentsAreStripped() {
        assertEquals("3,14", ListUtils.formatDecimal(3.14159, 2));
        assertEquals("", ListUtils.formatDecimal(null, 2));
        // The blank first and last lines are dropped, and the four spaces common to both lines are
        // removed.
        assertEquals("a\n  b", StringIndents.stripCommonIndent("\n    a\n      b\n"));
    }
}
