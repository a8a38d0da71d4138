package unnamed;

public final class CreateSegmentFunction extends AbstractFunctionReference implements BinaryFunction {
    public static final CreateSegmentFunction CREATE_SEGMENT;

    public CreateSegmentFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    static {
        int arity = 2;
        String name = "createSegment";
        String signature = "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;";
        // The metadata records arity 2, owner ChannelHelpers and the JVM signature (long, segment)
        // returning a segment.
        CreateSegmentFunction INSTANCE = new CreateSegmentFunction(arity, ChannelHelpers.class, name, signature, 1);
        CREATE_SEGMENT = INSTANCE;
    }

    @Override
    public final Object combine(Object p0, Object p1) {
        // p0 must be a Number and p1 a SegmentNode, or the casts throw.
        long longValue = ((Number) p0).longValue();
        SegmentNode segment = (SegmentNode) p1;
        SegmentNode emptySegment = ChannelHelpers.EMPTY_SEGMENT;
        ChannelCore channel = segment.channel;
        // A previous segment without a channel fails here, before any node is created.
        AppHelper.checkNotNull(channel);
        return new SegmentNode(longValue, segment, channel, 0);
    }
}
