package unnamed;

import java.util.ArrayList;

public final class BatchedLogRequest extends LogBatch {
    public final ArrayList logRequests;

    public BatchedLogRequest(ArrayList logRequests) {
        this.logRequests = logRequests;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        if (obj == this) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            return true;
        }
        // Any LogBatch is cast to BatchedLogRequest and compared by list contents.
        if (obj instanceof LogBatch) {
            LogBatch request = (LogBatch) obj;
            BatchedLogRequest batchedLogRequest = (BatchedLogRequest) request;
            return this.logRequests.equals(batchedLogRequest.logRequests);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The list hash is XORed with 1000003, so an empty ArrayList, whose hash is 1, gives
        // 1000002.
        return this.logRequests.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "BatchedLogRequest{logRequests=" + this.logRequests + "}";
    }
}
