package unnamed;

/** Mutable cell shared between a method and the listeners it creates, as Kotlin's Ref.ObjectRef. */
public final class ConfigHolder {
    public Object value;

    public ConfigHolder() {
    }

    public ConfigHolder(Object value) {
        this.value = value;
    }
}
