package unnamed;

import java.util.regex.Pattern;

/** A compiled regular expression, as Kotlin's Regex(pattern). */
public final class RegexPattern {
    /** Read by callers that drive a Matcher themselves. */
    public final Pattern pattern;

    public RegexPattern(String pattern) {
        this.pattern = Pattern.compile(pattern);
    }

    /** Wraps an already compiled pattern, e.g. one with flags such as CASE_INSENSITIVE. */
    public RegexPattern(Pattern pattern) {
        this.pattern = pattern;
    }

    /** True only when the whole input matches, not a part of it. */
    public boolean matches(CharSequence input) {
        return pattern.matcher(input).matches();
    }
}
