package unnamed;

/**
 * Callback carrying two independent on/off switches: history groups expanded and clear enabled.
 */
public interface BooleanStateListener
{

    public abstract void setGroupsExpanded(boolean flag);

    public abstract void setClearEnabled(boolean flag);
}
