package unnamed;

/**
 * Supplies the shared BadgeSerializer instance as the serializer.
 */
public final class BadgeCompanion {
    public final KSerializer serializer() {
        return BadgeSerializer.INSTANCE;
    }
}
