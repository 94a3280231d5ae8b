package unnamed;

/**
 * Callback carrying two independent on/off switches: menu visibility and fullscreen.
 */
public interface BooleanStateListener
{

    public abstract void setMenuVisible(boolean flag);

    public abstract void setFullscreen(boolean flag);
}
