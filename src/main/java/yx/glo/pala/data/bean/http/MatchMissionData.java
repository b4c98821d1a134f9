/*
 * Plain Serializable holder for one match record: two sides' ids and avatars, a price amount and
 * text, income, friend level, several int flags, and bean, coin and gold balances. It has no
 * logic; every getter returns its field as last set, and any int reads as 0 and any String as null
 * when never set.
 */
package yx.glo.pala.data.bean.http;

import java.io.Serializable;

public class MatchMissionData implements Serializable
{
     private int bean;

     /**
      * boy_uid is a String while girl_uid below is an int, so the two ids need conversion before
      * they can be compared.
      */
     private String boy_uid;
     private String chat_from;
     private String fappface;

     private String tappface;
     private String rt_id;
     private int friendlevel;
     private int income;

     private int fromMatch;
     private int girl_uid;
     /**
      * These flag fields are plain ints with no range check, so any value, not just 0 or 1, is
      * stored as given.
      */
     private int huangup_immedia_flg;
     private int illegal;

     /**
      * price and price_txt are set independently, so nothing keeps the text in step with the
      * number.
      */
     private int price;
     private String price_txt;
     private int reflext_coin_flg;
     private int type;

     /**
      * The leading underscores are part of the names, so the accessors are get_sex, set_sex and so
      * on.
      */
     private String _sex;
     private String _hangup_msg;

     /**
      * Held as int here, whereas UserWalletResponse.UserWallet keeps same-named values as Long;
      * copying one into these needs a narrowing conversion, which loses values above 2147483647.
      */
     private int _mybean;
     private int _mycoin;
     private int _mygold;

     public int getBean()
     {
          return bean;
     }

     public String getBoy_uid()
     {
          return boy_uid;
     }

     public String getChat_from()
     {
          return chat_from;
     }

     public String getFappface()
     {
          return fappface;
     }

     public int getFriendlevel()
     {
          return friendlevel;
     }

     public int getFromMatch()
     {
          return fromMatch;
     }

     /**
      * Returns 0, not null, when unset, unlike the String boy_uid.
      */
     public int getGirl_uid()
     {
          return girl_uid;
     }

     public int getHuangup_immedia_flg()
     {
          return huangup_immedia_flg;
     }

     public int getIllegal()
     {
          return illegal;
     }

     public int getIncome()
     {
          return income;
     }

     public int getPrice()
     {
          return price;
     }

     public String getPrice_txt()
     {
          return price_txt;
     }

     public int getReflext_coin_flg()
     {
          return reflext_coin_flg;
     }

     public String getRt_id()
     {
          return rt_id;
     }

     public String getTappface()
     {
          return tappface;
     }

     public int getType()
     {
          return type;
     }

     /**
      * Null when never set.
      */
     public String get_hangup_msg()
     {
          return _hangup_msg;
     }

     public int get_mybean()
     {
          return _mybean;
     }

     public int get_mycoin()
     {
          return _mycoin;
     }

     public int get_mygold()
     {
          return _mygold;
     }

     public String get_sex()
     {
          return _sex;
     }

     /**
      * Setters only assign; none checks for negative amounts or validates the text fields.
      */
     public void setBean(int bean)
     {
          this.bean = bean;
     }

     public void setBoy_uid(String boy_uid)
     {
          this.boy_uid = boy_uid;
     }

     public void setChat_from(String chat_from)
     {
          this.chat_from = chat_from;
     }

     public void setFappface(String fappface)
     {
          this.fappface = fappface;
     }

     public void setFriendlevel(int friendlevel)
     {
          this.friendlevel = friendlevel;
     }

     public void setFromMatch(int fromMatch)
     {
          this.fromMatch = fromMatch;
     }

     public void setGirl_uid(int girl_uid)
     {
          this.girl_uid = girl_uid;
     }

     public void setHuangup_immedia_flg(int huangup_immedia_flg)
     {
          this.huangup_immedia_flg = huangup_immedia_flg;
     }

     public void setIllegal(int illegal)
     {
          this.illegal = illegal;
     }

     public void setIncome(int income)
     {
          this.income = income;
     }

     public void setPrice(int price)
     {
          this.price = price;
     }

     public void setPrice_txt(String price_txt)
     {
          this.price_txt = price_txt;
     }

     public void setReflext_coin_flg(int reflext_coin_flg)
     {
          this.reflext_coin_flg = reflext_coin_flg;
     }

     public void setRt_id(String rt_id)
     {
          this.rt_id = rt_id;
     }

     public void setTappface(String tappface)
     {
          this.tappface = tappface;
     }

     public void setType(int type)
     {
          this.type = type;
     }

     public void set_hangup_msg(String _hangup_msg)
     {
          this._hangup_msg = _hangup_msg;
     }

     public void set_mybean(int _mybean)
     {
          this._mybean = _mybean;
     }

     public void set_mycoin(int _mycoin)
     {
          this._mycoin = _mycoin;
     }

     public void set_mygold(int _mygold)
     {
          this._mygold = _mygold;
     }

     public void set_sex(String _sex)
     {
          this._sex = _sex;
     }
}
