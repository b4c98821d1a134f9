// Stand-in for com.opensource.svgaplayer.proto.SpriteEntity of SVGAPlayer's file format classes
// (JitPack only): one sprite of an animation file, its image, its matte and its frames; absent
// fields are null.
package com.opensource.svgaplayer.proto;

import java.util.List;

public final class SpriteEntity {
    public final String imageKey;
    public final List<FrameEntity> frames;
    public final String matteKey;

    public SpriteEntity(String imageKey, List<FrameEntity> frames, String matteKey) {
        this.imageKey = imageKey;
        this.frames = frames;
        this.matteKey = matteKey;
    }
}
