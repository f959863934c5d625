/*
 * Holds one shop of a shop-list page. RecommendShopListAdapter formats its fields into a row, and
 * the JSON parser fills it through the setters.
 */
package com.norsalia.users.beans;

/** A shop of the shop list: what its row shows; distance in metres from the user. */
public class ShopListBean {
    /**
     * Every field is a String, including score, sales, the prices and distance, so the adapter
     * passes them into its format strings as text. Any numeric use needs parsing first, and a
     * field absent from the answer stays null.
     */
    private String shopId, shopName, shopLogo, score, sales, startPrice, sendFee, distance;

    public String getShopId() { return shopId; }
    public void setShopId(String shopId) { this.shopId = shopId; }
    public String getShopName() { return shopName; }
    public void setShopName(String shopName) { this.shopName = shopName; }
    public String getShopLogo() { return shopLogo; }
    public void setShopLogo(String shopLogo) { this.shopLogo = shopLogo; }
    public String getScore() { return score; }
    public void setScore(String score) { this.score = score; }
    public String getSales() { return sales; }
    public void setSales(String sales) { this.sales = sales; }
    public String getStartPrice() { return startPrice; }
    public void setStartPrice(String startPrice) { this.startPrice = startPrice; }
    public String getSendFee() { return sendFee; }
    public void setSendFee(String sendFee) { this.sendFee = sendFee; }
    public String getDistance() { return distance; }
    public void setDistance(String distance) { this.distance = distance; }
}
