package unnamed;

import java.util.List;

public final class ProcessResult {
    public final Object pids;
    public final List warnings;

    public ProcessResult(List list, List list2) {
        this.pids = list;
        this.warnings = list2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ProcessResult) {
                ProcessResult other = (ProcessResult) obj;
                if (this.pids.equals(other.pids) && this.warnings.equals(other.warnings)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.warnings.hashCode() + (this.pids.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Result(pids=" + this.pids + ", warnings=" + this.warnings + ")";
    }
}
