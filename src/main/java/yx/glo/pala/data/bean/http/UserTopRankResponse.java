/*
 * Wraps a ranking response whose data holds weekList, a list of UserInfo. Both the wrapper and the
 * non-static UserTopRank just store and return what they are given, so an absent list is null.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.UserInfo;

public class UserTopRankResponse extends HttpBaseResponse
{
     private UserTopRank data;

     public UserTopRank getData()
     {
          return data;
     }

     public void setData(UserTopRank data)
     {
          this.data = data;
     }

     public class UserTopRank
     {
          private List<UserInfo> weekList;

          public List<UserInfo> getWeekList()
          {
               return weekList;
          }

          public void setWeekList(List<UserInfo> weekList)
          {
               this.weekList = weekList;
          }
     }
}
