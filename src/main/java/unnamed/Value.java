package unnamed;

/** Decoded value of a sensor reading: a number (NumberValue) or a text (TextElement). */
public abstract class Value {
}
