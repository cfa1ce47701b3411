/*
 * Integer view-element id constants, read wherever code looks views up by id. The class holds only
 * these static final fields and has no methods or state.
 */
package de.fenlelor.apputils;

/** Wrapper class for storing all view element ids. */
public final class ViewIds 
{

  /**
   * The four direction names are grouped together, as are the tip-dialog controls and yes/no
   * buttons below; the values are not in numeric order.
   */
  public static final int bottomToTop = 0x7f0a0005;

  public static final int leftToRight = 0x7f0a0006;

  public static final int rightToLeft = 0x7f0a0007;

  public static final int topToBottom = 0x7f0a0008;

  public static final int dialog_rating_headline = 0x7f0a009b;

  public static final int linearLayout2 = 0x7f0a0091;

  public static final int scrollView1 = 0x7f0a001a;

  public static final int settings_releasenotes = 0x7f0a0073;

  public static final int dialog_tip_dailytip=0x7f0a00a3;
  
  public static final int dialog_tip_prev=0x7f0a00a4;
  
  public static final int dialog_tip_next=0x7f0a00a6;
  
  public static final int dialog_tip_close=0x7f0a00a5;

  /**
   * Ids of the two buttons in a yes/no dialog.
   */
  public static final int yes_button=0x7f0a00a7;

  public static final int no_button=0x7f0a00a8;
  
  
}
