/*
 * Value holder for one module's result: header, name, DTC list and an optional error, with
 * equality, hashing and text built from all four fields.
 */
package unnamed;

import java.util.List;

public final class ModuleResult {

    public final String header;

    public final String name;

    public final Object dtcs;

    public final String error;

    /**
     * The constructor takes error before dtcs, which is not the order of the fields.
     */
    public ModuleResult(String header, String name, String error, List dtcs) {
        this.header = header;
        this.name = name;
        this.dtcs = dtcs;
        this.error = error;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModuleResult)) {
            return false;
        }
        ModuleResult moduleResult = (ModuleResult) obj;
        return AppHelper.areEqual(this.header, moduleResult.header) && AppHelper.areEqual(this.name, moduleResult.name) && AppHelper.areEqual(this.dtcs, moduleResult.dtcs) && AppHelper.areEqual(this.error, moduleResult.error);
    }

    @Override
    public final int hashCode() {
        // The hash combines header, name, dtcs and error in that order with multiplier 31. A null
        // error adds 0, but header and dtcs must be non-null or hashCode throws.
        int nameHash = CommonUtils.hashIntString(this.header.hashCode() * 31, 31, this.name);
        int hash = (this.dtcs.hashCode() + nameHash) * 31;
        String error = this.error;
        return hash + (error == null ? 0 : error.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ModuleResult(header=");
        sb.append(this.header);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", dtcs=");
        sb.append(this.dtcs);
        sb.append(", error=");
        return CommonUtils.appendTwoAndGet(sb, this.error, ")");
    }
}
