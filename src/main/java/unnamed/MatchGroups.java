package unnamed;

import java.util.AbstractList;
import java.util.regex.MatchResult;

/** The group values of a RegexMatch, read live from its matcher. */
public final class MatchGroups extends AbstractList<String> {
    private final MatchResult result;

    public MatchGroups(MatchResult result) {
        this.result = result;
    }

    @Override
    public int size() {
        return result.groupCount() + 1;
    }

    /** A group that did not take part in the match is "" rather than null, as in Kotlin. */
    @Override
    public String get(int index) {
        String value = result.group(index);
        return value != null ? value : "";
    }
}
