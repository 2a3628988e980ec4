package app.exit;

import static org.junit.Assert.*;

import org.junit.Test;

import tracking.AdTracker;

/**
 * ExitAdAction keeps itself in the AdTracker under its target and tag.
 */
public class ExitAdActionTest {

    @Test
    public void registersAndUnregistersWithTracker() {
        AdTracker.instance = null;
        AdTracker tracker = AdTracker.getInstance();
        ExitAdAction action = new ExitAdAction();
        action.tag = "exit";
        //No target: nothing registered
        action.register();
        assertTrue(tracker.actions.isEmpty());
        //Registered under target and tag, then removed
        action.target = this;
        action.register();
        assertSame(action, tracker.actions.get(this).get("exit"));
        action.unregister();
        assertTrue(tracker.actions.isEmpty());
    }
}
