/*
 * Decodes a string into a ReleaseInfo with the ReleaseInfo.json decoder and the serializer
 * supplied by serializer().
 */
package unnamed;

public final class ReleaseInfoParser {
    public final ReleaseInfo parse(String s) {
        return (ReleaseInfo) ReleaseInfo.json.decode(serializer(), s);
    }

    public final KSerializer serializer() {
        return VehicleProfileSerializer.INSTANCE;
    }
}
