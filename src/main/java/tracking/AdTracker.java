package tracking;

import java.util.HashMap;
import java.util.Map;

import actions.BaseAdAction;

/**
 * Keeps the registered ad actions per target and tag.
 */
public class AdTracker {

    public static AdTracker instance;

    public final Map<Object, Map<String, BaseAdAction>> actions = new HashMap<>();

    public static AdTracker getInstance() {
        if (instance == null) {
            instance = new AdTracker();
        }
        return instance;
    }

    public void register(Object target, BaseAdAction action, String tag) {
        //Replace any earlier action under the same tag
        Map<String, BaseAdAction> tagged = actions.get(target);
        if (tagged == null) {
            tagged = new HashMap<>();
            actions.put(target, tagged);
        }
        tagged.put(tag, action);
    }

    public void unregister(Object target, String tag) {
        Map<String, BaseAdAction> tagged = actions.get(target);
        if (tagged != null) {
            tagged.remove(tag);
            //Forget the target once it has no actions left
            if (tagged.isEmpty()) {
                actions.remove(target);
            }
        }
    }
}
