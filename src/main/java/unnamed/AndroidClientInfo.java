/*
 * Immutable value holding twelve nullable device and build attributes, compared by value. The
 * constructor fills the fields by position, toString renders them in declaration order, and equals
 * and hashCode both walk the same fields in the same order, so instances with matching field
 * values compare equal and hash alike.
 */
package unnamed;

public final class AndroidClientInfo extends ClientInfo {
    public final Integer sdkVersion;
    public final String model;
    public final String hardware;
    public final String device;
    public final String product;
    public final String osBuild;
    public final String manufacturer;
    public final String fingerprint;
    public final String locale;
    public final String country;
    public final String mccMnc;
    public final String applicationBuild;

    /**
     * Arguments bind to fields purely by position: num goes to sdkVersion, then the eleven strings
     * go to model through applicationBuild in field order. Since all eleven are String, swapping
     * two arguments still compiles and silently stores values in the wrong fields. Null is
     * accepted for every field.
     */
    public AndroidClientInfo(Integer num, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11) {
        this.sdkVersion = num;
        this.model = str;
        this.hardware = str2;
        this.device = str3;
        this.product = str4;
        this.osBuild = str5;
        this.manufacturer = str6;
        this.fingerprint = str7;
        this.locale = str8;
        this.country = str9;
        this.mccMnc = str10;
        this.applicationBuild = str11;
    }

    @Override
    public final String toString() {
        // The builder carries every field but the last; CommonUtils.appendTwoAndGet receives it
        // together with applicationBuild and the closing brace to finish the text. StringBuilder
        // appends a null field here as the text null.
        return CommonUtils.appendTwoAndGet(new StringBuilder("AndroidClientInfo{sdkVersion=").append(this.sdkVersion)
                .append(", model=").append(this.model).append(", hardware=").append(this.hardware)
                .append(", device=").append(this.device).append(", product=").append(this.product)
                .append(", osBuild=").append(this.osBuild).append(", manufacturer=").append(this.manufacturer)
                .append(", fingerprint=").append(this.fingerprint).append(", locale=").append(this.locale)
                .append(", country=").append(this.country).append(", mccMnc=").append(this.mccMnc)
                .append(", applicationBuild="), this.applicationBuild, "}");
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ClientInfo) {
            AndroidClientInfo other = (AndroidClientInfo) object;
            // Each field pair counts as equal when both are null or when equals on the non-null
            // left value returns true; the first mismatch short-circuits the rest of the chain.
            return (this.sdkVersion == null ? other.sdkVersion == null : this.sdkVersion.equals(other.sdkVersion))
                    && (this.model == null ? other.model == null : this.model.equals(other.model))
                    && (this.hardware == null ? other.hardware == null : this.hardware.equals(other.hardware))
                    && (this.device == null ? other.device == null : this.device.equals(other.device))
                    && (this.product == null ? other.product == null : this.product.equals(other.product))
                    && (this.osBuild == null ? other.osBuild == null : this.osBuild.equals(other.osBuild))
                    && (this.manufacturer == null ? other.manufacturer == null : this.manufacturer.equals(other.manufacturer))
                    && (this.fingerprint == null ? other.fingerprint == null : this.fingerprint.equals(other.fingerprint))
                    && (this.locale == null ? other.locale == null : this.locale.equals(other.locale))
                    && (this.country == null ? other.country == null : this.country.equals(other.country))
                    && (this.mccMnc == null ? other.mccMnc == null : this.mccMnc.equals(other.mccMnc))
                    && (this.applicationBuild == null ? other.applicationBuild == null : this.applicationBuild.equals(other.applicationBuild));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The starting constant 0xf4243 is 1000003 in hex, the same as the multiplier. Each
        // field's hash, or 0 for null, is XORed in and then multiplied by 1000003, and the int
        // wraps on overflow. Because field order matters, moving a value into a different field
        // generally changes the result.
        int hash = ((this.sdkVersion == null ? 0 : this.sdkVersion.hashCode()) ^ 0xf4243) * 1000003;
        hash = (hash ^ (this.model == null ? 0 : this.model.hashCode())) * 1000003;
        hash = (hash ^ (this.hardware == null ? 0 : this.hardware.hashCode())) * 1000003;
        hash = (hash ^ (this.device == null ? 0 : this.device.hashCode())) * 1000003;
        hash = (hash ^ (this.product == null ? 0 : this.product.hashCode())) * 1000003;
        hash = (hash ^ (this.osBuild == null ? 0 : this.osBuild.hashCode())) * 1000003;
        hash = (hash ^ (this.manufacturer == null ? 0 : this.manufacturer.hashCode())) * 1000003;
        hash = (hash ^ (this.fingerprint == null ? 0 : this.fingerprint.hashCode())) * 1000003;
        hash = (hash ^ (this.locale == null ? 0 : this.locale.hashCode())) * 1000003;
        hash = (hash ^ (this.country == null ? 0 : this.country.hashCode())) * 1000003;
        hash = (hash ^ (this.mccMnc == null ? 0 : this.mccMnc.hashCode())) * 1000003;
        // The last field is XORed in without a final multiplication.
        return (this.applicationBuild != null ? this.applicationBuild.hashCode() : 0) ^ hash;
    }
}
