package unnamed;

/**
 * A BaseItem that also reports a count.
 */
public interface Countable extends BaseItem {
    int count();
}
