/*
 * Shared singleton CreationExtras subclass that declares no members of its own.
 */
package unnamed;

public final class EmptyState extends CreationExtras {
    public static final EmptyState INSTANCE = new EmptyState();
}
