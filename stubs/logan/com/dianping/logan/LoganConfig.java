/*
 * Stand-in for Logan (com.dianping.android.sdk:logan, not served here): LoganConfig and its
 * Builder (e = encrypt key, d = encrypt iv, b = cache path, g = log path, c = days kept,
 * f = largest file size).
 */
package com.dianping.logan;

public class LoganConfig {
    final String cachePath;
    final String path;
    final byte[] encryptKey;
    final byte[] encryptIv;
    final long day;
    final long maxFile;

    LoganConfig(Builder builder) {
        cachePath = builder.cachePath;
        path = builder.path;
        encryptKey = builder.encryptKey;
        encryptIv = builder.encryptIv;
        day = builder.day;
        maxFile = builder.maxFile;
    }

    public static class Builder {
        String cachePath;
        String path;
        byte[] encryptKey;
        byte[] encryptIv;
        long day = 7;
        long maxFile = 10 * 1024 * 1024;

        public Builder e(byte[] encryptKey) {
            this.encryptKey = encryptKey;
            return this;
        }

        public Builder d(byte[] encryptIv) {
            this.encryptIv = encryptIv;
            return this;
        }

        public Builder b(String cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        public Builder g(String path) {
            this.path = path;
            return this;
        }

        public Builder c(long day) {
            this.day = day;
            return this;
        }

        public Builder f(long maxFile) {
            this.maxFile = maxFile;
            return this;
        }

        public LoganConfig build() {
            return new LoganConfig(this);
        }
    }
}
