/*
 * CreationExtras subclass that adds no fields or methods.
 */
package unnamed;

public final class PlainJob extends CreationExtras {
}
