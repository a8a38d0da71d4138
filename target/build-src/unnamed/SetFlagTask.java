package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SetFlagTask  implements Runnable {
	public final int kind;
	public final AtomicBoolean flag;

	public SetFlagTask(AtomicBoolean flag, int kind) {
		this.kind = kind;
		this.flag = flag;
	}

	@Override
	public final void run() {
		switch(kind) {
			case 0:
				flag.set(true);
				break;
			default:
				flag.set(true);
		}
	}
}
