package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

/**
 * Long press on a navigation tile: the tiles show only icons, so this names the screen.
 */
public final class TileLongClickListener implements View.OnLongClickListener {
    public final Activity activity;
    public final View tile;

    public TileLongClickListener(Activity activity, View tile) {
        this.activity = activity;
        this.tile = tile;
    }

    @Override
    public boolean onLongClick(View v) {
        CharSequence name = this.tile.getContentDescription();
        if (name == null) {
            return false;
        }
        Toast.makeText(this.activity, name, Toast.LENGTH_SHORT).show();
        return true;
    }
}
