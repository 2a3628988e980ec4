/*
 * Declares three int constants holding consecutive values, each one above the last.
 */
package app.ids;

public final class ResIdsGroupOne {
  public static final int firstId = 2131099734;
  public static final int secondId = 2131099735;
  public static final int thirdId = 2131099736;
}
