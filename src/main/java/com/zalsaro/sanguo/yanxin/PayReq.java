/*
 * Payment request fields serialized by Gson. The constructor sets all four to empty strings, so
 * unset fields are written as "" rather than null.
 */
package com.zalsaro.sanguo.yanxin;

import com.google.gson.Gson;

public class PayReq {
    public String cid;            //计费点ID
    public String money;          //价格
    public String desc;           //交易详情
    public String type;

    public PayReq()
    {
        cid = "";
        money = "";
        desc = "";
        type = "";
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

}
