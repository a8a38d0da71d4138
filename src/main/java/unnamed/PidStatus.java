package unnamed;

/**
 * How far a PID definition has been checked against a real car. Serialized as validado,
 * plausivel, nao_verificado and invalido (ObjectFactory case 4), so the order here must match.
 */
public enum PidStatus {
    VALIDATED,
    PLAUSIBLE,
    UNVERIFIED,
    INVALID;

    public static final SerializerHolder Companion = new SerializerHolder();
    // Built on first use: the descriptor needs values(), which is not ready during class init.
    public static final Object serializer = Lazies.lazy(new ObjectFactory(4));

    public static final class SerializerHolder {
        public final KSerializer serializer() {
            return (KSerializer) ((LazyValue) PidStatus.serializer).getValue();
        }
    }
}
