package com.opensource.svgaplayer;

/**
 * 属性
 */
public final class SvgaImageViewStyleable {
    //透明抗锯齿
    public static final int SVGAImageView_antiAlias = 0;
    //自动开始播放
    public static final int SVGAImageView_autoPlay = 1;
    //动画停止后是否需要清除ui或保持最后显示的视觉静帧
    public static final int SVGAImageView_clearsAfterStop = 2;
    //fill模式
    public static final int SVGAImageView_fillMode = 3;
    //循环播放次数
    public static final int SVGAImageView_loopCount = 4;
    //动画资源
    public static final int SVGAImageView_source = 5;

    //声明属性数组
    public static final int[] SVGAImageView = {
            0x7f040071,//透明抗锯齿
            0x7f04007f,//自动开始播放
            0x7f0401dc,//动画停止后是否需要清除ui或保持最后显示的视觉静帧
            0x7f040358,//fill模式
            0x7f0404ab,//循环播放次数
            0x7f040690//动画资源
    };
}
