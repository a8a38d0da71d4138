/*
 * Parses text into a boxed Integer or Long. It returns null instead of throwing for empty text, a
 * lone sign, a stray character or a value out of range. Both parsers accept an optional leading
 * '+' or '-'. They build the digits as a negative number against a negative limit and flip the
 * sign at the end. parseIntDecimal is parseIntRadix with radix 10, and parseLongDecimal repeats
 * the same loop with long arithmetic.
 */
package unnamed;

public abstract class NumberParsing extends NumberParser {
    /**
     * radix must pass CoreUtils.checkRadix. Example with radix 10 and "-12": start is 1 and the
     * loop builds 0, -1, -12; because negative is true, -12 is returned as is. For "12" the same
     * -12 is negated to 12.
     */
    public static Integer parseIntRadix(int radix, String string) {
        CoreUtils.checkRadix(radix);
        int length = string.length();
        if (length == 0) {
            return null;
        }
        int result = 0;
        char c = string.charAt(0);
        // For positive results the limit is the negation of Integer.MAX_VALUE. A '-' sign lowers
        // it to Integer.MIN_VALUE, which only negative input can reach.
        int limit = -2147483647;
        int start;
        boolean negative;
        // Any first character below '0' must be a sign. Characters at or above '0' go straight to
        // the digit loop, where non-digits are rejected.
        if (AppHelper.compareInts(c, 48) < 0) {
            // Primeiro caractere antes de '0': só pode ser um sinal
            start = 1;
            if (length == 1) {
                return null;
            }
            if (c != '+') {
                if (c != '-') {
                    return null;
                }
                limit = Integer.MIN_VALUE;
                negative = true;
            } else {
                negative = false;
            }
        } else {
            negative = false;
            start = 0;
        }
        // O valor é acumulado em negativo para alcançar o menor inteiro sem estourar
        int multmin = -59652323;
        for (int i = start; i < length; i++) {
            // Character.digit returns -1 for any character that is not a digit in this radix,
            // which ends parsing with null.
            int digit = Character.digit((int) string.charAt(i), radix);
            if (digit < 0) {
                return null;
            }
            if (result < multmin) {
                if (multmin != -59652323) {
                    return null;
                }
                multmin = limit / radix;
                if (result < multmin) {
                    return null;
                }
            }
            int shifted = result * radix;
            // Overflow check in negative space. With "2147483648", the last step has result
            // -214748364, shifted -2147483640 and limit + digit -2147483639; shifted is smaller,
            // so null is returned.
            if (shifted < limit + digit) {
                return null;
            }
            result = shifted - digit;
        }
        return negative ? result : -result;
    }

    public static Integer parseIntDecimal(String string) {
        return parseIntRadix(0xA, string);
    }

    /**
     * Same algorithm as parseIntRadix, fixed to radix 10 with long arithmetic.
     * "-9223372036854775808" parses, while "9223372036854775808" fails the final overflow check
     * and yields null.
     */
    public static Long parseLongDecimal(String string) {
        CoreUtils.checkRadix(10);
        int length = string.length();
        if (length == 0) {
            return null;
        }
        int i = 0;
        char c = string.charAt(0);
        long limit = -9223372036854775807L;
        boolean negative;
        if (AppHelper.compareInts(c, 48) < 0) {
            // Primeiro caractere antes de '0': só pode ser um sinal
            if (length == 1) {
                return null;
            }
            i = 1;
            if (c != '+') {
                if (c != '-') {
                    return null;
                }
                limit = Long.MIN_VALUE;
                negative = true;
            } else {
                negative = false;
            }
        } else {
            negative = false;
        }
        // O valor é acumulado em negativo para alcançar o menor long sem estourar
        long result = 0L;
        // Same two-stage threshold as in parseIntRadix; limit / 10 replaces it once result first
        // drops below it.
        long multmin = -256204778801521550L;
        for (; i < length; i++) {
            int digit = Character.digit((int) string.charAt(i), 10);
            if (digit < 0) {
                return null;
            }
            if (result < multmin) {
                if (multmin != -256204778801521550L) {
                    return null;
                }
                multmin = limit / 10;
                if (result < multmin) {
                    return null;
                }
            }
            long shifted = result * 10;
            long j = digit;
            if (shifted < limit + j) {
                return null;
            }
            result = shifted - j;
        }
        return negative ? result : -result;
    }
}
