package unnamed;

/** What a Mapper2 maps; it declares no members. */
public interface Payload {
}
