package yx.glo.pala.data.bean.http.dynamic;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the short video feed: one page of users, each with the cover and address of
 * their home page video.
 */
public class MatchVShowResponse extends HttpBaseResponse {

    private List<VSHowUserInfo> data;

    public List<VSHowUserInfo> getData() {
        return data;
    }

    public void setData(List<VSHowUserInfo> data) {
        this.data = data;
    }

    public static class VSHowUserInfo implements Serializable {

        private String nickname;
        private String homepage_post;//封面地址
        private String homepage_video;//视频地址

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHomepage_post() {
            return homepage_post;
        }

        public void setHomepage_post(String homepage_post) {
            this.homepage_post = homepage_post;
        }

        public String getHomepage_video() {
            return homepage_video;
        }

        public void setHomepage_video(String homepage_video) {
            this.homepage_video = homepage_video;
        }
    }
}
