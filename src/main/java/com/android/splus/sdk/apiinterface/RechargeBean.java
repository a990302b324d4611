/*
 * Plain holder of ten String fields that describe a purchase: role, server, level, order, goods,
 * product and an extra pext value. Each field starts as null and stays so until its setter is
 * called, and no setter checks its input. toString prints every field in declaration order as
 * name=value.
 */
package com.android.splus.sdk.apiinterface;

/**
 * One purchase request from the game.
 */
public class RechargeBean {
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private String levelRole;
    private String orderId;
    private String goodsId;
    private String goodsName;
    private String productId;
    private String pext;

    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getServerId() { return serverId; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public String getLevelRole() { return levelRole; }
    public void setLevelRole(String levelRole) { this.levelRole = levelRole; }
    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getGoodsId() { return goodsId; }
    public void setGoodsId(String goodsId) { this.goodsId = goodsId; }
    public String getGoodsName() { return goodsName; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getPext() { return pext; }
    public void setPext(String pext) { this.pext = pext; }

    /**
     * Sent as the request data of the order log, so it lists every field.
     */
    @Override
    public String toString() {
        // Concatenation turns an unset field into the text "null", so an unset pext ends the
        // string with ", pext=null}"; a new field is in the order log only if it is also added
        // here.
        return "RechargeBean{roleId=" + roleId + ", roleName=" + roleName + ", serverId=" + serverId
                + ", serverName=" + serverName + ", levelRole=" + levelRole + ", orderId=" + orderId
                + ", goodsId=" + goodsId + ", goodsName=" + goodsName + ", productId=" + productId
                + ", pext=" + pext + "}";
    }
}
