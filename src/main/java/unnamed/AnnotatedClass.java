package unnamed;

/** A marker type (TypedMarker extends it); it declares no members. */
public interface AnnotatedClass {
}
