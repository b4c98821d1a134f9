/*
 * Wraps a wallet response whose data holds bean, coin, gold and diamond balances, three float
 * rates, and a second set of underscore-prefixed balances. Getters return fields as last set, and
 * nothing here converts between balances and rates.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

public class UserWalletResponse extends HttpBaseResponse
{
     private UserWallet data;

     public UserWallet getData()
     {
          return data;
     }

     public void setData(UserWallet data)
     {
          this.data = data;
     }

     /**
      * Static, so it can be created without an enclosing UserWalletResponse.
      */
     public static class UserWallet
     {
          private int bean;
          /**
           * The rates are floats, so values like 0.1 are only approximate and products with them
           * can round.
           */
          private float cash_rate;
          private int coin;
          /**
           * diamond is a long while bean, coin and gold are ints, so it can hold counts above
           * 2147483647.
           */
          private long diamond;
          private int gold;
          private float gold_rate;
          private float rate;
          /**
           * Boxed Longs are null when absent; assigning a null one to a long or int unboxes it and
           * throws NullPointerException.
           */
          private Long _mybean;
          private Long _mycoin;
          /**
           * _mydiamond alone among the underscore balances is primitive, so it reads 0 instead of
           * null.
           */
          private long _mydiamond;
          private Long _mygold;

          public int getBean()
          {
               return bean;
          }

          public float getCash_rate()
          {
               return cash_rate;
          }

          public int getCoin()
          {
               return coin;
          }

          public long getDiamond()
          {
               return diamond;
          }

          public int getGold()
          {
               return gold;
          }

          public float getGold_rate()
          {
               return gold_rate;
          }

          public float getRate()
          {
               return rate;
          }

          /**
           * Can be null; compare with null before unboxing.
           */
          public Long get_mybean()
          {
               return _mybean;
          }

          public Long get_mycoin()
          {
               return _mycoin;
          }

          public long get_mydiamond()
          {
               return _mydiamond;
          }

          public Long get_mygold()
          {
               return _mygold;
          }

          public void setBean(int bean)
          {
               this.bean = bean;
          }

          public void setCash_rate(float cash_rate)
          {
               this.cash_rate = cash_rate;
          }

          public void setCoin(int coin)
          {
               this.coin = coin;
          }

          public void setDiamond(long diamond)
          {
               this.diamond = diamond;
          }

          public void setGold(int gold)
          {
               this.gold = gold;
          }

          public void setGold_rate(float gold_rate)
          {
               this.gold_rate = gold_rate;
          }

          public void setRate(float rate)
          {
               this.rate = rate;
          }

          /**
           * Accepts null, which get_mybean then returns as is.
           */
          public void set_mybean(Long _mybean)
          {
               this._mybean = _mybean;
          }

          public void set_mycoin(Long _mycoin)
          {
               this._mycoin = _mycoin;
          }

          public void set_mydiamond(long _mydiamond)
          {
               this._mydiamond = _mydiamond;
          }

          public void set_mygold(Long _mygold)
          {
               this._mygold = _mygold;
          }
     }
}
