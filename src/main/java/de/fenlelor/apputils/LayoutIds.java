package de.fenlelor.apputils;

/** Wrapper class for storing all layout ids. */
public final class LayoutIds {

  /** Layout 'activity_webview' */
  public static final int activity_webview = 0x7f030015;
  
  /** id for dialogs that show tips **/
  public static final int dialog_tipps=0x7f03001a;
  
  /** id for dialogs that one can choose yes or no. **/
  public static final int dialog_yesno=0x7f03001b;

}
