/*
 * Passes title-bar action updates from the tab fragments to the local page's title bar, using the
 * event's enable flag and text.
 */
package unnamed;

final class LocalTabEventListener
  implements TabEventListener
{
    final LocalFragment owner;
  
  LocalTabEventListener(LocalFragment owner)
  {
	this.owner = owner;
  }
  
  @Override
  public final void onTabEvent(BaseFragment baseFragment, TabEvent event)
  {
    // only the visible tab may update the title bar
    if (baseFragment != owner.currentTab) {
      return;
    }
    boolean enabled = event.data.getBoolean("enable");
    String text = event.getString("text");
    // Type 1 sets the primary action and type 2 the secondary; other types leave the title bar
    // unchanged.
    switch (event.type)
    {
    case 1:
      owner.titleBar.setPrimaryAction(enabled, text);
      break;
    case 2:
      owner.titleBar.setSecondaryAction(enabled, text);
      break;
    default:
      break;
    }
  }
}
