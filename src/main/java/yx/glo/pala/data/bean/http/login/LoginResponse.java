/*
 * Holds the data part of the login reply: a LoginData that adds action, netease_token, reg_model,
 * regfrom and type to the members it inherits from UserInfo. LoginResponse itself only wraps that
 * object next to what HttpBaseResponse provides.
 */
package yx.glo.pala.data.bean.http.login;

import com.mt.http.bean.HttpBaseResponse;

import yx.glo.pala.data.bean.UserInfo;

/**
 * 登录实体
 */
public class LoginResponse extends HttpBaseResponse {

    /**
     * Null until setData is called, so getData can return null.
     */
    private LoginData data;

    public LoginData getData() {
        return data;
    }

    public void setData(LoginData data) {
        this.data = data;
    }

    /**
     * Inner (non-static) class, so each instance needs an enclosing LoginResponse; code outside
     * must write response.new LoginData(). It inherits every UserInfo member and adds the five
     * fields below.
     */
    public class LoginData extends UserInfo{

        private String action;
        private String netease_token;
        /**
         * Plain int, so it reads 0 when never set rather than null.
         */
        private int reg_model;
        private String regfrom;
        private String type;

        public String getAction() {
            return action;
        }

        public String getNetease_token() {
            return netease_token;
        }

        public int getReg_model() {
            return reg_model;
        }

        public String getRegfrom() {
            return regfrom;
        }

        public String getType() {
            return type;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setNetease_token(String netease_token) {
            this.netease_token = netease_token;
        }

        public void setReg_model(int reg_model) {
            this.reg_model = reg_model;
        }

        public void setRegfrom(String regfrom) {
            this.regfrom = regfrom;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

}
