package unnamed;

import com.minenia.ui.DashboardActivity;

/**
 * UI-thread step after a background image was saved from the Download folder: on success the
 * dashboard is shown again with the new background, otherwise the user is told why nothing
 * changed.
 */
public final class ThemeToggleTask implements Runnable {
    public final boolean saved;
    public final DashboardActivity activity;

    public ThemeToggleTask(boolean saved, DashboardActivity activity) {
        this.saved = saved;
        this.activity = activity;
    }

    @Override
    public final void run() {
        DashboardActivity activity = this.activity;
        if (activity.isFinishing()) return;
        if (this.saved) {
            activity.refreshDashboard();
            activity.showMessage(Strings.translate("Imagem de fundo aplicada"));
        } else {
            activity.showMessage(Strings.translate("Não foi possível abrir a imagem"));
        }
    }
}
