/*
 * Keeps one LocalConfigBean in memory for the whole process and mirrors it as Thrift JSON under
 * one MMKV key. The first getInstance builds the object, which loads and parses the stored JSON or
 * falls back to a default bean. Setters change the bean and then call save, which writes it back
 * through AsyncExecutor.
 */
package yx.glo.pala.data.bean;

import android.text.TextUtils;

import ck.AsyncExecutor;

import com.tencent.mmkv.MMKV;

import eq.LocalConfigBean;
import constant.SpKeys;

import org.apache.thrift.ThriftUtil;

import yx.glo.pala.component.common.AppConfigManager;

public class AppLocalConfig
{
     final String TAG = "AppLocalConfig";

     /**
      * The JVM runs this holder's initializer once, on the first getInstance call, so the store is
      * read lazily.
      */
     private static class SingletonClassInstance
     {
          private static final AppLocalConfig instance = new AppLocalConfig();
     }

     public static AppLocalConfig getInstance()
     {
          return SingletonClassInstance.instance;
     }

     private MMKV spUtils;

     LocalConfigBean mBean;

     public LocalConfigBean getBean()
     {
          return mBean;
     }

     /**
      * Reads the MMKV store from AppConfigManager, so that manager must be set up before the first
      * getInstance call.
      */
     private AppLocalConfig()
     {
          spUtils = AppConfigManager.getInstance().getKvStore();
          // Needs spUtils assigned first, since initConfig reads from it.
          initConfig();
     }

     /**
      * Afterwards mBean is never null: empty stored text, a thrown parse failure, or a null parse
      * result all leave the default bean in place.
      */
     void initConfig()
     {
          try
          {
               String json = spUtils.getString(SpKeys.LOCAL_CONFIG_KEY, "");
               if (!TextUtils.isEmpty(json))
               {
                    LocalConfigBean bean = ThriftUtil.fromJson(json, LocalConfigBean.class);
                    if (bean != null)
                    {
                         mBean = bean;
                    }
               }
          }
          catch (Exception e)
          {
               e.printStackTrace();
          }
          catch (Error e)
          {
               e.printStackTrace();
          }
          if (mBean == null)
          {
               mBean = new LocalConfigBean(); //use default value
          }
     }

     void save()
     {
          // The task reads mBean when it runs, so it writes whatever the bean holds at that
          // moment.
          AsyncExecutor.execute(new Runnable()
          {
               @Override
               public void run()
               {
                    String json = ThriftUtil.toString(mBean);
                    spUtils.putString(SpKeys.LOCAL_CONFIG_KEY, json);
               }
          });
     }

     public void setEarback(boolean b){
          mBean.setEarback(b);
          save();
     }
}
