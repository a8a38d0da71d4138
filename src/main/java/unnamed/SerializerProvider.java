package unnamed;

public final class SerializerProvider {
    public final SerialCodec serializer() {
        return WidgetSpecSerializer.INSTANCE;
    }
}
