package unnamed;

/** How bad an alert is; a danger notification repeats sooner (15 s against 60 s). */
public enum Severity {
    WARNING,
    DANGER
}
