/*
 * Returns the shared RefuelEntrySerializer instance to callers that need a KSerializer.
 */
package unnamed;

public final class SerializerAccess {
    public final KSerializer serializer() {
        return RefuelEntrySerializer.INSTANCE;
    }
}
