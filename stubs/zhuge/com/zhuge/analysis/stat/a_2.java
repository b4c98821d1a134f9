/*
 * Stand-in for the Zhuge analytics SDK (com.zhuge.analysis, not served here): its init config, as
 * the app's build names it (a_2), made by the builder a_3 (g = app key, f = channel, h = build).
 */
package com.zhuge.analysis.stat;

public class a_2 {
    final String appKey;
    final String channel;

    a_2(String appKey, String channel) {
        this.appKey = appKey;
        this.channel = channel;
    }

    public static class a_3 {
        private String appKey;
        private String channel;

        public a_3 g(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public a_3 f(String channel) {
            this.channel = channel;
            return this;
        }

        public a_2 h() {
            return new a_2(appKey, channel);
        }
    }
}
