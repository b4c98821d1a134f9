/*
 * Wraps a profile response whose data carries a UserInfo together with fans, follow, rank and
 * video counts and a list of RankUserInfo entries.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.ArrayList;

import yx.glo.pala.data.bean.UserInfo;

public class UserInfoResponse extends HttpBaseResponse
{
     private UserInfoData data;

     public UserInfoData getData()
     {
          return data;
     }

     public void setData(UserInfoData data)
     {
          this.data = data;
     }

     /**
      * Non-static, so each instance is tied to an enclosing UserInfoResponse.
      */
     public class UserInfoData
     {
          /**
           * The counts are ints, so each reads 0 when absent rather than null.
           */
          private int fans_num;
          private int follow_num;
          private int rank_num;
          private UserInfo userinfo;
          private int video_num;
          private ArrayList<UserInfo.RankUserInfo> rank_userinfo;

          public int getFans_num()
          {
               return fans_num;
          }

          public int getFollow_num()
          {
               return follow_num;
          }

          public int getRank_num()
          {
               return rank_num;
          }

          /**
           * Null when the response carried no userinfo, so callers must check before use.
           */
          public UserInfo getUserinfo()
          {
               return userinfo;
          }

          public int getVideo_num()
          {
               return video_num;
          }

          public void setFans_num(int fans_num)
          {
               this.fans_num = fans_num;
          }

          public void setFollow_num(int follow_num)
          {
               this.follow_num = follow_num;
          }

          public void setRank_num(int rank_num)
          {
               this.rank_num = rank_num;
          }

          /**
           * Stores the given object itself, so later changes to it show through getUserinfo.
           */
          public void setUserinfo(UserInfo userinfo)
          {
               this.userinfo = userinfo;
          }

          public void setVideo_num(int video_num)
          {
               this.video_num = video_num;
          }

     }
}
