/*
 * Writes and reads Dashboard objects as a 13-element structure through the serialization encoder
 * and decoder. The static block builds the shared descriptor, and both directions use it with the
 * same element indices. childSerializers must list its serializers in that same index order.
 * serialize leaves out optional elements that still hold their defaults. deserialize collects the
 * elements in any order, records which ones were seen in a bit mask, and passes that mask with the
 * values to the Dashboard constructor.
 */
package unnamed;

import java.util.List;

public final class DashboardSerializer implements GeneratedSerializer {
    public static final DashboardSerializer INSTANCE;
    private static final Reader2 descriptor;

    static {
        DashboardSerializer dashboardSerializer = new DashboardSerializer();
        INSTANCE = dashboardSerializer;
        // Indices follow the addElement order, from 0 for schemaVersion to 12 for license. The
        // boolean marks an element as optional. id, name and pages are the only required ones, and
        // serialize writes those three unconditionally.
        ElementSchema elementSchema = new ElementSchema("com.minenia.dash.Dashboard", dashboardSerializer, 13);
        elementSchema.addElement("schemaVersion", true);
        elementSchema.addElement("id", false);
        elementSchema.addElement("name", false);
        elementSchema.addElement("vehicle", true);
        elementSchema.addElement("theme", true);
        elementSchema.addElement("title", true);
        elementSchema.addElement("header", true);
        elementSchema.addElement("badges", true);
        elementSchema.addElement("columns", true);
        elementSchema.addElement("rows", true);
        elementSchema.addElement("pages", false);
        elementSchema.addElement("author", true);
        elementSchema.addElement("license", true);
        descriptor = elementSchema;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Position i of the returned array must be the serializer for element i. The list-valued
        // badges (7) and pages (10) reuse Dashboard's own serializers, and the scalars use the
        // shared Int, String and Boolean instances.
        KSerializer[] serializers = Dashboard.childSerializers;
        KSerializer badgesSerializer = serializers[7];
        KSerializer pagesSerializer = serializers[10];
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{intSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, BooleanSerializer.INSTANCE, badgesSerializer, intSerializer, intSerializer, pagesSerializer, stringSerializer, stringSerializer};
    }

    @Override
    public final Reader2 getDescriptor() {
        return descriptor;
    }

    // Optional elements are written only when they differ from their defaults, unless the format asks for defaults.
    @Override
    public final void serialize(Encoder encoder, Object value) {
        Dashboard dashboard = (Dashboard) value;
        AppHelper.checkNotNullParameter(dashboard, "value");
        Reader2 descriptor = DashboardSerializer.descriptor;
        Encoder composite = encoder.beginStructure(descriptor);
        boolean encodeSchemaVersion = composite.shouldEncodeElementDefault(descriptor);
        DashboardLoader companion = Dashboard.Companion;
        int schemaVersion = dashboard.schemaVersion;
        // The defaults this method compares against are schemaVersion 1, vehicle "", theme "neon",
        // title "", header true, an empty badges list, 24 columns, 15 rows, and empty author and
        // license. For example, a dashboard with 24 columns and 20 rows writes element 9 but skips
        // element 8.
        if (encodeSchemaVersion || schemaVersion != 1) {
            composite.encodeIntElement(0, schemaVersion, descriptor);
        }
        composite.encodeStringElement(descriptor, 1, dashboard.id);
        String name = dashboard.name;
        composite.encodeStringElement(descriptor, 2, name);
        boolean encodeVehicle = composite.shouldEncodeElementDefault(descriptor);
        String vehicle = dashboard.vehicle;
        if (encodeVehicle || !AppHelper.areEqual(vehicle, "")) {
            composite.encodeStringElement(descriptor, 3, vehicle);
        }
        boolean encodeTheme = composite.shouldEncodeElementDefault(descriptor);
        String theme = dashboard.theme;
        if (encodeTheme || !AppHelper.areEqual(theme, "neon")) {
            composite.encodeStringElement(descriptor, 4, theme);
        }
        boolean encodeTitle = composite.shouldEncodeElementDefault(descriptor);
        String title = dashboard.title;
        if (encodeTitle || !AppHelper.areEqual(title, "")) {
            composite.encodeStringElement(descriptor, 5, title);
        }
        boolean encodeHeader = composite.shouldEncodeElementDefault(descriptor);
        boolean header = dashboard.header;
        // header defaults to true, so it is written only when it is false.
        if (encodeHeader || !header) {
            composite.encodeBooleanElement(descriptor, 6, header);
        }
        boolean encodeBadges = composite.shouldEncodeElementDefault(descriptor);
        KSerializer[] serializers = Dashboard.childSerializers;
        List badges = dashboard.badges;
        if (encodeBadges || !AppHelper.areEqual(badges, EmptyList.INSTANCE)) {
            composite.encodeSerializableElement(descriptor, 7, serializers[7], badges);
        }
        boolean encodeColumns = composite.shouldEncodeElementDefault(descriptor);
        int columns = dashboard.columns;
        if (encodeColumns || columns != 24) {
            composite.encodeIntElement(8, columns, descriptor);
        }
        boolean encodeRows = composite.shouldEncodeElementDefault(descriptor);
        int rows = dashboard.rows;
        if (encodeRows || rows != 15) {
            composite.encodeIntElement(9, rows, descriptor);
        }
        // pages is required, so it is written even when the list is empty.
        composite.encodeSerializableElement(descriptor, 10, serializers[10], dashboard.pages);
        boolean encodeAuthor = composite.shouldEncodeElementDefault(descriptor);
        String author = dashboard.author;
        if (encodeAuthor || !AppHelper.areEqual(author, "")) {
            composite.encodeStringElement(descriptor, 11, author);
        }
        boolean encodeLicense = composite.shouldEncodeElementDefault(descriptor);
        String license = dashboard.license;
        if (encodeLicense || !AppHelper.areEqual(license, "")) {
            composite.encodeStringElement(descriptor, 12, license);
        }
        composite.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Reader2 descriptor = DashboardSerializer.descriptor;
        Decoder composite = decoder.beginStructure(descriptor);
        KSerializer[] serializers = Dashboard.childSerializers;
        // Elements that never appear keep these placeholder values of null, 0 or false. The mask
        // tells the constructor which values are real.
        List pages = null;
        String id = null;
        String name = null;
        String vehicle = null;
        String theme = null;
        String title = null;
        List badges = null;
        String author = null;
        String license = null;
        boolean reading = true;
        int schemaVersion = 0;
        int columns = 0;
        int rows = 0;
        boolean header = false;
        // Element i sets bit 1 << i. A document holding only id, name and pages ends with mask 2 |
        // 4 | 1024 = 1030.
        int mask = 0;
        while (reading) {
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
                // -1 from decodeElementIndex means the structure has no more elements.
                case -1:
                    reading = false;
                    break;
                case 0:
                    schemaVersion = composite.decodeIntElement(descriptor, 0);
                    mask |= 1;
                    break;
                case 1:
                    id = composite.decodeStringElement(descriptor, 1);
                    mask |= 2;
                    break;
                case 2:
                    name = composite.decodeStringElement(descriptor, 2);
                    mask |= 4;
                    break;
                case 3:
                    vehicle = composite.decodeStringElement(descriptor, 3);
                    mask |= 8;
                    break;
                case 4:
                    theme = composite.decodeStringElement(descriptor, 4);
                    mask |= 16;
                    break;
                case 5:
                    title = composite.decodeStringElement(descriptor, 5);
                    mask |= 32;
                    break;
                case 6:
                    header = composite.decodeBooleanElement(descriptor, 6);
                    mask |= 64;
                    break;
                case 7:
                    // The previous list is passed in so that a repeated element is decoded against
                    // what was already read.
                    badges = (List) composite.decodeSerializableElement(descriptor, 7, serializers[7], badges);
                    mask |= 128;
                    break;
                case 8:
                    columns = composite.decodeIntElement(descriptor, 8);
                    mask |= 256;
                    break;
                case 9:
                    rows = composite.decodeIntElement(descriptor, 9);
                    mask |= 512;
                    break;
                case 10:
                    pages = (List) composite.decodeSerializableElement(descriptor, 10, serializers[10], pages);
                    mask |= 1024;
                    break;
                case 11:
                    author = composite.decodeStringElement(descriptor, 11);
                    mask |= 2048;
                    break;
                case 12:
                    license = composite.decodeStringElement(descriptor, 12);
                    mask |= 4096;
                    break;
                // Any index outside 0..12 aborts decoding.
                default:
                    throw new InvalidFieldIndexException(index);
            }
        }
        composite.endStructure(descriptor);
        return new Dashboard(mask, schemaVersion, id, name, vehicle, theme, title, header, badges, columns, rows, pages, author, license);
    }
}
