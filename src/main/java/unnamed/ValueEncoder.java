package unnamed;

/**
 * An encoder that writes one bare value (string, boolean, date) rather than named fields, so the
 * writers call it without opening a nested object.
 */
public interface ValueEncoder extends TypeEncoder {
}
