package de.fenlelor.apputils;

/** Wrapper class for storing all declare-styleable element ids. */
public final class StyleableIds 
{

  /** 'ExpandablePanel_animationDuration' styleable attribute */
  public static final int ExpandablePanel_animationDuration = 5;

  /** 'ExpandablePanel_collapsedHeight' styleable attribute */
  public static final int ExpandablePanel_collapsedHeight = 4;

  /** 'ExpandablePanel_contents' styleable attribute */
  public static final int ExpandablePanel_contents = 1;

  /** 'ExpandablePanel_handles' styleable attribute */
  public static final int ExpandablePanel_handles = 0;

  /** 'ExpandablePanel_isviewgroup' styleable attribute */
  public static final int ExpandablePanel_isviewgroup = 3;

  /** 'ExpandablePanel_viewgroup' styleable attribute */
  public static final int ExpandablePanel_viewgroup = 2;

  /** 'ExpandablePanel' styleable-group */
  public static final int[] ExpandablePanel={ 0x7f010018
    , 0x7f010019
    , 0x7f01001a
    , 0x7f01001b
    , 0x7f01001c
    , 0x7f01001d
  };

  /** 'MultiDirectionSlidingDrawer_allowSingleTap' styleable attribute */
  public static final int MultiDirectionSlidingDrawer_allowSingleTap = 5;

  /** 'MultiDirectionSlidingDrawer_animateOnClick' styleable attribute */
  public static final int MultiDirectionSlidingDrawer_animateOnClick = 6;

  /** 'MultiDirectionSlidingDrawer_bottomOffset' styleable attribute */
  public static final int MultiDirectionSlidingDrawer_bottomOffset = 3;

  /** 'MultiDirectionSlidingDrawer_content' styleable attribute */
  public static final int MultiDirectionSlidingDrawer_content = 2;

  /** 'MultiDirectionSlidingDrawer_direction' styleable attribute */
  public static final int MultiDirectionSlidingDrawer_direction = 0;

  /** 'MultiDirectionSlidingDrawer_handle' styleable attribute */
  public static final int MultiDirectionSlidingDrawer_handle = 1;

  /** 'MultiDirectionSlidingDrawer_topOffset' styleable attribute */
  public static final int MultiDirectionSlidingDrawer_topOffset = 4;

  /** 'MultiDirectionSlidingDrawer' styleable-group */
  public static final int[] MultiDirectionSlidingDrawer={ 0x7f01000e
    , 0x7f01000f
    , 0x7f010010
    , 0x7f010011
    , 0x7f010012
    , 0x7f010013
    , 0x7f010014
  };

  /** 'TextProgressBar_text' styleable attribute */
  public static final int TextProgressBar_text = 0;

  /** 'TextProgressBar_textColor' styleable attribute */
  public static final int TextProgressBar_textColor = 1;

  /** 'TextProgressBar_textSize' styleable attribute */
  public static final int TextProgressBar_textSize = 2;

  /** 'TextProgressBar' styleable-group */
  public static final int[] TextProgressBar={ 0x7f010015
    , 0x7f010016
    , 0x7f010017
  };


}
