/*
 * Carries a user's photos. UserPhotoData pairs a maxCount with an ArrayList of UserPhoto entries,
 * each of which has an img_url, a key, a numeric pid and a timeline string.
 */
package yx.glo.pala.data.bean.http.my;

import com.mt.http.bean.HttpBaseResponse;

import java.util.ArrayList;

public class UserPhotoResponse extends HttpBaseResponse {

    private UserPhotoData data;

    public UserPhotoData getData() {
        return data;
    }

    public void setData(UserPhotoData data) {
        this.data = data;
    }

    /**
     * Inner class tied to a UserPhotoResponse instance, unlike the static UserPhoto.
     */
    public class UserPhotoData {
        /**
         * Stored apart from the list; nothing here keeps the size of photo at or below it.
         */
        private int maxCount;

        private ArrayList<UserPhoto> photo;

        public int getMaxCount() {
            return maxCount;
        }

        /**
         * Returns the stored list itself, so changes a caller makes show up in this object; null
         * if never set.
         */
        public ArrayList<UserPhoto> getPhoto() {
            return photo;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        public void setPhoto(ArrayList<UserPhoto> photo) {
            this.photo = photo;
        }
    }

    public static class UserPhoto {
        private String img_url;
        private String key;
        private int pid;
        private String timeline;

        public String getImg_url() {
            return img_url;
        }

        public String getKey() {
            return key;
        }

        public int getPid() {
            return pid;
        }

        public String getTimeline() {
            return timeline;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setTimeline(String timeline) {
            this.timeline = timeline;
        }
    }
}
