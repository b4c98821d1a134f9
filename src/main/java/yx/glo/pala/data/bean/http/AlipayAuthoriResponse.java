/*
 * Wraps the data payload of an authorization response; HttpBaseResponse supplies the fields shared
 * by responses, and the nested AlipayAuthor holds thirteen string parameters. Values are stored
 * and returned exactly as set, with no parsing, checks or defaults, so missing fields read as
 * null.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

public class AlipayAuthoriResponse extends HttpBaseResponse
{
     /**
      * Null until setData is called or the field is filled when the response is read.
      */
     private AlipayAuthor data;

     public AlipayAuthor getData()
     {
          return data;
     }

     public void setData(AlipayAuthor data)
     {
          this.data = data;
     }

     /**
      * Not static, so every instance belongs to an enclosing AlipayAuthoriResponse; code outside
      * must create one with response.new AlipayAuthor().
      */
     public class AlipayAuthor
     {
          private String apiname;
          private String app_id;
          private String app_name;
          private String auth_type;
          private String biz_type;
          private String method;
          private String pid;
          private String product_id;
          private String scope;
          /**
           * Kept next to sign_type as received; nothing in this class recomputes the signature or
           * checks it against the other fields.
           */
          private String sign;
          private String sign_type;
          private String target_id;
          private String zhima;

          /**
           * Getters return null for any field that was never set, since all are Strings without
           * initial values.
           */
          public String getApiname()
          {
               return apiname;
          }

          public String getApp_id()
          {
               return app_id;
          }

          public String getApp_name()
          {
               return app_name;
          }

          public String getAuth_type()
          {
               return auth_type;
          }

          public String getBiz_type()
          {
               return biz_type;
          }

          public String getMethod()
          {
               return method;
          }

          public String getPid()
          {
               return pid;
          }

          public String getProduct_id()
          {
               return product_id;
          }

          public String getScope()
          {
               return scope;
          }

          /**
           * Returns the stored signature string unchanged, or null if none was set.
           */
          public String getSign()
          {
               return sign;
          }

          public String getSign_type()
          {
               return sign_type;
          }

          public String getTarget_id()
          {
               return target_id;
          }

          /**
           * Each setter just replaces its field; none validates format or length, and passing null
           * clears the value.
           */
          public void setApiname(String apiname)
          {
               this.apiname = apiname;
          }

          public void setApp_id(String app_id)
          {
               this.app_id = app_id;
          }

          public void setApp_name(String app_name)
          {
               this.app_name = app_name;
          }

          public void setAuth_type(String auth_type)
          {
               this.auth_type = auth_type;
          }

          public void setBiz_type(String biz_type)
          {
               this.biz_type = biz_type;
          }

          public void setMethod(String method)
          {
               this.method = method;
          }

          public void setPid(String pid)
          {
               this.pid = pid;
          }

          public void setProduct_id(String product_id)
          {
               this.product_id = product_id;
          }

          public void setScope(String scope)
          {
               this.scope = scope;
          }

          public void setSign(String sign)
          {
               this.sign = sign;
          }

          public void setSign_type(String sign_type)
          {
               this.sign_type = sign_type;
          }

          public void setTarget_id(String target_id)
          {
               this.target_id = target_id;
          }
     }
}
