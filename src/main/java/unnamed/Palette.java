package unnamed;

/**
 * Fills a status card when it is tapped: receives the card's PID and its view cell (a Pair of
 * the value TextView and the subtitle TextView) so the owner can show a fresh reading there.
 */
public interface Palette {
    void bind(PidDef pid, Object cell);
}
