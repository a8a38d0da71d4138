/*
 * Hands out the shared EcuDefSerializer instance as its serializer.
 */
package unnamed;

public final class DashboardSerializers {
    public final KSerializer serializer() {
        return EcuDefSerializer.INSTANCE;
    }
}
