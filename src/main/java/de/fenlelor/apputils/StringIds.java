package de.fenlelor.apputils;

/** Wrapper class for storing all string resource ids */
public final class StringIds {

  /** 'app_name' (String) */
  public static final int app_name = 0x7f060015;

  /** 'label_dummy_replaced' (String) */
  public static final int label_dummy_replaced = 0x7f060017;

  /** 'dialog_yesno_headline' (String) */
  public static final int dialog_yesno_headline = 0x7f060018;
  
  /** 'dialog_button_save' (String) */
  public static final int dialog_button_save = 0x7f06001a;
  
  /** 'dialog_button_cancel' (String) */
  public static final int dialog_button_cancel = 0x7f06001b;

  /** 'dialog_button_close' (String) */
  public static final int dialog_button_close = 0x7f06001c;

  /** 'dialog_button_yes' (String) */
  public static final int dialog_button_yes = 0x7f06001d;

  /** 'dialog_button_no' (String) */
  public static final int dialog_button_no = 0x7f06001e;

  /** 'dialog_button_ok' (String) */
  public static final int dialog_button_ok = 0x7f06001f;

  /** 'dialog_tip_title' (String) */
  public static final int dialog_tip_title = 0x7f060020;

  /** 'dialog_tip_ausblenden' (String) */
  public static final int dialog_tip_ausblenden = 0x7f060021;

  /** 'dialog_button_prev' (String) */
  public static final int dialog_button_prev = 0x7f060022;

  /** 'dialog_button_next' (String) */
  public static final int dialog_button_next = 0x7f060023;

  /** 'title_activity_webview' (String) */
  public static final int title_activity_webview = 0x7f060016;

  /** 'dialog_wait' (String) */
  public static final int dialog_wait=0x7f060019;

  /** 'month_jan' (String) */
  public static final int month_jan=0x7f060024;
  
  /** 'month_feb' (String) */
  public static final int month_feb=0x7f060025;
  
  /** 'month_mar' (String) */
  public static final int month_mar=0x7f060026;
  
  /** 'month_apr' (String) */
  public static final int month_apr=0x7f060027;
  
  /** 'month_mai' (String) */
  public static final int month_mai=0x7f060028;
  
  /** 'month_jun' (String) */
  public static final int month_jun=0x7f060029;
  
  /** 'month_jul' (String) */
  public static final int month_jul=0x7f06002a;
  
  /** 'month_aug' (String) */
  public static final int month_aug=0x7f06002b;
  
  /** 'month_sep' (String) */
  public static final int month_sep=0x7f06002c;
  
  /** 'month_oct' (String) */
  public static final int month_oct=0x7f06002d;
  
  /** 'month_nov' (String) */
  public static final int month_nov=0x7f06002e;
  
  /** 'month_dec' (String) */
  public static final int month_dec=0x7f06002f;

}
