/*
 * Wraps the data of a video room response: a room id and name, an RTMP address and a token, all
 * held as strings and returned exactly as set.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

public class VideoPaApplyResponse extends HttpBaseResponse
{
     private VideoPaApply data;

     public VideoPaApply getData()
     {
          return data;
     }

     public void setData(VideoPaApply data)
     {
          this.data = data;
     }

     /**
      * Non-static, so each instance needs an enclosing VideoPaApplyResponse.
      */
     public class VideoPaApply
     {
          private String roomid;
          private String roomname;
          /**
           * Stored as text; nothing here checks that it is a well-formed RTMP URL.
           */
          private String rtmp;
          /**
           * Null when never set; the class adds no expiry or format handling.
           */
          private String token;

          public String getRoomid()
          {
               return roomid;
          }

          public String getRoomname()
          {
               return roomname;
          }

          public String getRtmp()
          {
               return rtmp;
          }

          public String getToken()
          {
               return token;
          }

          public void setRoomid(String roomid)
          {
               this.roomid = roomid;
          }

          public void setRoomname(String roomname)
          {
               this.roomname = roomname;
          }

          public void setRtmp(String rtmp)
          {
               this.rtmp = rtmp;
          }

          public void setToken(String token)
          {
               this.token = token;
          }
     }
}
