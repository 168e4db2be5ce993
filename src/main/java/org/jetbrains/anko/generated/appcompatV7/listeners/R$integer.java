/*
 * Five public static, non-final int fields sharing the high half 0x7f09, in a final class that
 * cannot be instantiated from outside.
 */
package org.jetbrains.anko.generated.appcompatV7.listeners;

public final class R$integer {
  public static int abc_config_activityDefaultDur = 0x7f090000;

  public static int abc_config_activityShortDur = 0x7f090001;

  public static int cancel_button_image_alpha = 0x7f090005;

  public static int config_tooltipAnimTime = 0x7f090007;

  public static int status_bar_notification_info_maxnum = 0x7f090011;

  private R$integer() {
  }
}
