package tv.athena.revenue.payui.model;

import com.yy.mobile.framework.revenuesdk.payapi.PayType;

/**
 * A wrapper class used to display in UI
 *
 */
public class RechargeWay {

    // the pay type
    public PayType payType;

    // the display name, for example "WE_XIN_ZHI_FU" display "微信支付"
    public String name = "";

    /**
     * The given name replaces the empty default, so a null name here makes getDisplayName return
     * null.
     */
    public RechargeWay(PayType payType, String name) {
        this.payType = payType;
        this.name = name;
    }

    public String getDisplayName() {
        return name;
    }
}
