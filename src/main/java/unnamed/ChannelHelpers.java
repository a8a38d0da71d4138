package unnamed;

/**
 * Shared parts of the channel segment chain.
 */
public final class ChannelHelpers {
    /** The segment before the first one, which belongs to no channel. */
    public static final SegmentNode EMPTY_SEGMENT = new SegmentNode(-1L, null, null, 0);

    private ChannelHelpers() {
    }
}
