/*
 * Pairs attribute id arrays with index constants into them. Each int named Array_Attr is a
 * position in Array, and for every array those constants cover each position exactly once. The
 * indices are listed by name, not by position, so look them up by name; for example,
 * Meter_MeterBgColor is 0, which selects Meter[0]. Together the eight arrays hold 71 distinct
 * consecutive ids, 2130772174 to 2130772244, with no gaps or overlaps. If an id is inserted into
 * or removed from an array, every index after it must change as well.
 */
package com.symero.res;

public final class StyleableIds {

    /**
     * Eleven consecutive ids. The ArcBar_ indices run 0 to 10; for example, ArcBar_ArcColor is 1,
     * so ArcBar[1] is 2130772175.
     */
    public static final int[] ArcBar = {
        2130772174, 2130772175, 2130772176, 2130772177,
        2130772178, 2130772179, 2130772180, 2130772181,
        2130772182, 2130772183, 2130772184
    };
    public static final int ArcBar_ArcBarValueColor = 2;
    public static final int ArcBar_ArcBarValueTextSize = 6;
    public static final int ArcBar_ArcBottomColor = 0;
    public static final int ArcBar_ArcBottomStrokeWidth = 4;
    public static final int ArcBar_ArcColor = 1;
    public static final int ArcBar_ArcMaxValue = 8;
    public static final int ArcBar_ArcMinValue = 9;
    public static final int ArcBar_ArcStrokeWidth = 5;
    public static final int ArcBar_ArcTip = 10;
    public static final int ArcBar_ArcTipColor = 3;
    public static final int ArcBar_ArcTipTextSize = 7;
    /**
     * Thirteen consecutive ids, indexed 0 to 12. For example, CircleBar_TextTipColor is 2, which
     * gives CircleBar[2], 2130772187.
     */
    public static final int[] CircleBar = {
        2130772185, 2130772186, 2130772187, 2130772188,
        2130772189, 2130772190, 2130772191, 2130772192,
        2130772193, 2130772194, 2130772195, 2130772196,
        2130772197
    };
    public static final int CircleBar_CircleBottomColor = 0;
    public static final int CircleBar_CircleBottomStorkeWidth = 4;
    public static final int CircleBar_CircleColor = 1;
    public static final int CircleBar_CircleMaxValue = 6;
    public static final int CircleBar_CircleStorkeWidth = 5;
    public static final int CircleBar_TextTip = 7;
    public static final int CircleBar_TextTipColor = 2;
    public static final int CircleBar_TextTipSize = 9;
    public static final int CircleBar_TextTitle = 11;
    public static final int CircleBar_TextTitleColor = 10;
    public static final int CircleBar_TextTitleSize = 12;
    public static final int CircleBar_TextValueColor = 3;
    public static final int CircleBar_TextValueSize = 8;
    /**
     * Twelve consecutive ids, indexed 0 to 11. For example, Meter_PointerColor is 9, which gives
     * Meter[9], 2130772242.
     */
    public static final int[] Meter = {
        2130772233, 2130772234, 2130772235, 2130772236,
        2130772237, 2130772238, 2130772239, 2130772240,
        2130772241, 2130772242, 2130772243, 2130772244
    };
    public static final int Meter_CenterFillColor = 6;
    public static final int Meter_GraduationColor = 7;
    public static final int Meter_GraduationValueColor = 8;
    public static final int Meter_InnerArcColor = 3;
    public static final int Meter_InnerStorkWidth = 4;
    public static final int Meter_LittleCircleFillColor = 5;
    public static final int Meter_MeterBgColor = 0;
    public static final int Meter_MeterUnit = 11;
    public static final int Meter_MeterValueColor = 10;
    public static final int Meter_OutterArcColor = 1;
    public static final int Meter_OutterArcStorkWidth = 2;
    public static final int Meter_PointerColor = 9;
    /**
     * Seven consecutive ids, indexed 0 to 6. For example, TextDouble_tip_icon is 6, which gives
     * TextDouble[6], 2130772232.
     */
    public static final int[] TextDouble = {
        2130772226, 2130772227, 2130772228, 2130772229,
        2130772230, 2130772231, 2130772232
    };
    public static final int TextDouble_tip = 1;
    public static final int TextDouble_tip_color = 0;
    public static final int TextDouble_tip_icon = 6;
    public static final int TextDouble_tip_size = 2;
    public static final int TextDouble_value = 4;
    public static final int TextDouble_value_color = 3;
    public static final int TextDouble_value_size = 5;
    /**
     * Eight consecutive ids, indexed by the TextImageButton_Btn constants below it. For example,
     * TextImageButton_BtnImg is 7, which gives 2130772219.
     */
    public static final int[] TextImageButton = {
        2130772212, 2130772213, 2130772214, 2130772215,
        2130772216, 2130772217, 2130772218, 2130772219
    };
    /**
     * These six constants index the TextImageButton_A array declared just after them, not the
     * TextImageButton array above.
     */
    public static final int TextImageButton_A_BtnBackgroud_A = 0;
    public static final int TextImageButton_A_BtnOffImg_A = 4;
    public static final int TextImageButton_A_BtnOnImg_A = 5;
    public static final int TextImageButton_A_BtnTitleColor_A = 2;
    public static final int TextImageButton_A_BtnTitleSize_A = 3;
    public static final int TextImageButton_A_BtnTitle_A = 1;
    /**
     * Six consecutive ids, indexed 0 to 5. For example, TextImageButton_A_BtnOnImg_A is 5, which
     * gives 2130772225.
     */
    public static final int[] TextImageButton_A = {
        2130772220, 2130772221, 2130772222, 2130772223,
        2130772224, 2130772225
    };
    /**
     * These eight constants index the TextImageButton array declared above, not TextImageButton_A.
     */
    public static final int TextImageButton_BtnBackgroud = 0;
    public static final int TextImageButton_BtnImg = 7;
    public static final int TextImageButton_BtnNew = 4;
    public static final int TextImageButton_BtnNewColor = 5;
    public static final int TextImageButton_BtnNewSize = 6;
    public static final int TextImageButton_BtnTitle = 1;
    public static final int TextImageButton_BtnTitleColor = 2;
    public static final int TextImageButton_BtnTitleSize = 3;

    /**
     * Seven consecutive ids, indexed 0 to 6. For example, tableshowview_AxisWidth is 0, which
     * gives 2130772205, and tableshowview_TableBackColor is 6, which gives 2130772211.
     */
    public static final int[] tableshowview = {
        2130772205, 2130772206, 2130772207, 2130772208,
        2130772209, 2130772210, 2130772211
    };
    public static final int tableshowview_AxisColor = 1;
    public static final int tableshowview_AxisValueColor = 5;
    public static final int tableshowview_AxisVlaueSize = 4;
    public static final int tableshowview_AxisWidth = 0;
    public static final int tableshowview_DataLineColor = 3;
    public static final int tableshowview_DataLineWidth = 2;
    public static final int tableshowview_TableBackColor = 6;
    /**
     * Seven consecutive ids, indexed 0 to 6. For example, wavePorterduffxfermode_WaveTextTipSize
     * is 6, which gives 2130772204.
     */
    public static final int[] wavePorterduffxfermode = {
        2130772198, 2130772199, 2130772200, 2130772201,
        2130772202, 2130772203, 2130772204
    };
    public static final int wavePorterduffxfermode_InArcColor = 2;
    public static final int wavePorterduffxfermode_OutArcColor = 1;
    public static final int wavePorterduffxfermode_OutArcStrokeWidth = 0;
    public static final int wavePorterduffxfermode_WaveMaxValue = 3;
    public static final int wavePorterduffxfermode_WaveTextTip = 4;
    public static final int wavePorterduffxfermode_WaveTextTipSize = 6;
    public static final int wavePorterduffxfermode_WaveTextValueSize = 5;
}
