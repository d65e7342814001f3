package com.zalsaro.sanguo.yanxin;

import com.google.gson.Gson;

/**
 * Order data parsed from JSON sent by Unity; every field is a string, and count and price must
 * hold decimal integers because they are parsed with Integer.parseInt.
 */
public class IcOrderInfo {
	public String amount;			//支付信息，单位为分
	public String cid;				//计费点id
	public String count;			//计费点数量
	public String desc;				//计费点描述
	public String extra;			//CP自定义的信息
	public String goodsName;		//商品名称
	public String orderId;			//CP订单id
	public String price;			//价格，单位为分

	
	public String toJson() {
		return new Gson().toJson(this);
	}
}
