/*
 * Presenter for AutonomyDetailsView; its single method fills a local list with four fixed strings
 * and returns nothing.
 */
package com.elvatro.supplier.activity.autonomyCPFR;

import com.elvatro.supplier.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class AutonomyDetailsPresenter extends BasePresenter<AutonomyDetailsView> {

    public void getListData() {
        List<String> listData = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            listData.add("asdas");
        }
    }
}
