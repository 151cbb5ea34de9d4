/*
 * Describes one product line of an order: identifiers, names, prices, several count fields and tip
 * text, all held as Strings. It is the element type of the detail lists in ChangeDetail and
 * ReturnDetail. The accessors only copy values in and out; minunitQuantity alone starts at "0",
 * while every other field starts as null. No field is derived from another, so the various sent,
 * received, returned and planned counts can disagree unless the code filling them keeps them in
 * line.
 */
package com.elvatro.supplier2version.model;

public class Detail {
    /**
     * Prices arrive as text; a value such as "3.20" needs a decimal parse before any
     * multiplication by a count, and null must be handled when the price was never set.
     */
    private String min_purchasing_price;
    /**
     * my_return_num and return_num are separate fields; neither is computed from the other here.
     */
    private String my_return_num;
    private String return_num;
    private String min_unit_promotion_price;
    /**
     * These count fields are independent: setting actual_send_count to "5" leaves has_send_count,
     * delivery_count and receive_count as they were.
     */
    private String has_send_count;
    private String product_id;
    private String actual_send_count;
    private String outstock_plan_quantity;
    private String outstocked_quantity;
    private String productCode;
    private String id;
    private String productName;
    /**
     * Defaults to "0" so a reader gets a number-like value even when the incoming data had none;
     * new Detail().getMinunitQuantity() returns "0" while getCount() returns null.
     */
    private String minunitQuantity = "0";
    private String displayModel;
    private String bianma;
    private String name;
    private String i_picture;
    private String delivery_count;
    private String receive_count;
    private String count;
    /**
     * has_tip is text and is not tied to tip_words; the tip text stays as set whatever has_tip
     * holds.
     */
    private String has_tip;
    private String tip_words;


    public String getMin_purchasing_price() {
        return min_purchasing_price;
    }

    public void setMin_purchasing_price(String min_purchasing_price) {
        this.min_purchasing_price = min_purchasing_price;
    }

    public String getMy_return_num() {
        return my_return_num;
    }

    public void setMy_return_num(String my_return_num) {
        this.my_return_num = my_return_num;
    }

    public String getReturn_num() {
        return return_num;
    }

    public void setReturn_num(String return_num) {
        this.return_num = return_num;
    }

    public String getMin_unit_promotion_price() {
        return min_unit_promotion_price;
    }

    public void setMin_unit_promotion_price(String min_unit_promotion_price) {
        this.min_unit_promotion_price = min_unit_promotion_price;
    }

    public String getHas_send_count() {
        return has_send_count;
    }

    public void setHas_send_count(String has_send_count) {
        this.has_send_count = has_send_count;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getActual_send_count() {
        return actual_send_count;
    }

    public void setActual_send_count(String actual_send_count) {
        this.actual_send_count = actual_send_count;
    }

    public String getOutstock_plan_quantity() {
        return outstock_plan_quantity;
    }

    public void setOutstock_plan_quantity(String outstock_plan_quantity) {
        this.outstock_plan_quantity = outstock_plan_quantity;
    }

    public String getOutstocked_quantity() {
        return outstocked_quantity;
    }

    public void setOutstocked_quantity(String outstocked_quantity) {
        this.outstocked_quantity = outstocked_quantity;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getMinunitQuantity() {
        return minunitQuantity;
    }

    /**
     * Overwrites the "0" default with whatever is passed, including null, so the default holds
     * only until this is first called.
     */
    public void setMinunitQuantity(String minunitQuantity) {
        this.minunitQuantity = minunitQuantity;
    }

    public String getBianma() {
        return bianma;
    }

    public void setBianma(String bianma) {
        this.bianma = bianma;
    }

    public String getDelivery_count() {
        return delivery_count;
    }

    public void setDelivery_count(String delivery_count) {
        this.delivery_count = delivery_count;
    }

    public String getReceive_count() {
        return receive_count;
    }

    public void setReceive_count(String receive_count) {
        this.receive_count = receive_count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getDisplayModel() {
        return displayModel;
    }

    public void setDisplayModel(String displayModel) {
        this.displayModel = displayModel;
    }

    public String getI_picture() {
        return i_picture;
    }

    public void setI_picture(String i_picture) {
        this.i_picture = i_picture;
    }

    public String getHas_tip() {
        return has_tip;
    }

    public void setHas_tip(String has_tip) {
        this.has_tip = has_tip;
    }

    public String getTip_words() {
        return tip_words;
    }

    public void setTip_words(String tip_words) {
        this.tip_words = tip_words;
    }
}
