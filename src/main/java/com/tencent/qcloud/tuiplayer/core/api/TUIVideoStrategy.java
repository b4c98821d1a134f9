/*
 * Holds playback settings as public fields with defaults, built through the nested Builder. Every
 * setter writes straight into one strategy instance that the Builder creates up front, and build
 * hands back that same instance. Because the constructor is package-private, code outside this
 * package gets a strategy only through the Builder. Repeated build calls on one Builder return the
 * same object, so setter calls made afterwards still change a strategy already handed out.
 * TUILayerManger reads the render mode when it registers a layer.
 */
package com.tencent.qcloud.tuiplayer.core.api;

import com.tencent.qcloud.tuiplayer.core.api.anno.TUIMediaTypeParam;
import com.tencent.qcloud.tuiplayer.core.api.anno.TUIRenderModeParam;

import java.util.HashMap;
import java.util.Map;

/**
 * 播放策略
 */
public class TUIVideoStrategy {

    /**
     * Builder is an auxiliary class that passes parameters when calling TUIVideoStrategy
     */
    public static class Builder {

        /**
         * The single strategy every setter mutates; it is created with the field defaults below,
         * so any setter left uncalled keeps its default.
         */
        private final TUIVideoStrategy mStrategy = new TUIVideoStrategy();

        /**
         * 选择画面适配、填充屏幕，默认为填充屏幕
         */
        public Builder setRenderMode(@TUIRenderModeParam int mode) {
            mStrategy.mRenderMode = mode;
            return this;
        }

        /**
         * 设置媒体资源类型
         */
        public Builder setMediaType(@TUIMediaTypeParam int type) {
            mStrategy.mMediaType = type;
            return this;
        }

        /**
         * 设置播放进度回调的间隔
         * 默认 500
         */
        public Builder setProgressInterval(int interval) {
            mStrategy.mProgressInterval = interval;
            return this;
        }

        /**
         * 设置预加载并发数，默认 3
         */
        public Builder setPreloadCount(int count) {
            mStrategy.mPreloadConcurrentCount = count;
            return this;
        }

        /**
         * 设置预加载合适资源的缓冲区大小
         * 单位：MB，默认：1MB
         */
        public Builder setPreLoadBufferSize(float size) {
            mStrategy.mPreloadBufferSizeInMB = size;
            return this;
        }

        /**
         * 设置视频优先的质量
         */
        public Builder setPreferredResolution(long resolution) {
            mStrategy.mPreferredResolution = resolution;
            return this;
        }

        /**
         * 设置首次播放之前是否已经预加载过
         */
        public Builder setIsPreVideoResume(boolean isPreVideoResume) {
            mStrategy.mIsPreVideoResume = isPreVideoResume;
            return this;
        }

        /**
         * 自适应码率开关
         */
        public Builder enableAutoBitrate(boolean isAutoAdjust) {
            mStrategy.mEnableAutoBitrate = isAutoAdjust;
            return this;
        }

        /**
         * Replaces rather than merges: the map is cleared first, entries from extInfo are copied
         * in, and null leaves it empty; the value objects themselves are shared by reference, not
         * copied.
         */
        public Builder setExtInfo(Map<String, Object> extInfo) {
            mStrategy.mExtInfoMap.clear();
            if (extInfo != null) {
                mStrategy.mExtInfoMap.putAll(extInfo);
            }
            return this;
        }

        public TUIVideoStrategy build() {
            return this.mStrategy;
        }

    }

    /**
     * mRenderMode and mMediaType have no initializer, so they start at 0, which TUIConstants
     * defines as FULL_FILL_SCREEN and AUTO respectively.
     */
    @TUIRenderModeParam
    public int mRenderMode;
    @TUIMediaTypeParam
    public int mMediaType;
    public int mProgressInterval                    = 500;
    public int mPreloadConcurrentCount              = 3;
    public float mPreloadBufferSizeInMB             = 1f;
    /**
     * The default is the product 720 * 1280 = 921600, a single number rather than a width and
     * height pair.
     */
    public long mPreferredResolution                = 720 * 1280;
    public boolean mIsPreVideoResume                = false;
    public boolean mEnableAutoBitrate               = false;
    public final Map<String, Object> mExtInfoMap    = new HashMap<>();
    /**
     * Defaults to 10 * 1000 = 10000; no Builder setter writes this field, so it changes only by
     * assigning the public field directly.
     */
    public long mPreloadPlayDelayTime               = 10 * 1000;

    TUIVideoStrategy() {

    }

}
