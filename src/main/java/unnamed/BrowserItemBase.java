package unnamed;

/**
 * A browser list row that can be checked in edit mode.
 */
public class BrowserItemBase
{
    private boolean selected;

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }
}
