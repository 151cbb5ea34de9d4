/*
 * Loads, changes and confirms one distribution plan, sending each request with OkGo and passing
 * the results to an AutonomyPickingView. Each method calls ShowLoading first. A failed request
 * goes to handleError, and a success reaches the view only when handleUserError returns true. The
 * replenish and return parts of a response are checked for null one at a time, and when a part is
 * missing the view still gets placeholder values, so its header can be drawn either way.
 * getPickingList, getDeletPalnBySN and getOriginPlan read the planLotSn field, so the caller must
 * set it first. getCertificate, putConfirmPlan, getPlanToDeliver and putConfirmInStock take their
 * keys as arguments.
 */
package com.elvatro.supplier.activity.autonomyCPFR;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.AutonomyPickingListBean;
import com.elvatro.supplier.model.AutonomyPickingToDeliverBean;

import java.util.ArrayList;
import java.util.List;

public class AutonomyPickingPresenter extends BasePresenter<AutonomyPickingView> {
    /**
     * Sent as a query parameter by getPickingList and appended to the request path by
     * getDeletPalnBySN and getOriginPlan, so it must hold the plan's serial number before those
     * calls.
     */
    public String planLotSn = ""; //参数planLotSn
    public int type;
    /*查看备货和退货*/
    public void getPickingList() {
        // Fetches the plan detail for the planLotSn field and reports the replenish section, then
        // the return section, then the whole plan.
        ShowLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put("planLotSn", planLotSn);
        GetRequest<LzyResponse<AutonomyPickingListBean>> result = (GetRequest<LzyResponse<AutonomyPickingListBean>>)
                OkGo.<LzyResponse<AutonomyPickingListBean>>get(ElvatroSetting.HOST_PATH_PlanDetail).params(httpParams);
        result.execute(new Callback<LzyResponse<AutonomyPickingListBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<AutonomyPickingListBean>> response) {
                if (handleUserError(response)) {
                    // With no replenish section, onReplenSuccess is skipped and the header gets
                    // amount "0", an empty serial number and status -2 instead of real values.
                    if (response.body().data.getReplenishDetail() != null) {
                        mView.onReplenSuccess(response.body().data.getReplenishDetail().getItems());
                        mView.onReplenDetailSuccess(response.body().data.getReplenishDetail().getTotalAmount(), response.body().data.getReplenishDetail().getReplenishSn(), response.body().data.getReplenishDetail().getStatus());
                    } else {
                        mView.onReplenDetailSuccess("0", "",-2);
                    }
                    if (response.body().data.getReturnDetail() != null) {
                        mView.onReturnSuccess(response.body().data.getReturnDetail().getItems());
                        // The return section's serial number is read through getReplenishSn, the
                        // same getter name the replenish section uses.
                        mView.onReturnDetailSuccess(response.body().data.getReturnDetail().getTotalAmount(), response.body().data.getReturnDetail().getReplenishSn(), response.body().data.getReturnDetail().getStatus());
                    } else {
                        mView.onReturnDetailSuccess("0", "",-2);
                    }
                    // Called after both sections on every accepted response, even when both
                    // sections were null.
                    mView.onPlanDetailSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<AutonomyPickingListBean>> response) {
                handleError(response);
            }
        });
    }
/*生成配货凭证*/
    public void getCertificate(String planLotSn) {
        // Uses its planLotSn argument, not the field of the same name, and calls a different path
        // from getPickingList. Its results go to the picking-voucher callbacks, not the detail
        // header.
        ShowLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put("planLotSn", planLotSn);
        GetRequest<LzyResponse<AutonomyPickingListBean>> result = (GetRequest<LzyResponse<AutonomyPickingListBean>>)
                OkGo.<LzyResponse<AutonomyPickingListBean>>get(ElvatroSetting.HOST_PATH_plan_list).params(httpParams);
        result.execute(new Callback<LzyResponse<AutonomyPickingListBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<AutonomyPickingListBean>> response) {
                if (handleUserError(response)) {
                    if (response.body().data.getReplenishDetail() != null) {
                        mView.onReplenSuccess(response.body().data.getReplenishDetail().getItems());
                        mView.onReplenPickingSuccess(response.body().data.getReplenishDetail().getOutOrInStockNo(), response.body().data.getReplenishDetail().getTotalPlanPieceQuantity(), response.body().data.getReplenishDetail().getTotalPlanQuantity());
                    } else {
                        // The replenish fallback passes "0" as the stock number, while the return
                        // fallback below passes an empty string, so the view must handle both
                        // placeholders.
                        mView.onReplenPickingSuccess("0", "", "");
                    }
                    if (response.body().data.getReturnDetail() != null) {
                        mView.onReturnSuccess(response.body().data.getReturnDetail().getItems());
                        mView.onReturnPickingSuccess(response.body().data.getReturnDetail().getOutOrInStockNo(), response.body().data.getReturnDetail().getTotalPlanPieceQuantity(), response.body().data.getReturnDetail().getTotalPlanQuantity());
                    } else {
                        mView.onReturnPickingSuccess("", "", "");
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<AutonomyPickingListBean>> response) {
                handleError(response);
            }
        });
    }
    /*根据计划编号删除 取消配货计划*/
    public void getDeletPalnBySN() {
        ShowLoading();

        // Sends a DELETE request with planLotSn appended to the path and no body; success gives
        // only onOKSuccess.
        OkGo.<LzyResponse<String>>delete(ElvatroSetting.HOST_PATH_CancelPlantBySN + planLotSn)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response)) {
                            mView.onOKSuccess();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });
    }
    /*修改配货计划为原计划*/
    public void getOriginPlan() {
        ShowLoading();

        // Sends a PUT request with planLotSn appended to the path. It ends in the same onOKSuccess
        // as getDeletPalnBySN, so the view cannot tell the two apart by the callback alone.
        OkGo.<LzyResponse<String>>put(ElvatroSetting.PATH_ORIGIN_PLAN + planLotSn)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response)) {
                            mView.onOKSuccess();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });
    }
    /*待发货和发货凭证*/
    public void getPlanToDeliver(String warehourID) {
        // Asks for the plans waiting to ship from one warehouse and gives the view one list that
        // holds both kinds.
        ShowLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put("warehouseId", warehourID);
        GetRequest<LzyResponse<AutonomyPickingToDeliverBean>> result = (GetRequest<LzyResponse<AutonomyPickingToDeliverBean>>)
                OkGo.<LzyResponse<AutonomyPickingToDeliverBean>>get(ElvatroSetting.HOST_PATH_PlanToDeliver).params(httpParams);
        result.execute(new Callback<LzyResponse<AutonomyPickingToDeliverBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<AutonomyPickingToDeliverBean>> response) {
                if (handleUserError(response)) {
                    // Holds up to two entries, replenish first and then return. If both are null
                    // the list stays empty and is still sent to the view.
                    List<AutonomyPickingToDeliverBean.ReplenishInfoDTO> list = new ArrayList<>();
                    if (response.body().data.getReplenishInfo() != null) {
                        // The replenish entry is the response's own object, tagged type 0 in
                        // place.
                        response.body().data.getReplenishInfo().setType(0);
                        list.add(response.body().data.getReplenishInfo());
                    }
                    if (response.body().data.getReturnInfo() != null) {
                        // The return info is a different class, so its fields are copied one by
                        // one into a new ReplenishInfoDTO tagged type 1. Example: with both parts
                        // present the list is [replenish (type 0), return copy (type 1)].
                        AutonomyPickingToDeliverBean.ReplenishInfoDTO replenishInfoDTO = new AutonomyPickingToDeliverBean.ReplenishInfoDTO();
                        replenishInfoDTO.setType(1);
                        replenishInfoDTO.setDescribeMsg(response.body().data.getReturnInfo().getDescribeMsg());
                        replenishInfoDTO.setQrCodePath(response.body().data.getReturnInfo().getQrCodePath());
                        replenishInfoDTO.setReplenishSn(response.body().data.getReturnInfo().getReplenishSn());
                        replenishInfoDTO.setTotalAmount(response.body().data.getReturnInfo().getTotalAmount());
                        replenishInfoDTO.setWarehouseName(response.body().data.getReturnInfo().getWarehouseName());
                        list.add(replenishInfoDTO);
                    }
                    // 判断备货 退货 头部数据
                    mView.onisDeliverSuccess(list);
                }
            }

            @Override
            public void onError(Response<LzyResponse<AutonomyPickingToDeliverBean>> response) {
                handleError(response);
            }
        });
    }
    /*确认入库*/
    public void putConfirmInStock(String replenishSn) {
        // Confirms stock-in for one replenish order by sending a PUT request with replenishSn
        // appended to the path.
        ShowLoading();

        OkGo.<LzyResponse<String>>put(ElvatroSetting.HOST_PATH_ConfirmInStock + replenishSn)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response)) {
                            mView.onReplenOkSuccess();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });
    }

    /*取 退货 新版确认发货*/
    public void putConfirmPlan(String planLotSn,int type) {
        // Confirms the plan for the given type. The request is a GET with planLotSn and type as
        // query parameters, whatever the method's name says.
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("planLotSn", planLotSn);
        params.put("type", type);
        GetRequest<LzyResponse<String>> result = (GetRequest<LzyResponse<String>>)
                OkGo.<LzyResponse<String>>get(ElvatroSetting.HOST_PATH_plan_list_share).params(params);
        result.execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response){
                        if (handleUserError(response)) {
                            // The whole response is passed on, so the view reads the message or
                            // data itself.
                            mView.onReturnOkSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });
    }

}
