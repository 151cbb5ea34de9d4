package com.elvatro.supplier.model;

/**
 * A city row of the sales volume report; no field is read by the app.
 */
public class SalesVolumeCityListBean {
}
