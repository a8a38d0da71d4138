package unnamed;

/** Marks BaseRecord's records; it adds no members. */
public interface RecordContract {
}
