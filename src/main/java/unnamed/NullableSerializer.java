/*
 * Wraps a delegate KSerializer so that null round-trips. serialize calls encodeNull for null and
 * otherwise hands the value to the delegate; deserialize reads the not-null mark first and decodes
 * with the delegate only when it reports a value. Equality and hash code depend only on the
 * delegate.
 */
package unnamed;

public final class NullableSerializer implements KSerializer
{
    public final NullableDescriptor descriptor;

    public final KSerializer delegate;

    public NullableSerializer(KSerializer delegate)
    {
        this.delegate = delegate;
        descriptor = new NullableDescriptor(delegate.getDescriptor());
    }

    @Override
    public final void serialize(Encoder encoder, Object value)
    {
        if (value != null)
            encoder.encodeSerializableValue(delegate, value);
        else
            encoder.encodeNull();
    }

    @Override
    public final Reader2 getDescriptor()
    {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder)
    {
        if (decoder.decodeNotNullMark())
            return decoder.decodeSerializableValue(delegate);
        else
            return null;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        // An exact class match is required, so a subclass instance is never equal.
        if (obj == null || NullableSerializer.class != obj.getClass())
        {
            return false;
        } else
        {
            NullableSerializer that = (NullableSerializer)obj;
            return AppHelper.areEqual(delegate, that.delegate);
        }
    }

    @Override
    public final int hashCode()
    {
        return delegate.hashCode();
    }
}
