package unnamed;

/** Where a BatchQueue's items come from; it declares no members. */
public interface BatchSource {
}
