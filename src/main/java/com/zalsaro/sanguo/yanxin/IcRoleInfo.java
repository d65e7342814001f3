/*
 * Role data that Purchase parses from Unity's JSON; Gson matches keys to these exact public field
 * names.
 */
package com.zalsaro.sanguo.yanxin;

import com.google.gson.Gson;

public class IcRoleInfo {
    public String balance;//角色当前余额
    public String create_time;//创建角色的时间
    public String roleID; //角色id
    public String roleName; //角色名
    public String serverId;
    public String serverName;
    public String userLevel;//角色等级

    public String toJson() {
        return new Gson().toJson(this);
    }
}
