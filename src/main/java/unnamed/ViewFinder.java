/*
 * Declares one lookup that returns a View for an integer id.
 */
package unnamed;

import android.view.View;

public interface ViewFinder
{
  View findView(int id);
}
