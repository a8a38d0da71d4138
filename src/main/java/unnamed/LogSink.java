package unnamed;

/** Receives log lines: the session log itself, or a screen that also shows them. */
public interface LogSink {
    void log(String message);
}
