package unnamed;

import android.content.Context;

import java.util.List;

/**
 * SelectableListAdapter for the editable lists (downloads, history, favourites): an edit mode, a row
 * action callback, and the adapter's three states reported to an EditStateCallback.
 */
public abstract class BaseItemAdapter extends SelectableListAdapter {
    protected boolean editMode = false;
    ItemActionCallback controlListener = null;

    public BaseItemAdapter(Context context) {
        super(context, null);
    }

    public final List getItems() {
        return items;
    }

    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public final void setCheckedCount(int count) {
        setSelectedCount(count);
    }

    public final void setEditStateCallback(EditStateCallback editCallback) {
        callback = new EditStateBridge(editCallback);
    }

    public final void setItemActionCallback(ItemActionCallback itemActionCallback) {
        controlListener = itemActionCallback;
    }

    /** Also reports whether the list has rows (select state 1, or -1 when empty). */
    @Override
    public void notifyDataSetChanged() {
        totalCount = items.size();
        super.notifyDataSetChanged();
        if (callback != null) {
            postSelectState(Integer.valueOf(totalCount > 0 ? 1 : -1));
        }
    }
}
