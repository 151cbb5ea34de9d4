/*
 * Callback through which the presenter hands the fetched weekly sales report to its view.
 */
package com.elvatro.supplier.activity.sales;

import com.elvatro.supplier.base.mvp.BaseMvpView;
import com.elvatro.supplier.model.WeekSales;

public interface IWeekSales extends BaseMvpView{

    public void WeekSalesData(WeekSales data);
}
