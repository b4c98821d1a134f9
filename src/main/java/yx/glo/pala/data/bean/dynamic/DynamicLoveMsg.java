/*
 * Holds the fields of one dynamic message: user ids and names, avatar, text, an image list, a
 * video, level, type, category and time. It returns a constant item type so BaseQuickAdapter
 * multi-type lists can place it, and it is Serializable so it can be written as one object. Beyond
 * that it is only fields with getters and setters; nothing here checks or converts values.
 */
package yx.glo.pala.data.bean.dynamic;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class DynamicLoveMsg implements MultiItemEntity, Serializable
{
     private String appface; //用户头像
     private String category; //分类
     private Integer comment_id; //评论id
     private String content; //内容
     private Integer dynamic_id; //动态id
     private String from_nickname; //用户昵称
     private String from_uid; //用户id
     private List<DynamicImg> imgs; //多张图片
     /**
      * Primitive ints, so an absent value reads as 0, while the Integer ids and level read as null
      * instead.
      */
     private int is_can_greet; //是否可以打招呼
     private Integer level; //等级
     private int mes_type; //消息类型
     private String sex; //性别
     private String time; //时间
     private String type; //类型
     private String uid; //用户id
     private String uname; //用户名字
     private DynamicImg video; //视频

     /**
      * Returns 1 for every instance, whatever mes_type or type hold, so a multi-type adapter binds
      * all of these with the layout registered for type 1.
      */
     @Override
     public int getItemType()
     {
          return 1;
     }

     public String getAppface()
     {
          return appface;
     }

     public String getCategory()
     {
          return category;
     }

     /**
      * May return null; assigning it to an int unboxes it and throws NullPointerException.
      */
     public Integer getComment_id()
     {
          return comment_id;
     }

     public String getContent()
     {
          return content;
     }

     public Integer getDynamic_id()
     {
          return dynamic_id;
     }

     public String getFrom_nickname()
     {
          return from_nickname;
     }

     public String getFrom_uid()
     {
          return from_uid;
     }

     public List<DynamicImg> getImgs()
     {
          return imgs;
     }

     /**
      * Reads 0 when never set.
      */
     public int getIs_can_greet()
     {
          return is_can_greet;
     }

     /**
      * Like the Integer id getters, this can return null.
      */
     public Integer getLevel()
     {
          return level;
     }

     public int getMes_type()
     {
          return mes_type;
     }

     public String getSex()
     {
          return sex;
     }

     public String getTime()
     {
          return time;
     }

     public String getType()
     {
          return type;
     }

     public String getUid()
     {
          return uid;
     }

     public String getUname()
     {
          return uname;
     }

     /**
      * The video is held as a DynamicImg, the same type as the entries of the image list.
      */
     public DynamicImg getVideo()
     {
          return video;
     }

     public void setAppface(String appface)
     {
          this.appface = appface;
     }

     public void setCategory(String category)
     {
          this.category = category;
     }

     public void setComment_id(Integer comment_id)
     {
          this.comment_id = comment_id;
     }

     public void setContent(String content)
     {
          this.content = content;
     }

     public void setDynamic_id(Integer dynamic_id)
     {
          this.dynamic_id = dynamic_id;
     }

     public void setFrom_nickname(String from_nickname)
     {
          this.from_nickname = from_nickname;
     }

     public void setFrom_uid(String from_uid)
     {
          this.from_uid = from_uid;
     }

     /**
      * Stores the caller's list itself, not a copy, so later changes to that list show up through
      * getImgs.
      */
     public void setImgs(List<DynamicImg> imgs)
     {
          this.imgs = imgs;
     }

     public void setIs_can_greet(int is_can_greet)
     {
          this.is_can_greet = is_can_greet;
     }

     public void setLevel(Integer level)
     {
          this.level = level;
     }

     public void setMes_type(int mes_type)
     {
          this.mes_type = mes_type;
     }

     public void setSex(String sex)
     {
          this.sex = sex;
     }

     public void setTime(String time)
     {
          this.time = time;
     }

     public void setType(String type)
     {
          this.type = type;
     }

     public void setUid(String uid)
     {
          this.uid = uid;
     }

     public void setUname(String uname)
     {
          this.uname = uname;
     }

     public void setVideo(DynamicImg video)
     {
          this.video = video;
     }
}
