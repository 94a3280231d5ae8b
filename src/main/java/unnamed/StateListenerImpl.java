/*
 * Empty state listener that only holds the SmallSiteSnifferService it was created for.
 */
package unnamed;

final class StateListenerImpl
  implements SnifferStateListener
{
  final SmallSiteSnifferService owner;

  StateListenerImpl(SmallSiteSnifferService owner)
  {
    this.owner = owner;
  }
}
