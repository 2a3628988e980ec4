package actions;

/**
 * An ad action kept for a target under a tag. Subclasses register and unregister themselves.
 */
public abstract class BaseAdAction {
    public Object target;
    public String tag;

    public abstract void register();

    public abstract void unregister();
}
