/*
 * Value object describing one ECU: a required header, a set of receive ids and an optional reply
 * id. Two instances are equal only when all three fields are equal.
 */
package unnamed;

import java.util.Set;

public final class EcuDefinition {
    public final String header;
    public final Set rxIds;
    public final String replyId;

    /**
     * The parameter order is header, reply id, then the id set, which is not the order the fields
     * are declared in.
     */
    public EcuDefinition(String header, String str, Set set) {
        AppHelper.checkNotNullParameter(header, "header");
        this.header = header;
        this.rxIds = set;
        this.replyId = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EcuDefinition)) {
            return false;
        }
        EcuDefinition ecuDefinition = (EcuDefinition) obj;
        if (!AppHelper.areEqual(this.header, ecuDefinition.header)) {
            return false;
        }
        if (!AppHelper.areEqual(this.rxIds, ecuDefinition.rxIds)) {
            return false;
        }
        return AppHelper.areEqual(this.replyId, ecuDefinition.replyId);
    }

    @Override
    public final int hashCode() {
        // Computes 31 * (31 * header hash + rxIds hash) + replyId hash, counting a null as 0, so
        // it agrees with equals.
        return (this.replyId == null ? 0 : this.replyId.hashCode()) + (((this.rxIds == null ? 0 : this.rxIds.hashCode()) + (this.header.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        // The output labels the replyId field as "reply".
        return CommonUtils.appendTwoAndGet(new StringBuilder("Ecu(header=").append(this.header).append(", rxIds=").append(this.rxIds).append(", reply="), this.replyId, ")");
    }
}
