/*
 * Marker interface that adds no members to AnnotatedClass.
 */
package unnamed;

public interface TypedMarker extends AnnotatedClass {}
