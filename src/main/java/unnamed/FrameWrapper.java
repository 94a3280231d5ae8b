/*
 * Wraps a view in a FrameLayout that takes over the child's layout params, while the child is made
 * to fill the wrapper. Instance state is saved and restored only for the wrapper itself, so the
 * child's state is neither frozen nor thawed through it.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class FrameWrapper
        extends FrameLayout {
    private FrameWrapper(Context context) {
        super(context);
    }

    static ViewGroup wrapView(View child) {
        FrameWrapper wrapper = new FrameWrapper(child.getContext());
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params != null) {
            wrapper.setLayoutParams(params);
        }
        // The child's params are replaced only after the wrapper has copied them, so the original
        // sizing is kept on the outer view.
        child.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        wrapper.addView(child);
        return wrapper;
    }

    @Override
    protected final void dispatchSaveInstanceState(SparseArray container) {
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected final void dispatchRestoreInstanceState(SparseArray container) {
        dispatchThawSelfOnly(container);
    }
}
