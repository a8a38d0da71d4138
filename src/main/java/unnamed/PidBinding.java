package unnamed;

/** A PID with its formula parsed once, so each answer is only decoded. */
public final class PidBinding {
    public final PidDef pid;
    public final WorkBuilder codec;

    public PidBinding(PidDef pid, WorkBuilder codec) {
        AppHelper.checkNotNullParameter(pid, "pid");
        AppHelper.checkNotNullParameter(codec, "codec");
        this.pid = pid;
        this.codec = codec;
    }
}
