/*
 * Wraps the data of a video room lookup: room id and RTMP address, a close flag with its reason
 * text, a free event flag with its URL, an overlay image and tip text, and sex as an int. It is
 * only fields with accessors, and nothing here ties a flag to its text.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;

public class VideoPaGetResponse extends HttpBaseResponse
{
     private VideoPaGet data;

     public VideoPaGet getData()
     {
          return data;
     }

     public void setData(VideoPaGet data)
     {
          this.data = data;
     }

     /**
      * Non-static, so each instance is tied to an enclosing VideoPaGetResponse.
      */
     public class VideoPaGet implements Serializable
     {
          private String close_reason;
          /**
           * free_event and isClose are ints, so absent values read as 0, while the matching
           * free_event_url and close_reason read as null.
           */
          private int free_event;
          private String free_event_url;
          private int isClose;
          private String layer_img;
          private String layer_tips;
          private String roomid;
          private String rtmp;
          /**
           * Held as an int here, while DynamicLoveMsg and MatchMissionData keep sex as a String.
           */
          private int sex;

          public String getClose_reason()
          {
               return close_reason;
          }

          public int getFree_event()
          {
               return free_event;
          }

          public String getFree_event_url()
          {
               return free_event_url;
          }

          /**
           * Returns the stored int without mapping it to a boolean, so callers decide which values
           * mean closed.
           */
          public int getIsClose()
          {
               return isClose;
          }

          public String getLayer_img()
          {
               return layer_img;
          }

          public String getLayer_tips()
          {
               return layer_tips;
          }

          public String getRoomid()
          {
               return roomid;
          }

          public String getRtmp()
          {
               return rtmp;
          }

          public int getSex()
          {
               return sex;
          }

          public void setClose_reason(String close_reason)
          {
               this.close_reason = close_reason;
          }

          public void setFree_event(int free_event)
          {
               this.free_event = free_event;
          }

          public void setFree_event_url(String free_event_url)
          {
               this.free_event_url = free_event_url;
          }

          public void setIsClose(int isClose)
          {
               this.isClose = isClose;
          }

          public void setLayer_img(String layer_img)
          {
               this.layer_img = layer_img;
          }

          public void setLayer_tips(String layer_tips)
          {
               this.layer_tips = layer_tips;
          }

          public void setRoomid(String roomid)
          {
               this.roomid = roomid;
          }

          public void setRtmp(String rtmp)
          {
               this.rtmp = rtmp;
          }

          public void setSex(int sex)
          {
               this.sex = sex;
          }
     }
}
