/*
 * Init result sent to Unity as JSON; ret, channel and parent_channel start at 0 until a notifier
 * sets them.
 */
package com.zalsaro.sanguo.yanxin;

import com.google.gson.Gson;

public class InitResult {
    /**
     0 初始化成功
     1 初始化失败
     */
    public int ret;
    public int channel;
    public int parent_channel;

    public InitResult()
    {
        this.ret = 0;
        this.channel = 0;
        this.parent_channel = 0;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
