package de.fenlelor.apputils;

/** Wrapper class for storing all drawable resource ids */
public final class DrawableIds {

  /** From drawable folder: 'button_ice' */
  public static final int button_ice = 0x7f020001;

  /** From drawable folder: 'drawer_pattern' */
  public static final int drawer_pattern = 0x7f02001a;

  /** From drawable folder: 'drawerhandler_dark' */
  public static final int drawerhandler_dark = 0x7f02001b;

  /** From drawable folder: 'drawerhandler_transp' */
  public static final int drawerhandler_transp = 0x7f02001c;

  /** From drawable folder: 'gray_progress' */
  public static final int gray_progress = 0x7f02001d;

  /** From drawable folder: 'green_progress' */
  public static final int green_progress = 0x7f02001e;

  /** From drawable folder: 'group_indicator' */
  public static final int group_indicator = 0x7f02001f;

  /** From drawable folder: 'group_indicator_expanded' */
  public static final int group_indicator_expanded = 0x7f020020;

  /** From drawable folder: 'ic_launcher' */
  public static final int ic_launcher = 0x7f020043;

  /** From drawable folder: 'ic_next' */
  public static final int ic_next = 0x7f020044;

  /** From drawable folder: 'ic_prev' */
  public static final int ic_prev = 0x7f020045;

  /** From drawable folder: 'pattern1' */
  public static final int pattern1 = 0x7f02004d;

  /** From drawable folder: 'shape_button_ice' */
  public static final int shape_button_ice = 0x7f020052;

  /** From drawable folder: 'shape_button_ice_disabled' */
  public static final int shape_button_ice_disabled = 0x7f020053;

  /** From drawable folder: 'shape_button_ice_pressed' */
  public static final int shape_button_ice_pressed = 0x7f020054;

  /** From drawable folder: 'sliding_drawer_handle_bottom' */
  public static final int sliding_drawer_handle_bottom = 0x7f020055;
}
