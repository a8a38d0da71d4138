/*
 * Marker interface extending TypeEncoder, with no members of its own.
 */
package unnamed;

public interface ObjectEncoder extends TypeEncoder {
}
