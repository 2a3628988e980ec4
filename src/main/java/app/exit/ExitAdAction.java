/*
 * Registers this action with the AdTracker singleton under its target and tag. register skips a
 * null target, while unregister passes the fields through unchecked.
 */
package app.exit;

import tracking.AdTracker;

import actions.BaseAdAction;

public class ExitAdAction extends BaseAdAction {

    @Override
    public void register() {
        if (target == null) return;
        AdTracker.getInstance().register(target, this, tag);
    }

    @Override
    public void unregister() {
        AdTracker.getInstance().unregister(target, tag);
    }
}
