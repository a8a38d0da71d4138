/*
 * Wraps a descriptor, which must not be null, in a FieldPresenceTracker. Its callback is a
 * FlagSetter bound to this reader that names its readIfAbsent method. absentFlag starts false and
 * can be written freely.
 */
package unnamed;

public final class AbsentFieldReader {

    public final FieldPresenceTracker delegate;

    public boolean absentFlag;

    public AbsentFieldReader(Reader2 descriptor) {
        AppHelper.checkNotNullParameter(descriptor, "descriptor");
        this.delegate = new FieldPresenceTracker(descriptor, new FlagSetter(2,
                this, AbsentFieldReader.class, "readIfAbsent",
                "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0));
    }

}
