package unnamed;

/**
 * One segment of a channel's cell list: the segments form a chain by id, each new one linked
 * after prev. pointers counts the users (senders, receivers) that still point at the segment.
 */
public final class SegmentNode {
    public final long id;
    public final ChannelCore channel;
    public SegmentNode prev;
    public SegmentNode next;
    public int pointers;

    public SegmentNode(long id, SegmentNode prev, ChannelCore channel, int pointers) {
        this.id = id;
        this.prev = prev;
        this.channel = channel;
        this.pointers = pointers;
        if (prev != null) {
            prev.next = this;
        }
    }

    @Override
    public String toString() {
        return "ChannelSegment[id=" + this.id + ']';
    }
}
