/*
 * Holds the screen's query state and runs three OkGo GET requests for the stock summary header,
 * the tag and sort options, and one page of replenishment rows. The activity writes warehouseId,
 * tagType, sortType and sortDirection before it asks for data, and copies planLotSn back in from
 * each header response. Each request calls ShowLoading first. Its body goes to the matching mView
 * callback only when handleUserError accepts the response, and transport failures go to
 * handleError.
 */
package com.elvatro.supplier.activity.autonomyCPFR;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.AutonomyHeaderBean;
import com.elvatro.supplier.model.AutonomyHomeListBean;
import com.elvatro.supplier.model.AutonomyTagTypeBean;

public class AutonomyCPFRPresenter extends BasePresenter<AutonomyCPFRView> {

    //仓库id  在请求头部和请求补货列表都需要用
    public String warehouseId;
    /**
     * tagType, sortType and sortDirection are sent as they are with every list request, so setting
     * one only takes effect on the next getList call.
     */
    public String tagType;
    public String sortType;
    public String sortDirection;
    /**
     * Starts empty, so any screen opened before the first header response arrives receives an
     * empty planLotSn.
     */
    public String planLotSn="";

    //头部
    public void getHeaderData(){
        ShowLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put("warehouseId",warehouseId);
        OkGo.<LzyResponse<AutonomyHeaderBean>>get(ElvatroSetting.HOST_PATH_InventoryAmount)
                .params(httpParams)
                .execute(new Callback<LzyResponse<AutonomyHeaderBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<AutonomyHeaderBean>> response) {
                        // Only a response that handleUserError accepts reaches the view; otherwise
                        // no view callback runs for this request.
                        if(handleUserError(response)){
                            mView.onSuccessHead(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<AutonomyHeaderBean>> response) {
                        handleError(response);
                    }
                });
    }

    //补货标签页
    public void getTagType(){
        ShowLoading();
        OkGo.<LzyResponse<AutonomyTagTypeBean>>get(ElvatroSetting.HOST_PATH_QueryCondition)
                .execute(new Callback<LzyResponse<AutonomyTagTypeBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<AutonomyTagTypeBean>> response) {
                        if(handleUserError(response)){
                            mView.onSuccessTagType(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<AutonomyTagTypeBean>> response) {
                        handleError(response);
                    }
                });
    }

    //列表
    public void getList(int page){
        ShowLoading();
        HttpParams httpParams = new HttpParams();
        // The page size is fixed at 20 rows; only the page number changes between calls.
        httpParams.put("size",20);
        httpParams.put("page",page);
        httpParams.put("sortDirection",sortDirection);
        httpParams.put("sortType",sortType);
        httpParams.put("tagType",tagType);
        // The supplier filter comes from the current user's supplier info, not from a field that
        // the activity sets.
        httpParams.put("supplierId",user.getSupplierInfo().getSupplier_id_list());
        httpParams.put("warehouseId",warehouseId);

        OkGo.<LzyResponse<AutonomyHomeListBean>>get(ElvatroSetting.HOST_PATH_InventoryProductQuery)
                .params(httpParams)
                .execute(new Callback<LzyResponse<AutonomyHomeListBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<AutonomyHomeListBean>> response) {
                        if(handleUserError(response)){
                            // Only the content list of the page body is handed to the view.
                            mView.listSuccess(response.body().data.getContent());
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<AutonomyHomeListBean>> response) {
                        handleError(response);
                    }
                });
    }
}
