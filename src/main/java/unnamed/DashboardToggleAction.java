package unnamed;

import android.widget.Toast;

import com.minenia.ui.DashboardActivity;

/**
 * Developer-menu switch of the performance line: stores the opposite of the state the menu was
 * built with. DashboardTicker reads the preference on its next sample, so nothing restarts.
 */
public final class DashboardToggleAction implements Action {
    public final DashboardActivity activity;
    public final boolean current;
    public final int kind;

    public DashboardToggleAction(DashboardActivity activity, boolean current, int kind) {
        this.activity = activity;
        this.current = current;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        boolean show = !this.current;
        this.activity.getSharedPreferences("minenia", 0).edit().putBoolean("show_perf", show).apply();
        Toast.makeText(this.activity, Strings.translate(show ? "Medidor de desempenho ligado" : "Medidor de desempenho desligado"), Toast.LENGTH_SHORT).show();
        return kotlin.Unit.INSTANCE;
    }
}
