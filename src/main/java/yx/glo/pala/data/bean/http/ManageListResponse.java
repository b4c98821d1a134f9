/*
 * Models a response whose data holds a list of managers and an int cap, where each ManagerInfo is
 * a UserInfo plus a seconds count. Both nested classes are non-static, so their instances need an
 * enclosing response.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.UserInfo;

public class ManageListResponse extends HttpBaseResponse
{
     private ManageData data;

     public ManageData getData()
     {
          return data;
     }

     public void setData(ManageData data)
     {
          this.data = data;
     }

     public class ManageData
     {
          /**
           * Primitive, so it reads 0 when absent; nothing here compares it with the list size.
           */
          private int maxManageNum;
          private List<ManagerInfo> list;

          public List<ManagerInfo> getList()
          {
               return list;
          }

          public int getMaxManageNum()
          {
               return maxManageNum;
          }

          public void setList(List<ManagerInfo> list)
          {
               this.list = list;
          }

          public void setMaxManageNum(int maxManageNum)
          {
               this.maxManageNum = maxManageNum;
          }
     }

     public class ManagerInfo extends UserInfo
     {
          /**
           * Also reads 0 when never set.
           */
          private int seconds;

          public int getSeconds()
          {
               return seconds;
          }

          public void setSeconds(int seconds)
          {
               this.seconds = seconds;
          }
     }
}
