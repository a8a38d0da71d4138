package unnamed;

public final class DashboardSerializers {
    /**
     * Always returns the shared EcuDefSerializer instance.
     */
    public final ModelSerializer serializer() {
        return EcuDefSerializer.INSTANCE;
    }
}
