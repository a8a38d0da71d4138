package unnamed;

public final class ForwardingWrapper extends Bp {
  /**
   * Adds nothing to Bp beyond passing the delegate up.
   */
  public ForwardingWrapper(Cp delegate) {
    super(delegate);
  }
}
