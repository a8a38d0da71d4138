/*
 * Static helpers shared across the program: hash steps of the form (hash + base) * factor or plain
 * sums, string concatenation for fixed argument counts, guards that throw on zero or non-null
 * input, name lookups for two sets of codes 1 to 6, and a dialog helper that adds a negative
 * button before showing the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

public abstract class CommonUtils {
    public static final boolean isRestrictedNetworkCode(int i) {
        // Only 3, 4 and 6 match; networkTypeName names these UNMETERED, NOT_ROAMING and
        // TEMPORARILY_UNMETERED.
        return i == 3 || i == 4 || i == 6;
    }

    public static int hashMixInts(int value, int base, int factor) {
        // Integer.hashCode returns the value itself, so hashMixInts(7, 0, 31) is (7 + 0) * 31 =
        // 217; large results wrap on int overflow.
        return (Integer.hashCode(value) + base) * factor;
    }

    public static int hashFourInts(int value, int first, int second, int third) {
        // A plain sum with no multiplier, e.g. (1, 2, 3, 4) gives 10.
        return Integer.hashCode(value) + first + second + third;
    }

    public static int hashIntString(int base, int factor, String str) {
        // str must be non-null here; hashStringInt is the variant that hashes null as 0.
        return (str.hashCode() + base) * factor;
    }

    public static int hashLongInt(long value, int base, int factor) {
        // Long.hashCode XORs the high 32 bits into the low ones, so a value from 0 up to 2^31 - 1
        // hashes to itself.
        return (Long.hashCode(value) + base) * factor;
    }

    public static int hashBoolInt(boolean flag, int base, int factor) {
        // Boolean.hashCode is 1231 for true and 1237 for false, so hashBoolInt(true, 0, 31) is
        // 38161.
        return (Boolean.hashCode(flag) + base) * factor;
    }

    public static String concatMixed(int first, int second, String prefix, String middle) {
        // Output order is prefix, first, middle, second, not the parameter order.
        return ((new StringBuilder(prefix)).append(first)).append(middle).append(second).toString();
    }

    public static String concatIntString(int value, String prefix) {
        // (42, "id=") gives "id=42".
        return ((new StringBuilder(prefix)).append(value)).toString();
    }

    public static String concatIntStrings(int value, String prefix, String suffix) {
        return ((new StringBuilder(prefix)).append(value)).append(suffix).toString();
    }

    public static String concatTwo(String first, String second) {
        return first + second;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    public static String concatFour(String first, String second, String third, String fourth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).toString();
    }

    public static String concatFive(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString();
    }

    public static String appendTwoAndGet(StringBuilder stringbuilder, String first, String second) {
        // Appends to the caller's builder, so its contents change as well as being returned.
        stringbuilder.append(first);
        stringbuilder.append(second);
        return stringbuilder.toString();
    }

    public static StringBuilder newBuilderConcatFive(String first, String second, String third, String fourth, String fifth) {
        // Returns the builder rather than a String so callers can keep appending.
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static void checkNotZero(int i, String name) {
        if (i == 0) {
            // A zero i is reported the same way as a null parameter, with name in the message.
            NullPointerException nullpointerexception = new NullPointerException(AppHelper.nullParameterMessage(name));
            AppHelper.trimStackTrace(nullpointerexception, AppHelper.class.getName());
            throw nullpointerexception;
        } else {
            return;
        }
    }

    public static void checkIsNull(Object obj) {
        if (obj != null) {
            // Any non-null argument throws ClassCastException; only null passes.
            throw new ClassCastException();
        } else {
            return;
        }
    }

    public static void setNegativeButtonChecked(String label, AlertDialog.Builder builder, DialogInterface.OnClickListener onclicklistener, String expression) {
        // The builder returned by setNegativeButton replaces the parameter, and that returned
        // builder is what gets checked and handed to showDialogSafely.
        builder = builder.setNegativeButton(Strings.translate(label), onclicklistener);
        AppHelper.checkNotNullExpressionValue(builder, expression);
        Measurement2.showDialogSafely(builder);
    }

    public static int hashThreeInts(int value, int first, int second) {
        // A sum like hashFourInts with one term fewer: (5, 1, 2) gives 8.
        return Integer.hashCode(value) + first + second;
    }

    public static String concatTwoBuilder(String first, String second) {
        return (new StringBuilder(first)).append(second).toString();
    }

    public static String concatThreeBuilder(String first, String second, String third) {
        return (new StringBuilder(first)).append(second).append(third).toString();
    }

    public static int decrementNonZero(int i) {
        if (i == 0) {
            // throw null raises NullPointerException, so zero is rejected; otherwise 1 becomes 0
            // and 6 becomes 5.
            throw null;
        } else {
            return i - 1;
        }
    }

    public static String networkTypeName(int i) {
        switch (i) {
            case 1:
                return "NOT_REQUIRED";

            case 2:
                return "CONNECTED";

            case 3:
                return "UNMETERED";

            case 4:
                return "NOT_ROAMING";

            case 5:
                return "METERED";

            case 6:
                return "TEMPORARILY_UNMETERED";
        }
        // Codes outside 1 to 6, including 0, give the four-letter string "null", not a null
        // reference.
        return "null";
    }

    public static String workStateName(int i) {
        switch (i) {
            case 1:
                return "ENQUEUED";

            case 2:
                return "RUNNING";

            case 3:
                return "SUCCEEDED";

            case 4:
                return "FAILED";

            case 5:
                return "BLOCKED";

            case 6:
                return "CANCELLED";
        }
        // Same fallback as networkTypeName: unknown codes return the string "null".
        return "null";
    }

    // The members below are the names other callers use for the helpers above; each forwards to
    // its twin so the behaviour stays in one place.

    public static String concat(String first, String second) {
        return concatTwo(first, second);
    }

    public static String concat(String first, String second, String third, String fourth) {
        return concatFour(first, second, third, fourth);
    }

    public static String concat3(String first, String second, String third) {
        return concatThree(first, second, third);
    }

    public static String concat5(String first, String second, String third, String fourth, String fifth) {
        return concatFive(first, second, third, fourth, fifth);
    }

    public static StringBuilder builderOf(String first, String second, String third, String fourth, String fifth) {
        return newBuilderConcatFive(first, second, third, fourth, fifth);
    }

    /** prefix, first, middle, second: (3, 5, "fromIndex: ", " > toIndex: ") gives "fromIndex: 3 > toIndex: 5". */
    public static String joinNumbers(int first, int second, String prefix, String middle) {
        return concatMixed(first, second, prefix, middle);
    }

    /** Like hashIntString, but a null str (an absent optional field) hashes as 0. */
    public static int hashStringInt(int base, int factor, String str) {
        return ((str != null ? str.hashCode() : 0) + base) * factor;
    }

    public static void setNegativeButton(String label, AlertDialog.Builder builder, DialogInterface.OnClickListener listener, String expression) {
        setNegativeButtonChecked(label, builder, listener, expression);
    }

    public static void showWithNegativeButton(String label, AlertDialog.Builder builder, DialogInterface.OnClickListener listener, String expression) {
        setNegativeButtonChecked(label, builder, listener, expression);
    }
}
