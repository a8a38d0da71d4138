package unnamed;

import java.util.List;
import java.util.regex.Matcher;

/** One regex match over an input, as Kotlin's MatchResult. */
public final class RegexMatch {
    public final Matcher matcher;
    public final CharSequence input;
    private List<String> groupValues;

    /** The matcher must be positioned on a successful find. */
    public RegexMatch(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }

    /** The first match at or after from, or null (Kotlin's Matcher.findNext). */
    public static RegexMatch findNext(Matcher matcher, int from, CharSequence input) {
        return matcher.find(from) ? new RegexMatch(matcher, input) : null;
    }

    /** Index 0 is the whole match; a group that did not take part reads as "". */
    public List<String> getGroupValues() {
        if (groupValues == null) {
            groupValues = new MatchGroups(matcher);
        }
        return groupValues;
    }

    /**
     * The next match after this one, on a fresh matcher. After an empty match the search starts one
     * character later so it cannot return the same empty match again.
     */
    public RegexMatch next() {
        int end = matcher.end();
        int nextIndex = end + (end == matcher.start() ? 1 : 0);
        if (nextIndex > input.length()) {
            return null;
        }
        Matcher nextMatcher = matcher.pattern().matcher(input);
        return nextMatcher.find(nextIndex) ? new RegexMatch(nextMatcher, input) : null;
    }
}
