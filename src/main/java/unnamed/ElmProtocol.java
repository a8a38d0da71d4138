/*
 * Holds adapter protocol tables and checks lists of AT commands typed by the user. splitResponses
 * normalises a ';'-separated string and accepts commands that match the AT pattern and are not
 * ignored. It returns the accepted and rejected commands, each list in input order.
 * usesIsoProtocol tests a protocol code against codes 3, 4 and 5.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class ElmProtocol {
    /**
     * A command must start with AT, then have one or two of A–Z, 0–9 or @, then up to 16 of A–Z,
     * 0–9, space or dot.
     */
    public static final RegexPattern AT_COMMAND_PATTERN = new RegexPattern("^AT[A-Z0-9@]{1,2}[A-Z0-9 .]{0,16}$");

    // Stand-in for the Kotlin companion some callers touch; it holds nothing.
    public static final ConfigHolder current = new ConfigHolder();

    // Well-formed AT commands that are still refused.
    public static final List IGNORED_COMMANDS = ArrayUtils.listOf(new String[]{"ATZ", "ATWS", "ATD", "ATPP", "ATLP", "ATMA", "ATBD"});

    /**
     * Protocol codes 1 to 9, each paired with its display name.
     */
    public static final List PROTOCOLS = ArrayUtils.listOf(new Pair[]{new Pair("1", "SAE J1850 PWM (41,6 kbaud)"),
            new Pair("2", "SAE J1850 VPW (10,4 kbaud)"), new Pair("3", "ISO 9141-2 (5 baud init)"),
            new Pair("4", "ISO 14230-4 KWP (5 baud init)"), new Pair("5", "ISO 14230-4 KWP (fast init)"),
            new Pair("6", "ISO 15765-4 CAN 11 bits 500k"), new Pair("7", "ISO 15765-4 CAN 29 bits 500k"),
            new Pair("8", "ISO 15765-4 CAN 11 bits 250k"), new Pair("9", "ISO 15765-4 CAN 29 bits 250k")});

    public static boolean usesIsoProtocol(String protocol) {
        // A leading A is removed before the check, so 4 and A4 both give true; a null protocol
        // gives false.
        return Lists.asList(new String[]{"3", "4", "5"}).contains(protocol != null ? TextUtils2.removePrefix(protocol, "A") : null);
    }

    /** Splits a ';'-separated command list into accepted AT commands and rejected entries. */
    public static CommandSplit splitResponses(String text) {
        Iterable parts = TextUtils2.split(text, new char[]{';'});
        ArrayList normalized = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(parts, 10));
        for (String part : (Iterable<String>) parts) {
            // Each part is trimmed, upper-cased with the root locale and has its spaces removed,
            // so " at sp 6 " becomes ATSP6 before the pattern check.
            String upper = TextUtils2.trim(part).toString().toUpperCase(Locale.ROOT);
            normalized.add(StringSearch.replace(upper, " ", ""));
        }
        ArrayList nonEmpty = new ArrayList<>();
        int size = normalized.size();
        int index = 0;
        while (index < size) {
            Object item = normalized.get(index);
            index++;
            // Empty parts, such as the ones made by ";;" or a trailing ';', are dropped and never
            // rejected.
            if (((String) item).length() > 0) {
                nonEmpty.add(item);
            }
        }
        ArrayList accepted = new ArrayList<>();
        ArrayList rejected = new ArrayList<>();
        int count = nonEmpty.size();
        int position = 0;
        while (position < count) {
            Object item = nonEmpty.get(position);
            position++;
            String command = (String) item;
            blocked: {
                if (AT_COMMAND_PATTERN.matches(command)) {
                    List ignored = IGNORED_COMMANDS;
                    if (ignored == null || !ignored.isEmpty()) {
                        // Exact match, or prefix match for entries longer than three characters.
                        for (String ignoredCommand : (List<String>) ignored) {
                            // Example: ATZ has three characters, so it blocks only an exact match
                            // and ATZ1 is accepted. ATWS has four, so ATWS1 is blocked by the
                            // prefix rule.
                            if (!AppHelper.areEqual(command, ignoredCommand) && (ignoredCommand.length() <= 3 || !StringSearch.startsWith(command, ignoredCommand, false))) {
                                continue;
                            }
                            break blocked;
                        }
                    }
                    accepted.add(item);
                    continue;
                }
            }
            // Both commands that fail the pattern and ignored commands end up here.
            rejected.add(item);
        }
        return new CommandSplit(accepted, rejected);
    }
}
