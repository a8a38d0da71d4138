/*
 * Consumes scan log messages for a session. Each message is appended to the session's log buffer
 * and used to build a LIVE reading state with a prefixed status line. That state is applied only
 * while the worker is running. The message is also posted to the main handler as a status update.
 * Variant 0 also searches the message with the session's scan pattern and stores capture group 1
 * as the matched id. Any other variant uses the UDS prefix and does no pattern search.
 */
package unnamed;

import java.util.regex.Matcher;
import kotlin.Unit;

public final class LogMessageHandler implements ValueConsumer {
    public final int variant;
    public final SessionHolder owner;
    public final WorkerState options;
    public final AdapterInfo scope;

    public LogMessageHandler(SessionHolder owner, WorkerState options, AdapterInfo scope, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.options = options;
        this.scope = scope;
    }

    @Override
    public final Object accept(Object p1) {
        // Only variant 0 is special; every other value takes the default branch.
        switch (variant) {
            case 0: {
                SessionHolder owner = this.owner;
                WorkerState options = this.options;
                AdapterInfo scope = this.scope;
                String msg = (String) p1;
                AppHelper.checkNotNullParameter(msg, "msg");
                owner.logBuffer.append(msg);
                RegexPattern scanPattern = SessionHolder.scanPattern;
                Matcher matcherC = scanPattern.pattern.matcher(msg);
                AppHelper.checkNotNullExpressionValue(matcherC, "matcher(...)");
                // Searches from offset 0. On a match, group 1 overwrites matchedId. A message with
                // no match leaves the earlier id in place.
                RegexMatch result = RegexMatch.findNext(matcherC, 0, msg);
                if (result != null) {
                    owner.matchedId = ((MatchGroups) result.getGroupValues()).get(1);
                }
                // The copy takes the current state with the LIVE connection, the prefixed message
                // and this handler's scope. It is built on every message, even when it is not
                // applied.
                ReadingState rs = ReadingState.copy(
                        owner.state,
                        ConnectionState.LIVE,
                        "Varredura: ".concat(msg),
                        scope,
                        null,
                        248
                );
                if (options.running) {
                    owner.setState(rs);
                }
                // statusText is updated whatever options.running holds, so it always has the
                // latest message.
                owner.statusText = msg;
                // The status view update is posted to mainHandler, not run here.
                owner.mainHandler.post(new StatusUpdate(owner, msg, 1));
                return Unit.INSTANCE;
            }
            // Same flow as variant 0, without the id search and with the UDS scan prefix.
            default: {
                SessionHolder owner = this.owner;
                WorkerState options = this.options;
                AdapterInfo scope = this.scope;
                String msg = (String) p1;
                AppHelper.checkNotNullParameter(msg, "msg");
                owner.logBuffer.append(msg);
                ReadingState rs = ReadingState.copy(
                        owner.state,
                        ConnectionState.LIVE,
                        "Varredura UDS: ".concat(msg),
                        scope,
                        null,
                        248
                );
                if (options.running) {
                    owner.setState(rs);
                }
                owner.statusText = msg;
                owner.mainHandler.post(new StatusUpdate(owner, msg, 1));
                return Unit.INSTANCE;
            }
        }
    }
}
