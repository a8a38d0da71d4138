package unnamed;

import android.content.DialogInterface;

import com.minenia.ui.ServiceLogActivity;

import java.util.ArrayList;

public final class ServiceLogClickListener implements DialogInterface.OnClickListener, Action {
	public final MaintenanceItem entry;
	public final ServiceLogActivity activity;
	/**
	 * Mode 0 asks for delete confirmation; any other mode deletes at once.
	 */
	public final int mode;

	public ServiceLogClickListener(ServiceLogActivity activity, MaintenanceItem entry, int mode) {
		this.mode = mode;
		this.activity = activity;
		this.entry = entry;
	}

	/**
	 * As an entry of the item menu (ItemClickListener): mode 0 ("Editar") opens the editor, any
	 * other mode ("Excluir") asks for delete confirmation.
	 */
	@Override
	public final Object invoke() {
		if (mode == 0) {
			activity.showItemEditor(entry);
		} else {
			activity.confirmDelete(entry);
		}
		return kotlin.Unit.INSTANCE;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		MaintenanceItem entry = this.entry;
		ServiceLogActivity activity = this.activity;
		switch (mode) {
			case 0:
				activity.confirmDelete(entry);
				return;
			default:
				// Remove o item com o mesmo id e salva a lista restante.
				Iterable items = DashUtils.loadItems(activity);
				ArrayList remaining = new ArrayList<>();
				for (Object item : items) {
					// Every item with the same id is removed, not just the first. The list is
					// reloaded from storage, and equal null ids also count as a match.
					if (!AppHelper.areEqual(((MaintenanceItem) item).id, entry.id)) {
						remaining.add(item);
					}
				}
				DashUtils.saveItems(activity, remaining);
				activity.refresh();
				return;
		}
	}
}
