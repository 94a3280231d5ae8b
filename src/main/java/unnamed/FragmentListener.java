package unnamed;

import android.support.v4.app.Fragment;

/**
 * Told, just after a page resumes, that it is the one shown.
 */
public interface FragmentListener {

    void onFragmentShown(Fragment fragment);
}
