// Stand-in for com.opensource.svgaplayer.proto.FrameEntity of SVGAPlayer's file format classes
// (JitPack only): one frame of a sprite. The stand-in parser reads no frame contents.
package com.opensource.svgaplayer.proto;

public final class FrameEntity {
}
