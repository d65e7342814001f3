/*
 * Login result sent to Unity as JSON; ret 0 means success, and on failure uid and token stay empty
 * strings.
 */
package com.zalsaro.sanguo.yanxin;

import com.google.gson.Gson;

public class LoginResult {
    /**
     0 登录成功
     1 登录失败或取消
     */
    public int ret;
    public String uid;
    public String token;

    public LoginResult()
    {
        this.ret = 0;
        this.uid = "";
        this.token = "";
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
