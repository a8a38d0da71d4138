/*
 * Checks that dashboard JSON survives import and export: read parses through
 * Dashboard.Companion.parseDashboard, and write encodes with the JsonFormat held by
 * serializerLazy. Tests either compare the parsed objects or re-parse the output with org.json to
 * see which keys were written. FULL exercises nested pages, badges, zones, maps and escaped text.
 * widget() wraps one widget of a given type in the smallest readable dashboard. Failures are
 * expected as MissingFieldsException, which lists the absent keys in order, or as
 * InvalidArgumentException for wrong types, broken syntax and unknown enum names.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Dashboard import and export: the JSON a dashboard is read from (DashboardLoader.parseDashboard)
 * and written to (the format DashboardStore.saveDashboard encodes with). org.json, which the
 * reader parses with, comes from Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardJsonTest {
    /**
     * Holds every kind of value the format carries: escaped quotes in the name, a decimal max
     * (7000.5) that would expose integer rounding, a string-keyed map, nested object lists, an
     * escaped newline in hint and a non-ASCII label. The second page has no name or icon, so
     * defaults are also read inside a full document.
     */
    private static final String FULL = "{\"schemaVersion\":2,\"id\":\"trip\",\"name\":\"Viagem \\\"A\\\"\","
            + "\"theme\":\"modern\",\"header\":false,\"columns\":20,\"rows\":12,"
            + "\"badges\":[{\"pid\":\"coolant\",\"text\":\"Quente\"},{\"pid\":\"dtc\",\"text\":\"DTC\",\"color\":\"alert\"}],"
            + "\"pages\":[{\"name\":\"Motor\",\"icon\":\"engine\",\"widgets\":["
            + "{\"type\":\"radial\",\"pid\":\"rpm\",\"x\":0,\"y\":0,\"w\":6,\"h\":6,\"label\":\"RPM\",\"min\":0.0,\"max\":7000.5,"
            + "\"decimals\":0,\"seconds\":30,\"zones\":[{\"from\":5500.0,\"to\":7000.0,\"color\":\"#FF0000\"}],"
            + "\"valueColors\":{\"1\":\"#00FF00\",\"0\":\"#333333\"},\"pids\":[\"rpm\",\"speed\"],\"cycleMs\":4000,\"peak\":true},"
            + "{\"type\":\"indicator\",\"pid\":\"mil\",\"x\":6,\"y\":0,\"w\":2,\"h\":2,"
            + "\"states\":[{\"pid\":\"mil\",\"value\":\"1\",\"icon\":\"engine\"}],\"alternates\":[\"a\",\"b\"],\"hint\":\"Luz\\nMIL\"}]},"
            + "{\"widgets\":[{\"type\":\"label\",\"x\":0,\"y\":0,\"w\":4,\"h\":1,\"text\":\"Olá\"}]}]}";

    /**
     * Uses the same entry point as the import, so the exceptions asserted below are the ones the
     * import sees.
     */
    private static Dashboard read(String json) {
        return Dashboard.Companion.parseDashboard(json);
    }

    /** Export as DashboardStore.saveDashboard writes a dashboard file. */
    private static String write(Dashboard dashboard) {
        // getValue() is cast to JsonFormat before encoding. Using that format makes the output
        // match a saved file in which keys appear and in what form.
        return ((JsonFormat) Dashboard.serializerLazy.getValue()).encodeToString(Dashboard.Companion.serializer(), dashboard);
    }

    /**
     * extra is spliced in verbatim after the h key, so a non-empty extra must begin with a comma,
     * e.g. ,"peak":true. The four geometry keys are always present because they are required.
     */
    private static String widget(String type, String extra) {
        return "{\"id\":\"d\",\"name\":\"D\",\"pages\":[{\"widgets\":[{\"type\":\"" + type + "\",\"x\":0,\"y\":0,\"w\":1,\"h\":1"
                + extra + "}]}]}";
    }

    @Test
    public void exportedDashboardImportsAsTheSameDashboard() throws Exception {
        Dashboard imported = read(FULL);
        String exported = write(imported);
        Dashboard again = read(exported);
        // Read, write and read again must give an equal object.
        assertEquals(imported, again);
        // Writing that object again must reproduce the same text, which catches output that is
        // equal as data but drifts in key order or formatting.
        assertEquals(exported, write(again));
        // The export is plain JSON that other readers take as well.
        assertEquals("Viagem \"A\"", new JSONObject(exported).getString("name"));
        WidgetSpec gauge = again.pages.get(0).widgets.get(0);
        assertEquals(GaugeType.RADIAL, gauge.type);
        // The delta is zero: 7000.5 must come back exactly.
        assertEquals(7000.5, gauge.max, 0.0);
        // cycleMs is a boxed Long, so the expected value is boxed as well.
        assertEquals(Long.valueOf(4000), gauge.cycleMs);
        assertEquals("#00FF00", gauge.valueColors.get("1"));
        // The escaped \n in FULL must come back as a real newline after two reads and a write.
        assertEquals("Luz\nMIL", again.pages.get(0).widgets.get(1).hint);
        assertEquals("Olá", again.pages.get(1).widgets.get(0).text);
    }

    // --- missing required elements ---

    @Test
    public void missingRequiredElementsAreErrorsNamingThem() {
        try {
            read("{\"id\":\"d\",\"name\":\"D\"}");
            fail("pages missing");
        } catch (MissingFieldsException e) {
            // Only pages is absent at the top level, so it is the sole entry.
            assertEquals(Arrays.asList("pages"), e.missingFields);
        }
        try {
            // The widget has type, x and w but lacks y and h. Both are reported, in that order, so
            // reading does not stop at the first missing key.
            read("{\"id\":\"d\",\"name\":\"D\",\"pages\":[{\"widgets\":[{\"type\":\"bar\",\"x\":0,\"w\":1}]}]}");
            fail("y and h missing");
        } catch (MissingFieldsException e) {
            assertEquals(Arrays.asList("y", "h"), e.missingFields);
        }
        try {
            // An empty page list is valid, yet the badge without text still fails, so badges are
            // checked on their own.
            read("{\"id\":\"d\",\"name\":\"D\",\"badges\":[{\"pid\":\"rpm\"}],\"pages\":[]}");
            fail("badge text missing");
        } catch (MissingFieldsException e) {
            assertEquals(Arrays.asList("text"), e.missingFields);
        }
    }

    // --- unknown keys and the app's other read settings ---

    @Test
    public void unknownKeysAreSkippedAtEveryLevel() {
        // Unknown keys sit at the top level (an object holding an array), in a page and in a
        // widget (with a null value); none of them causes an error.
        Dashboard d = read("{\"future\":{\"a\":[1,2]},\"id\":\"d\",\"name\":\"D\",\"pages\":[{\"name\":\"P\",\"extra\":true,"
                + "\"widgets\":[{\"type\":\"bar\",\"x\":1,\"y\":2,\"w\":3,\"h\":4,\"glow\":null}]}]}");
        assertEquals("P", d.pages.get(0).name);
        assertEquals(3, d.pages.get(0).widgets.get(0).width);
        // Skipped keys are not kept, so writing the dashboard drops future.
        assertFalse(write(d).contains("future"));
    }

    @Test
    public void wrongValueTypesAndBrokenTextAreErrors() {
        // Lenient reading takes quoted numbers and bare numbers as text, but not text as a number.
        Dashboard d = read("{\"id\":7,\"name\":\"D\",\"columns\":\"20\",\"pages\":[]}");
        // The bare number 7 reads as the string "7", and the quoted "20" reads as the int 20.
        assertEquals("7", d.id);
        assertEquals(20, d.columns);
        // Each of these must fail: text where a number belongs, an object where pages needs an
        // array, text after the document, and a document cut off mid-value.
        for (String bad : new String[]{
                "{\"id\":\"d\",\"name\":\"D\",\"columns\":\"many\",\"pages\":[]}",
                "{\"id\":\"d\",\"name\":\"D\",\"pages\":{}}",
                "{\"id\":\"d\",\"name\":\"D\",\"pages\":[]} trailing",
                "{\"id\":\"d\",\"name\":"}) {
            try {
                read(bad);
                fail(bad);
            } catch (InvalidArgumentException expected) {
                // the import reports it and keeps the current dashboard
            }
        }
    }

    // --- nullable and default elements ---

    @Test
    public void absentElementsTakeTheirDefaults() {
        // Only the required keys are given, so every value asserted below is the element's
        // default.
        Dashboard d = read(widget("bar", ""));
        assertEquals(1, d.schemaVersion);
        assertEquals("neon", d.theme);
        assertTrue(d.header);
        assertEquals(24, d.columns);
        assertEquals(15, d.rows);
        assertTrue(d.badges.isEmpty());
        Section page = d.pages.get(0);
        // A page without a name reads an empty string, not null, while icon stays null.
        assertEquals("", page.name);
        assertNull(page.icon);
        WidgetSpec w = page.widgets.get(0);
        assertEquals("", w.pid);
        assertEquals(60, w.seconds);
        assertNull(w.label);
        assertNull(w.min);
        assertTrue(w.zones.isEmpty());
        assertTrue(w.valueColors.isEmpty());
        assertFalse(w.peak);
        // badges defaults to empty, so a separate document supplies one badge to show that color
        // defaults to warn.
        Dashboard withBadge = read("{\"id\":\"d\",\"name\":\"D\",\"badges\":[{\"pid\":\"p\",\"text\":\"t\"}],\"pages\":[]}");
        assertEquals("warn", ((Badge) withBadge.badges.get(0)).color);
    }

    @Test
    public void explicitNullsReadAsNull() {
        // icon, label and max are explicit nulls; they read as null, not as an error or a default.
        Dashboard d = read("{\"id\":\"d\",\"name\":\"D\",\"pages\":[{\"icon\":null,\"widgets\":[{\"type\":\"bar\",\"x\":0,\"y\":0,"
                + "\"w\":1,\"h\":1,\"label\":null,\"max\":null}]}]}");
        assertNull(d.pages.get(0).icon);
        assertNull(d.pages.get(0).widgets.get(0).label);
        assertNull(d.pages.get(0).widgets.get(0).max);
    }

    @Test
    public void writingLeavesOutDefaultsAndNullsButKeepsRequiredAndChangedElements() throws Exception {
        // label null and seconds 60 both equal their defaults, so neither is written. vertical
        // true differs from its default, so it is.
        JSONObject out = new JSONObject(write(read(widget("bar", ",\"label\":null,\"seconds\":60,\"vertical\":true"))));
        assertEquals("d", out.getString("id"));
        // sortedKeys makes these lists independent of the order the keys are iterated in.
        assertEquals(Arrays.asList("id", "name", "pages"), sortedKeys(out));
        JSONObject page = out.getJSONArray("pages").getJSONObject(0);
        // The page had neither name nor icon, so only widgets remains.
        assertEquals(Arrays.asList("widgets"), sortedKeys(page));
        JSONObject w = page.getJSONArray("widgets").getJSONObject(0);
        // x, y, w and h are written even when 0; label (null), seconds (60) and pid ("") are not.
        assertEquals(Arrays.asList("h", "type", "vertical", "w", "x", "y"), sortedKeys(w));
        assertTrue(w.getBoolean("vertical"));
        // A non-default value is written even when it is "empty-looking".
        JSONObject changed = new JSONObject(write(read("{\"id\":\"d\",\"name\":\"D\",\"theme\":\"\",\"header\":false,\"pages\":[]}")));
        assertEquals("", changed.getString("theme"));
        assertFalse(changed.getBoolean("header"));
        assertEquals(0, changed.getJSONArray("pages").length());
    }

    // --- enums by serial name ---

    @Test
    public void widgetTypesGoByTheirSerialNames() {
        // Reading matches the lower-case serial names, not the constant names.
        assertEquals(GaugeType.RADIAL, read(widget("radial", "")).pages.get(0).widgets.get(0).type);
        assertEquals(GaugeType.LOCKED, read(widget("locked", "")).pages.get(0).widgets.get(0).type);
        assertTrue(write(read(widget("segments", ""))).contains("\"type\":\"segments\""));
        // Upper-case RADIAL is rejected, so matching is case-sensitive; dial matches no name at
        // all. In each case the error message must quote the rejected value.
        for (String bad : new String[]{"RADIAL", "dial"}) {
            try {
                read(widget(bad, ""));
                fail(bad);
            } catch (InvalidArgumentException expected) {
                assertTrue(expected.getMessage(), expected.getMessage().contains(bad));
            }
        }
    }

    /**
     * Copies the object's keys into a list and sorts them alphabetically for stable comparisons.
     */
    private static java.util.List<String> sortedKeys(JSONObject o) {
        java.util.List<String> keys = new java.util.ArrayList<>();
        for (java.util.Iterator<String> it = o.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        java.util.Collections.sort(keys);
        return keys;
    }
}
