/*
 * Concrete AbstractMessageBuilder that hands its GeneratedMessage to the superclass and adds
 * nothing else.
 */
package unnamed;

public final class ForwardingWrapper extends AbstractMessageBuilder {
  public ForwardingWrapper(GeneratedMessage delegate) {
    super(delegate);
  }
}
