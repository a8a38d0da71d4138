package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A vehicle profile (com.minenia.pids.VehicleProfile): how to reach the car and which PIDs it has.
 * Read from the bundled or Pro profile assets, from the user's files, or built for a generic car.
 */
public final class ReleaseInfo {
    public static final ReleaseInfoParser Companion = new ReleaseInfoParser();
    // Slots follow the field order; only the three lists need element serializers.
    public static final KSerializer[] childSerializers = {null, null, null, null, null, null,
            new CollectionSerializer(EcuDefSerializer.INSTANCE, 0),
            new CollectionSerializer(IntSerializer.INSTANCE, 0), null,
            new CollectionSerializer(PidDef.Companion.serializer(), 0), null, null, null, null};
    // Lenient and tolerant of unknown keys, so profiles written by newer versions still load.
    public static final JsonFormat json = JsonFormat.create(new ValueMapper(11));
    // User files are written with the same settings they are read with.
    public static final JsonFormat format = json;

    public final int schemaVersion;
    public final String id;
    public final String name;
    public final String description;
    /** ELM327 protocol number ("A6" = automatic, 6 preferred; "3".."5" are K-line). */
    public final String protocol;
    public final String obdHeader;
    public final List ecus;
    /** Standard (SAE) PID numbers the car answers. */
    public final List sae;
    /** Whether values computed from the SAE PIDs (boost) are added. */
    public final boolean derived;
    public final List pids;
    public final Double tankLiters;
    /** null: detect the turbo; otherwise the profile says. */
    public final Boolean turbo;
    public final String author;
    public final String license;

    /**
     * Bit n of mask is set when field n was present in the input; id and name (bits 1 and 2) are
     * required, the rest take their defaults.
     */
    public ReleaseInfo(int mask, int schemaVersion, String id, String name, String description, String protocol,
            String obdHeader, List ecus, List sae, boolean derived, List pids, Double tankLiters, Boolean turbo,
            String author, String license) {
        if ((mask & 6) != 6) {
            CoreUtils.throwMissingField(mask, 6, VehicleProfileSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.schemaVersion = (mask & 1) == 0 ? 1 : schemaVersion;
        this.id = id;
        this.name = name;
        this.description = (mask & 8) == 0 ? "" : description;
        this.protocol = (mask & 16) == 0 ? "A6" : protocol;
        this.obdHeader = (mask & 32) == 0 ? "7DF" : obdHeader;
        this.ecus = (mask & 64) == 0 ? EmptyList.INSTANCE : ecus;
        this.sae = (mask & 128) == 0 ? EmptyList.INSTANCE : sae;
        this.derived = (mask & 256) == 0 || derived;
        this.pids = (mask & 512) == 0 ? EmptyList.INSTANCE : pids;
        this.tankLiters = (mask & 1024) == 0 ? null : tankLiters;
        this.turbo = (mask & 2048) == 0 ? null : turbo;
        this.author = (mask & 4096) == 0 ? "" : author;
        this.license = (mask & 8192) == 0 ? "" : license;
    }

    /**
     * Kotlin's default-arguments constructor for the fields apps fill in: bit n of defaults is set
     * when field n takes its default (15865 keeps only id, name and pids).
     */
    public ReleaseInfo(String id, String name, String protocol, String obdHeader, List pids, int defaults) {
        this(~defaults & 0x3fff, 1, id, name, null, protocol, obdHeader, null, null, true, pids, null, null, null, null);
    }

    /**
     * Everything the profile polls: the standard PIDs in sae, with the values derived from them,
     * then the profile's own PIDs.
     */
    public final ArrayList getPids() {
        ArrayList all = new ArrayList();
        if (!this.sae.isEmpty()) {
            all.addAll(ObdCatalog.buildCommands(this.obdHeader, CollectionUtils2.toSet(this.sae)));
            // Derived values read the SAE PIDs, so they come only with them.
            if (this.derived) {
                all.addAll(ObdCatalog.boostMetrics());
            }
        }
        all.addAll(this.pids);
        return all;
    }
}
