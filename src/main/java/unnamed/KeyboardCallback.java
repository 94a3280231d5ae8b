/*
 * Hides the soft keyboard over the keyword box whenever the hot-word area asks for it.
 */
package unnamed;

final class KeyboardCallback  implements FlingListener {
  final SearchFragment fragment;
  KeyboardCallback(SearchFragment searchFragment) {
    fragment = searchFragment;
  }

  @Override
  public final void onRequestHide() {
    SearchFragment.hideKeyboardFor(fragment, fragment.keywordEdit);
  }
}
