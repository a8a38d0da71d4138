package unnamed;

import java.util.List;

/** Result of ElmProtocol.splitResponses: the AT commands accepted and the entries refused, in input order. */
public final class CommandSplit {
    public final List accepted;
    public final List rejected;

    public CommandSplit(List accepted, List rejected) {
        AppHelper.checkNotNullParameter(accepted, "accepted");
        AppHelper.checkNotNullParameter(rejected, "rejected");
        this.accepted = accepted;
        this.rejected = rejected;
    }
}
