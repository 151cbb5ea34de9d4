/*
 * Holds one supply order: its header fields, a list of DeliveryImgs and a list of Detail entries
 * from the supplier2version model package. Every scalar, including counts, status and times, is a
 * String, and nothing here parses or checks them. The field names are snake_case with no
 * @SerializedName. If a reflective mapper such as Gson builds it with its default naming policy,
 * each JSON key must match the field name exactly, for example order_number.
 */
package com.elvatro.supplier.model;

import com.elvatro.supplier2version.model.Detail;

import java.util.List;

public class SupplyDetail {

    private String id;
    /**
     * Under default field naming the exact spelling is the key. Renaming a field to tidy the mix
     * with warehouseId or createdOn changes which key fills it.
     */
    private String order_number;
    private String warehouseId;
    private String supplier_name;
    private String warehousename;
    private String consign_location;
    private String delivery_time;
    private String delivery_remark;
    private String bill_no;
    private String actual_consign_time;
    private String receive_remark;
    private String product_type;
    /**
     * has_target_warehouse is a String, not a boolean, so callers compare text. The accepted
     * values are not defined here.
     */
    private String has_target_warehouse;
    /**
     * Counts are text. Turning all_count "12" into a number needs Integer.parseInt, which throws
     * NumberFormatException on "", on null or on non-digits.
     */
    private String all_count;
    private String all_delivery_count;
    private String order_status;
    /**
     * These times, like the other time fields, are raw strings with no enforced format. Sorting by
     * them as text only gives time order if the source format sorts that way.
     */
    private String createdOn;
    private String modifiedOn;
    /**
     * Both lists are null until set. The setters store the given list reference itself, so changes
     * made through either reference are seen by both.
     */
    private List<DeliveryImgs> delivery_imgs;
    private List<Detail> detail;


    public String getHas_target_warehouse() {
        return has_target_warehouse;
    }

    public void setHas_target_warehouse(String has_target_warehouse) {
        this.has_target_warehouse = has_target_warehouse;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }


    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getModifiedOn() {
        return modifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        this.modifiedOn = modifiedOn;
    }

    public String getWarehousename() {
        return warehousename;
    }

    public void setWarehousename(String warehousename) {
        this.warehousename = warehousename;
    }

    public String getConsign_location() {
        return consign_location;
    }

    public void setConsign_location(String consign_location) {
        this.consign_location = consign_location;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getDelivery_remark() {
        return delivery_remark;
    }

    public void setDelivery_remark(String delivery_remark) {
        this.delivery_remark = delivery_remark;
    }

    public String getBill_no() {
        return bill_no;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
    }

    public String getActual_consign_time() {
        return actual_consign_time;
    }

    public void setActual_consign_time(String actual_consign_time) {
        this.actual_consign_time = actual_consign_time;
    }

    public String getReceive_remark() {
        return receive_remark;
    }

    public void setReceive_remark(String receive_remark) {
        this.receive_remark = receive_remark;
    }

    public String getAll_count() {
        return all_count;
    }

    public void setAll_count(String all_count) {
        this.all_count = all_count;
    }

    public String getAll_delivery_count() {
        return all_delivery_count;
    }

    public void setAll_delivery_count(String all_delivery_count) {
        this.all_delivery_count = all_delivery_count;
    }

    public List<DeliveryImgs> getDelivery_imgs() {
        return delivery_imgs;
    }

    public void setDelivery_imgs(List<DeliveryImgs> delivery_imgs) {
        this.delivery_imgs = delivery_imgs;
    }

    public List<Detail> getDetail() {
        return detail;
    }

    public void setDetail(List<Detail> detail) {
        this.detail = detail;
    }
}
