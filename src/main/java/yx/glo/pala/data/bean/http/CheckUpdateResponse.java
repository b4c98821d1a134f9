/*
 * Reply whose data describes an update check: current and newest version strings, an update
 * message and url, plus the ints updateType, layer and islive. No comparison or decision happens
 * here; every getter returns its field exactly as stored.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

public class CheckUpdateResponse extends HttpBaseResponse {
    private CheckUpdateBean data;

    public CheckUpdateBean getData() {
        return data;
    }

    public void setData(CheckUpdateBean data) {
        this.data = data;
    }

    public class CheckUpdateBean {
        /**
         * Versions are kept as strings, so any ordering has to be worked out elsewhere. A plain
         * String.compareTo would put "1.10" before "1.9", because '1' sorts before '9'.
         */
        private String currentVersion;
        private int islive;
        private int layer;
        private String newestVersion;
        private String updateMessage;
        /**
         * updateType, layer and islive default to 0 when unset, so a 0 cannot be told apart from a
         * missing value at this level.
         */
        private int updateType;
        private String updateUrl;

        public String getCurrentVersion() {
            return currentVersion;
        }

        public int getIslive() {
            return islive;
        }

        public int getLayer() {
            return layer;
        }

        public String getNewestVersion() {
            return newestVersion;
        }

        public String getUpdateMessage() {
            return updateMessage;
        }

        public int getUpdateType() {
            return updateType;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }

        public void setCurrentVersion(String currentVersion) {
            this.currentVersion = currentVersion;
        }

        public void setIslive(int islive) {
            this.islive = islive;
        }

        public void setLayer(int layer) {
            this.layer = layer;
        }

        public void setNewestVersion(String newestVersion) {
            this.newestVersion = newestVersion;
        }

        public void setUpdateMessage(String updateMessage) {
            this.updateMessage = updateMessage;
        }

        public void setUpdateType(int updateType) {
            this.updateType = updateType;
        }

        public void setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
        }
    }
}
