package unnamed;

/** A marker type (NoOpMarker); it declares no members. */
public interface Marker2 {
}
