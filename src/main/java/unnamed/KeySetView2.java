/*
 * Passes its GeneratedMessage straight to the AbstractMessageBuilder constructor and adds no
 * behavior.
 */
package unnamed;

public final class KeySetView2 extends AbstractMessageBuilder {

    public KeySetView2(GeneratedMessage m) {
        super(m);
    }
}
