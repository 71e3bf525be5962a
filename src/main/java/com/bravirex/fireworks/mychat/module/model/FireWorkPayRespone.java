/*
 * Gson fills this reply model from JSON keys that match the field names, and it has no setters.
 * One reply can carry the pay-type list, another the order id and the request fields; any key
 * missing from a reply leaves its field null.
 */
package com.bravirex.fireworks.mychat.module.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FireWorkPayRespone {
    // pay/method: the ways to pay the server offers.
    private List<PayTypeBean> paylist;
    // pay/init: the order and the WeChat pay request to hand to the WeChat app.
    private String orderid;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * "package" is a Java keyword and cannot name a field, so this annotation maps the JSON key
     * "package" onto packageValue.
     */
    @SerializedName("package")
    private String packageValue;
    private String sign;

    public List<PayTypeBean> getPaylist() {
        return paylist;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }

    /**
     * One entry of paylist, with a type code and a display name, both kept as strings.
     */
    public static class PayTypeBean {
        private String type;
        private String name;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }
    }
}
