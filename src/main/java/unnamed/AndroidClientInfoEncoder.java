/*
 * Turns an AndroidClientInfo into twelve named fields: encode casts the value and the context,
 * then passes each device property to the EncoderContext under its matching static descriptor, in
 * a fixed order.
 */
package unnamed;

import java.io.IOException;

/**
 * Writes the device details of an AndroidClientInfo as named fields.
 */
public final class AndroidClientInfoEncoder implements ObjectEncoder {
    /**
     * The encoder has no instance fields, so one shared object can serve every call.
     */
    public static final AndroidClientInfoEncoder INSTANCE = new AndroidClientInfoEncoder();
    /**
     * Each descriptor's string is the field name paired with the value that encode reads from
     * AndroidClientInfo.
     */
    public static final FieldDescriptor SDK_VERSION = FieldDescriptor.of("sdkVersion");
    public static final FieldDescriptor MODEL = FieldDescriptor.of("model");
    public static final FieldDescriptor HARDWARE = FieldDescriptor.of("hardware");
    public static final FieldDescriptor DEVICE = FieldDescriptor.of("device");
    public static final FieldDescriptor PRODUCT = FieldDescriptor.of("product");
    public static final FieldDescriptor OS_BUILD = FieldDescriptor.of("osBuild");
    public static final FieldDescriptor MANUFACTURER = FieldDescriptor.of("manufacturer");
    public static final FieldDescriptor FINGERPRINT = FieldDescriptor.of("fingerprint");
    public static final FieldDescriptor LOCALE = FieldDescriptor.of("locale");
    public static final FieldDescriptor COUNTRY = FieldDescriptor.of("country");
    public static final FieldDescriptor MCC_MNC = FieldDescriptor.of("mccMnc");
    public static final FieldDescriptor APPLICATION_BUILD = FieldDescriptor.of("applicationBuild");

    @Override
    public void encode(Object value, Object context) throws IOException {
        // Precondition: value must be an AndroidClientInfo and context an EncoderContext, or these
        // casts throw ClassCastException; a null value fails at the first field read.
        AndroidClientInfo info = (AndroidClientInfo) value;
        EncoderContext out = (EncoderContext) context;
        // Fields are added in the same order the descriptors are declared.
        out.add(SDK_VERSION, info.sdkVersion);
        out.add(MODEL, info.model);
        out.add(HARDWARE, info.hardware);
        out.add(DEVICE, info.device);
        out.add(PRODUCT, info.product);
        out.add(OS_BUILD, info.osBuild);
        out.add(MANUFACTURER, info.manufacturer);
        out.add(FINGERPRINT, info.fingerprint);
        out.add(LOCALE, info.locale);
        out.add(COUNTRY, info.country);
        out.add(MCC_MNC, info.mccMnc);
        out.add(APPLICATION_BUILD, info.applicationBuild);
    }
}
