/*
 * Immutable record of one gauge placement with 41 properties, plus the code to build it from
 * serialized input. The deserialization constructor gets presence bits in two ints, one bit per
 * element in declaration order. It rejects input that lacks type, posX, posY, width or height, and
 * gives every other absent property a fixed default. copy builds a new instance by choosing, bit
 * by bit, between an existing instance and new arguments, then goes through the full constructor.
 * equals, hashCode and toString cover all 41 properties in declaration order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class WidgetSpec {

    /**
     * Created once during class initialization and shared by all callers.
     */
    public static final SerializerProvider Companion = new SerializerProvider();

    /**
     * One slot per serialized element, 41 in all, indexed like the presence bits. Slots 0, 11, 20,
     * 27, 29 and 33 hold the serializers for type, zones, states, alternates, valueColors and
     * pids; all other slots are null.
     */
    public static final KSerializer[] serializers;

    /**
     * Element 0; required on input, and checked non-null by both the full constructor and copy.
     */
    public final GaugeType type;

    /**
     * Element 1; the only string that defaults to "" rather than null when absent, and checked
     * non-null like type.
     */
    public final String pid;
    /**
     * Elements 2 to 5 (posX, posY, width, height) are required on input and have no default; the
     * convenience constructor fixes posX and posY at 0.
     */
    public final int posX;
    public final int posY;
    public final int width;
    public final int height;

    public final String label;

    public final String unit;

    /**
     * Elements 8 and 9; boxed so that an absent bound is null rather than 0.0.
     */
    public final Double min;

    public final Double max;

    public final Integer decimals;

    /**
     * Element 11; EmptyList when absent on input, and hashCode calls its hashCode directly, so it
     * must never be null.
     */
    public final List zones;

    public final String color;
    /**
     * Element 13; 60 when absent on input and in the convenience constructor, and copy always
     * takes it from the source.
     */
    public final int seconds;

    public final String onText;

    public final String offText;

    public final String onColor;

    public final String secondaryPid;

    public final String secondaryIcon;

    public final String secondaryColor;

    /**
     * Element 20; like zones, defaults to EmptyList and must not be null.
     */
    public final List states;
    public final boolean showOff;
    public final boolean vertical;

    public final String text;

    public final String icon;

    public final String valuePid;
    /**
     * Element 26; false when absent, and copy always copies it from the source.
     */
    public final boolean autoscale;

    /**
     * Element 27; EmptyList when absent and must not be null.
     */
    public final List alternates;

    public final Long cycleMs;

    /**
     * Element 29; EmptyMap when absent and must not be null.
     */
    public final Map valueColors;
    /**
     * Element 30; false when absent, and copy always copies it from the source.
     */
    public final boolean peak;

    /**
     * Element 31, tracked by the top bit of the first presence word, the last element held there.
     */
    public final String variant;

    /**
     * Element 32, the first element tracked in the second presence word (bit 1).
     */
    public final String color2;

    /**
     * Element 33; EmptyList when absent and must not be null.
     */
    public final List pids;
    public final boolean trend;
    public final boolean tank;

    public final String noTurboPid;

    public final String noTurboLabel;

    public final Double noTurboMax;

    /**
     * Element 39; unlike the other no-turbo properties, copy accepts a new value for it.
     */
    public final String unreachablePid;

    /**
     * Element 40, tracked by bit 256 of the second word; the last element.
     */
    public final String hint;

    static {
        StringSerializer stringSerializer;
        // stringSerializer is assigned inside the array literal at slot 27 and reused at slots 29
        // and 33, so all three share StringSerializer.INSTANCE.
        serializers = new KSerializer[]{GaugeType.Companion.serializer(), null, null, null, null, null, null, null, null, null, null,
                new CollectionSerializer(ZoneSerializer.INSTANCE, 0), null, null, null, null, null, null, null, null, new CollectionSerializer(IconStateSerializer.INSTANCE, 0), null, null, null,
                null, null, null, new CollectionSerializer(stringSerializer = StringSerializer.INSTANCE, 0), null, new CollectionSerializer(stringSerializer, 1), null, null, null, new CollectionSerializer(stringSerializer, 0), null, null,
                null, null, null, null, null};
    }

    // Deserialization constructor: seen0 and seen1 mark which elements were present in the input.
    public WidgetSpec(int seen0, int seen1, GaugeType type, String pid, int posX, int posY, int width, int height, String label, String unit, Double min, Double max, Integer decimals, List zones, String color, int seconds, String onText, String offText, String onColor, String secondaryPid, String secondaryIcon, String secondaryColor, List states, boolean showOff, boolean vertical, String text, String icon, String valuePid, boolean autoscale, List alternates, Long cycleMs, Map valueColors, boolean peak, String variant, String color2, List pids, boolean trend, boolean tank, String noTurboPid, String noTurboLabel, Double noTurboMax, String unreachablePid, String hint) {
        // 61 is binary 111101: bits 0, 2, 3, 4 and 5, so type, posX, posY, width and height. Bit 1
        // (pid) is left out, so pid may be absent.
        if (61 != (seen0 & 61)) {
            // Collect the names of the required elements that are missing.
            int[] seen = {seen0, seen1};
            // Only the first word has required bits; the second word's mask is 0, so elements 32
            // to 40 are all optional.
            int[] required = {61, 0};
            Reader2 descriptor = WidgetSpecSerializer.INSTANCE.getDescriptor();
            AppHelper.checkNotNullParameter(descriptor, "descriptor");
            ArrayList missingFields = new ArrayList();
            for (int word = 0; word < 2; word++) {
                // x ^ -1 is the bitwise complement, so missing keeps one bit for each required
                // element that was not seen. Example: seen0 = 53 (binary 110101) gives 61 & ~53 =
                // 8, which is bit 3, so element 3, stored below as posY, is reported.
                int missing = required[word] & (seen[word] ^ (-1));
                if (missing != 0) {
                    for (int bit = 0; bit < 32; bit++) {
                        if ((missing & 1) != 0) {
                            // The element index is word * 32 + bit, so bit 0 of seen1 maps to
                            // element 32.
                            missingFields.add(descriptor.getLabel((word * 32) + bit));
                        }
                        // The unsigned shift brings the next bit to position 0; the loop visits
                        // all 32 bits even after missing reaches 0.
                        missing >>>= 1;
                    }
                }
            }
            // All missing names are gathered before throwing, so one exception lists every absent
            // required element.
            throw new MissingFieldsException(descriptor.getSummary(), missingFields);
        }
        // The required elements are stored without a bit test because the check above has already
        // proved they are present.
        this.type = type;
        // From here on, each optional element tests its own bit; a clear bit discards the passed
        // argument and stores the default instead.
        if ((seen0 & 2) == 0) {
            this.pid = "";
        } else {
            this.pid = pid;
        }
        this.posX = posX;
        this.posY = posY;
        this.width = width;
        this.height = height;
        if ((seen0 & 64) == 0) {
            this.label = null;
        } else {
            this.label = label;
        }
        if ((seen0 & 128) == 0) {
            this.unit = null;
        } else {
            this.unit = unit;
        }
        if ((seen0 & 256) == 0) {
            this.min = null;
        } else {
            this.min = min;
        }
        if ((seen0 & 512) == 0) {
            this.max = null;
        } else {
            this.max = max;
        }
        if ((seen0 & 1024) == 0) {
            this.decimals = null;
        } else {
            this.decimals = decimals;
        }
        if ((seen0 & 2048) == 0) {
            // List and map properties default to shared empty instances rather than null, which
            // hashCode depends on.
            this.zones = EmptyList.INSTANCE;
        } else {
            this.zones = zones;
        }
        if ((seen0 & 4096) == 0) {
            this.color = null;
        } else {
            this.color = color;
        }
        // Example: input without element 13 (bit 8192) gives seconds = 60, whatever value was
        // passed in.
        this.seconds = (seen0 & 8192) == 0 ? 60 : seconds;
        if ((seen0 & 16384) == 0) {
            this.onText = null;
        } else {
            this.onText = onText;
        }
        if ((32768 & seen0) == 0) {
            this.offText = null;
        } else {
            this.offText = offText;
        }
        if ((65536 & seen0) == 0) {
            this.onColor = null;
        } else {
            this.onColor = onColor;
        }
        if ((131072 & seen0) == 0) {
            this.secondaryPid = null;
        } else {
            this.secondaryPid = secondaryPid;
        }
        if ((262144 & seen0) == 0) {
            this.secondaryIcon = null;
        } else {
            this.secondaryIcon = secondaryIcon;
        }
        if ((524288 & seen0) == 0) {
            this.secondaryColor = null;
        } else {
            this.secondaryColor = secondaryColor;
        }
        if ((1048576 & seen0) == 0) {
            this.states = EmptyList.INSTANCE;
        } else {
            this.states = states;
        }
        if ((2097152 & seen0) == 0) {
            this.showOff = false;
        } else {
            this.showOff = showOff;
        }
        if ((4194304 & seen0) == 0) {
            this.vertical = false;
        } else {
            this.vertical = vertical;
        }
        if ((8388608 & seen0) == 0) {
            this.text = null;
        } else {
            this.text = text;
        }
        if ((16777216 & seen0) == 0) {
            this.icon = null;
        } else {
            this.icon = icon;
        }
        if ((33554432 & seen0) == 0) {
            this.valuePid = null;
        } else {
            this.valuePid = valuePid;
        }
        if ((67108864 & seen0) == 0) {
            this.autoscale = false;
        } else {
            this.autoscale = autoscale;
        }
        if ((134217728 & seen0) == 0) {
            this.alternates = EmptyList.INSTANCE;
        } else {
            this.alternates = alternates;
        }
        if ((268435456 & seen0) == 0) {
            this.cycleMs = null;
        } else {
            this.cycleMs = cycleMs;
        }
        // Element 29 at bit 536870912; an absent map becomes EmptyMap.
        this.valueColors = (536870912 & seen0) == 0 ? EmptyMap.INSTANCE : valueColors;
        if ((1073741824 & seen0) == 0) {
            this.peak = false;
        } else {
            this.peak = peak;
        }
        // Integer.MIN_VALUE is bit 31, the top bit of seen0.
        if ((Integer.MIN_VALUE & seen0) == 0) {
            this.variant = null;
        } else {
            this.variant = variant;
        }
        // Bits of seen1 stand for elements 32 and up: bit 1 is color2 (element 32) and bit 256 is
        // hint (element 40).
        if ((seen1 & 1) == 0) {
            this.color2 = null;
        } else {
            this.color2 = color2;
        }
        if ((seen1 & 2) == 0) {
            this.pids = EmptyList.INSTANCE;
        } else {
            this.pids = pids;
        }
        if ((seen1 & 4) == 0) {
            this.trend = false;
        } else {
            this.trend = trend;
        }
        if ((seen1 & 8) == 0) {
            this.tank = false;
        } else {
            this.tank = tank;
        }
        if ((seen1 & 16) == 0) {
            this.noTurboPid = null;
        } else {
            this.noTurboPid = noTurboPid;
        }
        if ((seen1 & 32) == 0) {
            this.noTurboLabel = null;
        } else {
            this.noTurboLabel = noTurboLabel;
        }
        if ((seen1 & 64) == 0) {
            this.noTurboMax = null;
        } else {
            this.noTurboMax = noTurboMax;
        }
        if ((seen1 & 128) == 0) {
            this.unreachablePid = null;
        } else {
            this.unreachablePid = unreachablePid;
        }
        if ((seen1 & 256) == 0) {
            this.hint = null;
        } else {
            this.hint = hint;
        }
    }

    // A set bit in mask or mask2 keeps the source's value; fields without a parameter fall back to their defaults.
    public static WidgetSpec copy(WidgetSpec widgetSpec, GaugeType type, String pid, int posX, int posY, int width, int height, String label, String unit, Double min, Double max, Integer decimals, List zones, String color, String onText, String onColor, String secondaryPid, String secondaryIcon, String secondaryColor, List states, boolean showOff, boolean vertical, String text, String icon, String valuePid, List alternates, Long cycleMs, Map valueColors, String unreachablePid, String hint, int mask, int mask2) {
        // Each mask bit matches the element index used by the deserialization constructor; for
        // example, bit 64 is label. Example: mask = -1 and mask2 = 511 keep every property of
        // widgetSpec, while mask = ~64 with mask2 = 511 keeps everything except label, which comes
        // from the argument.
        GaugeType newType = (mask & 1) != 0 ? widgetSpec.type : type;
        String newPid = (mask & 2) != 0 ? widgetSpec.pid : pid;
        int newPosX = (mask & 4) != 0 ? widgetSpec.posX : posX;
        int newPosY = (mask & 8) != 0 ? widgetSpec.posY : posY;
        int newWidth = (mask & 16) != 0 ? widgetSpec.width : width;
        int newHeight = (mask & 32) != 0 ? widgetSpec.height : height;
        String newLabel = (mask & 64) != 0 ? widgetSpec.label : label;
        String newUnit = (mask & 128) != 0 ? widgetSpec.unit : unit;
        Double newMin = (mask & 256) != 0 ? widgetSpec.min : min;
        Double newMax = (mask & 512) != 0 ? widgetSpec.max : max;
        Integer newDecimals = (mask & 1024) != 0 ? widgetSpec.decimals : decimals;
        List newZones = (mask & 2048) != 0 ? widgetSpec.zones : zones;
        String newColor = (mask & 4096) != 0 ? widgetSpec.color : color;
        // seconds, autoscale and peak have no parameter and ignore bits 8192, 67108864 and
        // 1073741824; they always come from the source.
        int newSeconds = widgetSpec.seconds;
        String newOnText = (mask & 16384) != 0 ? widgetSpec.onText : onText;
        // offText, variant, color2, pids, trend, tank, noTurboPid, noTurboLabel and noTurboMax
        // also lack a parameter; with their bit clear they become null, EmptyList or false, not
        // the source value.
        String newOffText = (32768 & mask) != 0 ? widgetSpec.offText : null;
        String newOnColor = (65536 & mask) != 0 ? widgetSpec.onColor : onColor;
        String newSecondaryPid = (131072 & mask) != 0 ? widgetSpec.secondaryPid : secondaryPid;
        String newSecondaryIcon = (262144 & mask) != 0 ? widgetSpec.secondaryIcon : secondaryIcon;
        String newSecondaryColor = (524288 & mask) != 0 ? widgetSpec.secondaryColor : secondaryColor;
        List newStates = (1048576 & mask) != 0 ? widgetSpec.states : states;
        boolean newShowOff = (2097152 & mask) != 0 ? widgetSpec.showOff : showOff;
        boolean newVertical = (4194304 & mask) != 0 ? widgetSpec.vertical : vertical;
        String newText = (8388608 & mask) != 0 ? widgetSpec.text : text;
        String newIcon = (16777216 & mask) != 0 ? widgetSpec.icon : icon;
        String newValuePid = (33554432 & mask) != 0 ? widgetSpec.valuePid : valuePid;
        boolean newAutoscale = widgetSpec.autoscale;
        List newAlternates = (134217728 & mask) != 0 ? widgetSpec.alternates : alternates;
        Long newCycleMs = (268435456 & mask) != 0 ? widgetSpec.cycleMs : cycleMs;
        Map newValueColors = (536870912 & mask) != 0 ? widgetSpec.valueColors : valueColors;
        boolean newPeak = widgetSpec.peak;
        String newVariant = (Integer.MIN_VALUE & mask) != 0 ? widgetSpec.variant : null;
        String newColor2 = (mask2 & 1) != 0 ? widgetSpec.color2 : null;
        // Falls back to EmptyList rather than null, matching the default used when the element is
        // absent on input.
        List newPids = (mask2 & 2) != 0 ? widgetSpec.pids : EmptyList.INSTANCE;
        boolean newTrend = (mask2 & 4) != 0 ? widgetSpec.trend : false;
        boolean newTank = (mask2 & 8) != 0 ? widgetSpec.tank : false;
        String newNoTurboPid = (mask2 & 16) != 0 ? widgetSpec.noTurboPid : null;
        String newNoTurboLabel = (mask2 & 32) != 0 ? widgetSpec.noTurboLabel : null;
        Double newNoTurboMax = (mask2 & 64) != 0 ? widgetSpec.noTurboMax : null;
        // The last two mask2 bits, 128 and 256, choose between source and argument for
        // unreachablePid and hint.
        String newUnreachablePid = (mask2 & 128) != 0 ? widgetSpec.unreachablePid : unreachablePid;
        String newHint = (mask2 & 256) != 0 ? widgetSpec.hint : hint;
        // The checks run on the chosen values, so a null argument passes only when its bit selects
        // the source instead. The full constructor checks only type and pid, so the list and map
        // checks here keep the non-null rule that hashCode relies on.
        AppHelper.checkNotNullParameter(newType, "type");
        AppHelper.checkNotNullParameter(newPid, "pid");
        AppHelper.checkNotNullParameter(newZones, "zones");
        AppHelper.checkNotNullParameter(newStates, "states");
        AppHelper.checkNotNullParameter(newAlternates, "alternates");
        AppHelper.checkNotNullParameter(newValueColors, "valueColors");
        AppHelper.checkNotNullParameter(newPids, "pids");
        return new WidgetSpec(newType, newPid, newPosX, newPosY, newWidth, newHeight, newLabel, newUnit, newMin, newMax, newDecimals, newZones, newColor, newSeconds, newOnText, newOffText, newOnColor, newSecondaryPid, newSecondaryIcon, newSecondaryColor, newStates, newShowOff, newVertical, newText, newIcon, newValuePid, newAutoscale, newAlternates, newCycleMs, newValueColors, newPeak, newVariant, newColor2, newPids, newTrend, newTank, newNoTurboPid, newNoTurboLabel, newNoTurboMax, newUnreachablePid, newHint);
    }

    @Override
    public boolean equals(Object obj) {
        // The identity test avoids the 41-property comparison when both references are the same.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WidgetSpec)) {
            return false;
        }
        WidgetSpec widgetSpec = (WidgetSpec) obj;
        // type is compared by reference, primitives with !=, and every other reference property
        // through AppHelper.areEqual, in the same order hashCode folds them.
        if (this.type != widgetSpec.type || !AppHelper.areEqual(this.pid, widgetSpec.pid) || this.posX != widgetSpec.posX || this.posY != widgetSpec.posY || this.width != widgetSpec.width || this.height != widgetSpec.height || !AppHelper.areEqual(this.label, widgetSpec.label) || !AppHelper.areEqual(this.unit, widgetSpec.unit) || !AppHelper.areEqual(this.min, widgetSpec.min) || !AppHelper.areEqual(this.max, widgetSpec.max) || !AppHelper.areEqual(this.decimals, widgetSpec.decimals) || !AppHelper.areEqual(this.zones, widgetSpec.zones) || !AppHelper.areEqual(this.color, widgetSpec.color) || this.seconds != widgetSpec.seconds || !AppHelper.areEqual(this.onText, widgetSpec.onText) || !AppHelper.areEqual(this.offText, widgetSpec.offText) || !AppHelper.areEqual(this.onColor, widgetSpec.onColor) || !AppHelper.areEqual(this.secondaryPid, widgetSpec.secondaryPid) || !AppHelper.areEqual(this.secondaryIcon, widgetSpec.secondaryIcon) || !AppHelper.areEqual(this.secondaryColor, widgetSpec.secondaryColor) || !AppHelper.areEqual(this.states, widgetSpec.states) || this.showOff != widgetSpec.showOff || this.vertical != widgetSpec.vertical || !AppHelper.areEqual(this.text, widgetSpec.text) || !AppHelper.areEqual(this.icon, widgetSpec.icon) || !AppHelper.areEqual(this.valuePid, widgetSpec.valuePid) || this.autoscale != widgetSpec.autoscale || !AppHelper.areEqual(this.alternates, widgetSpec.alternates) || !AppHelper.areEqual(this.cycleMs, widgetSpec.cycleMs) || !AppHelper.areEqual(this.valueColors, widgetSpec.valueColors) || this.peak != widgetSpec.peak || !AppHelper.areEqual(this.variant, widgetSpec.variant) || !AppHelper.areEqual(this.color2, widgetSpec.color2) || !AppHelper.areEqual(this.pids, widgetSpec.pids) || this.trend != widgetSpec.trend || this.tank != widgetSpec.tank || !AppHelper.areEqual(this.noTurboPid, widgetSpec.noTurboPid) || !AppHelper.areEqual(this.noTurboLabel, widgetSpec.noTurboLabel) || !AppHelper.areEqual(this.noTurboMax, widgetSpec.noTurboMax) || !AppHelper.areEqual(this.unreachablePid, widgetSpec.unreachablePid) || !AppHelper.areEqual(this.hint, widgetSpec.hint)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is built in declaration order, multiplying by 31 after each property. Nullable
        // properties add 0 when null, while zones, states, alternates, valueColors and pids are
        // dereferenced directly.
        int result = CommonUtils.hashIntString(this.type.hashCode() * 31, 31, this.pid);
        result = CommonUtils.hashMixInts(this.posX, result, 31);
        result = CommonUtils.hashMixInts(this.posY, result, 31);
        result = CommonUtils.hashMixInts(this.width, result, 31);
        result = CommonUtils.hashMixInts(this.height, result, 31);
        result = (result + (this.label == null ? 0 : this.label.hashCode())) * 31;
        result = (result + (this.unit == null ? 0 : this.unit.hashCode())) * 31;
        result = (result + (this.min == null ? 0 : this.min.hashCode())) * 31;
        result = (result + (this.max == null ? 0 : this.max.hashCode())) * 31;
        result = (result + (this.decimals == null ? 0 : this.decimals.hashCode())) * 31;
        // No null guard: a null zones list throws here.
        result = (this.zones.hashCode() + result) * 31;
        result = (result + (this.color == null ? 0 : this.color.hashCode())) * 31;
        result = CommonUtils.hashMixInts(this.seconds, result, 31);
        result = (result + (this.onText == null ? 0 : this.onText.hashCode())) * 31;
        result = (result + (this.offText == null ? 0 : this.offText.hashCode())) * 31;
        result = (result + (this.onColor == null ? 0 : this.onColor.hashCode())) * 31;
        result = (result + (this.secondaryPid == null ? 0 : this.secondaryPid.hashCode())) * 31;
        result = (result + (this.secondaryIcon == null ? 0 : this.secondaryIcon.hashCode())) * 31;
        result = (result + (this.secondaryColor == null ? 0 : this.secondaryColor.hashCode())) * 31;
        result = (this.states.hashCode() + result) * 31;
        result = CommonUtils.hashBoolInt(this.showOff, result, 31);
        result = CommonUtils.hashBoolInt(this.vertical, result, 31);
        result = (result + (this.text == null ? 0 : this.text.hashCode())) * 31;
        result = (result + (this.icon == null ? 0 : this.icon.hashCode())) * 31;
        result = (result + (this.valuePid == null ? 0 : this.valuePid.hashCode())) * 31;
        result = CommonUtils.hashBoolInt(this.autoscale, result, 31);
        result = (this.alternates.hashCode() + result) * 31;
        result = (result + (this.cycleMs == null ? 0 : this.cycleMs.hashCode())) * 31;
        result = (this.valueColors.hashCode() + result) * 31;
        result = CommonUtils.hashBoolInt(this.peak, result, 31);
        result = (result + (this.variant == null ? 0 : this.variant.hashCode())) * 31;
        result = (result + (this.color2 == null ? 0 : this.color2.hashCode())) * 31;
        result = (this.pids.hashCode() + result) * 31;
        result = CommonUtils.hashBoolInt(this.trend, result, 31);
        result = CommonUtils.hashBoolInt(this.tank, result, 31);
        result = (result + (this.noTurboPid == null ? 0 : this.noTurboPid.hashCode())) * 31;
        result = (result + (this.noTurboLabel == null ? 0 : this.noTurboLabel.hashCode())) * 31;
        result = (result + (this.noTurboMax == null ? 0 : this.noTurboMax.hashCode())) * 31;
        result = (result + (this.unreachablePid == null ? 0 : this.unreachablePid.hashCode())) * 31;
        // hint is the last term and is added without a trailing multiply by 31.
        return result + (this.hint == null ? 0 : this.hint.hashCode());
    }

    @Override
    public String toString() {
        // posX, posY, width and height print as x, y, w and h; the hint value and the closing
        // parenthesis are passed to appendTwoAndGet.
        return CommonUtils.appendTwoAndGet(new StringBuilder("WidgetSpec(type=").append(this.type).append(", pid=").append(this.pid).append(", x=").append(this.posX)
                .append(", y=").append(this.posY).append(", w=").append(this.width).append(", h=").append(this.height).append(", label=").append(this.label)
                .append(", unit=").append(this.unit).append(", min=").append(this.min).append(", max=").append(this.max).append(", decimals=")
                .append(this.decimals).append(", zones=").append(this.zones).append(", color=").append(this.color).append(", seconds=").append(this.seconds)
                .append(", onText=").append(this.onText).append(", offText=").append(this.offText).append(", onColor=").append(this.onColor)
                .append(", secondaryPid=").append(this.secondaryPid).append(", secondaryIcon=").append(this.secondaryIcon).append(", secondaryColor=")
                .append(this.secondaryColor).append(", states=").append(this.states).append(", showOff=").append(this.showOff).append(", vertical=").append(this.vertical)
                .append(", text=").append(this.text).append(", icon=").append(this.icon).append(", valuePid=").append(this.valuePid)
                .append(", autoscale=").append(this.autoscale).append(", alternates=").append(this.alternates).append(", cycleMs=").append(this.cycleMs)
                .append(", valueColors=").append(this.valueColors).append(", peak=").append(this.peak).append(", variant=").append(this.variant)
                .append(", color2=").append(this.color2).append(", pids=").append(this.pids).append(", trend=").append(this.trend)
                .append(", tank=").append(this.tank).append(", noTurboPid=").append(this.noTurboPid).append(", noTurboLabel=").append(this.noTurboLabel)
                .append(", noTurboMax=").append(this.noTurboMax).append(", unreachablePid=").append(this.unreachablePid).append(", hint="), this.hint, ")");
    }

    // A set bit in mask replaces the corresponding argument with its default.
    public WidgetSpec(GaugeType type, String pid, int width, int height, String label, String text, String icon, int mask) {
        // The bits reuse the element positions: 2 is pid, 64 label, 8388608 text and 16777216
        // icon. Example: mask = 66 gives pid "" and label null but keeps text and icon. All other
        // properties are fixed: posX and posY 0, seconds 60, lists and map empty, and the rest
        // null or false.
        this(type, (mask & 2) != 0 ? "" : pid, 0, 0, width, height, (mask & 64) != 0 ? null : label, null, null, null, null, EmptyList.INSTANCE, null, 60, null, null, null, null, null, null, EmptyList.INSTANCE, false, false, (mask & 8388608) != 0 ? null : text, (mask & 16777216) != 0 ? null : icon, null, false, EmptyList.INSTANCE, null, EmptyMap.INSTANCE, false, null, null, EmptyList.INSTANCE, false, false, null, null, null, null, null);
    }

    public WidgetSpec(GaugeType type, String pid, int posX, int posY, int width, int height, String label, String unit, Double min, Double max, Integer decimals, List zones, String color, int seconds, String onText, String offText, String onColor, String secondaryPid, String secondaryIcon, String secondaryColor, List states, boolean showOff, boolean vertical, String text, String icon, String valuePid, boolean autoscale, List alternates, Long cycleMs, Map valueColors, boolean peak, String variant, String color2, List pids, boolean trend, boolean tank, String noTurboPid, String noTurboLabel, Double noTurboMax, String unreachablePid, String hint) {
        // Only type and pid are checked; every other argument is stored as given, including the
        // lists and map that hashCode dereferences.
        AppHelper.checkNotNullParameter(type, "type");
        AppHelper.checkNotNullParameter(pid, "pid");
        this.type = type;
        this.pid = pid;
        this.posX = posX;
        this.posY = posY;
        this.width = width;
        this.height = height;
        this.label = label;
        this.unit = unit;
        this.min = min;
        this.max = max;
        this.decimals = decimals;
        this.zones = zones;
        this.color = color;
        this.seconds = seconds;
        this.onText = onText;
        this.offText = offText;
        this.onColor = onColor;
        this.secondaryPid = secondaryPid;
        this.secondaryIcon = secondaryIcon;
        this.secondaryColor = secondaryColor;
        this.states = states;
        this.showOff = showOff;
        this.vertical = vertical;
        this.text = text;
        this.icon = icon;
        this.valuePid = valuePid;
        this.autoscale = autoscale;
        this.alternates = alternates;
        this.cycleMs = cycleMs;
        this.valueColors = valueColors;
        this.peak = peak;
        this.variant = variant;
        this.color2 = color2;
        this.pids = pids;
        this.trend = trend;
        this.tank = tank;
        this.noTurboPid = noTurboPid;
        this.noTurboLabel = noTurboLabel;
        this.noTurboMax = noTurboMax;
        this.unreachablePid = unreachablePid;
        this.hint = hint;
    }
}
