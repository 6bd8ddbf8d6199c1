package tv.athena.revenue.payui.model;

import com.yy.mobile.framework.revenuesdk.payapi.bean.ProductInfo;

/**
 * A wrapper class used to display in UI
 *
 */
public class RechargeAmount {

    // The info of the price
    public ProductInfo productInfo;

    public RechargeAmount(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    /**
     * productInfo.destAmount is in hundredths, e.g. 1050 is shown as 10.5.
     */
    public double getDestAmount() {
        return productInfo.destAmount / 100F;
    }

    /**
     * Boxed so callers can get null; the amount adapter then shows an empty price.
     */
    public Double getSrcAmount() {
        return productInfo.srcAmount;
    }

}
