/*
 * One withdrawal amount choice, holding cash and goldCoinYuan as display strings plus a selected
 * flag, all read-only through getters.
 */
package com.xr.xrsdk.entity;

/**
 * 可选的提现金额：金额(元)、约合金币、是否选中
 */
public class ExchangeCashItemEntity {
    private String cash;
    private String goldCoinYuan;
    private boolean selected;

    public String getCash() {
        return cash;
    }

    public String getGoldCoinYuan() {
        return goldCoinYuan;
    }

    public boolean isSelected() {
        return selected;
    }
}
