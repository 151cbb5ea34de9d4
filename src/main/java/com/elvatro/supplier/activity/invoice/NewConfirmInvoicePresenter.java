/*
 * Submits confirmed invoice data and uploads its attachments, passing each result to the attached
 * view. mergeInvoice sends a list of MergeInvoiceRequest objects as a single JSON array in a PUT.
 * uploadImage and uploadPdf post a multipart form to the same storage endpoint, with the same dir
 * field and the file under files. Each then hands the first returned URL back together with the
 * local source and the caller's whichTag, so the view can match the URL to the slot that asked for
 * it. Every reply is checked by handleUserError before the view is touched, and failures go to
 * handleError.
 */
package com.elvatro.supplier.activity.invoice;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.MergeInvoiceRequest;
import com.elvatro.supplier.model.UpImageResponse;

import java.io.File;
import java.util.List;

public class NewConfirmInvoicePresenter extends BasePresenter<NewConfirmInvoiceActivity> {

    /**
     * The whole list becomes one JSON array. Gson reads each MergeInvoiceRequest's private final
     * fields directly, because that class has no getters.
     */
    public void mergeInvoice(List<MergeInvoiceRequest> postData) {
        ShowLoading();
        OkGo.<LzyResponse<Object>>put(ElvatroSetting.HOST_PATH_PROCUREMERGEINVOICE)
                .upJson(new Gson().toJson(postData)
                )
                .execute(new Callback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        if (!handleUserError(response)) {
                            return;
                        }
                        if (mView != null) {
                            mView.mergeInvoiceSuccess();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<Object>> response) {
                        handleError(response);
                    }
                });

    }

    /**
     * Unlike uploadPdf, this method starts no loading indicator. The file sent is the one at
     * getCompressPath, not any other path held by the LocalMedia.
     */
    public void uploadImage(LocalMedia path, int whichTag) {

        HttpParams params = new HttpParams();
        params.put("dir", "snap/invoice");
        params.put("files", new File(path.getCompressPath()));

        OkGo.<LzyResponse<List<UpImageResponse>>>post(ElvatroSetting.HOST_PATH_STORAGEUPLOAD)
                .params(params)
                .isMultipart(true)
                .execute(new Callback<LzyResponse<List<UpImageResponse>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<UpImageResponse>>> response) {
                        if (!handleUserError(response)) {
                            return;
                        }
                        if (mView == null) {
                            return;
                        }
                        List<UpImageResponse> data = response.body().data;
                        // A null or empty list ends the callback with no view call, so the view
                        // receives neither a URL nor an error for that upload.
                        if (data == null || data.isEmpty()) {
                            return;
                        }
                        // Only the first returned entry is used, matching the single file sent per
                        // request.
                        mView.setImageLoad(data.get(0).getUrl(), path, whichTag);
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<UpImageResponse>>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Uses the same form and reply handling as uploadImage, but sends the File as given and starts
     * the loading indicator first.
     */
    public void uploadPdf(File pdfFile, int whichTag) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("dir", "snap/invoice");
        params.put("files", pdfFile);
        OkGo.<LzyResponse<List<UpImageResponse>>>post(ElvatroSetting.HOST_PATH_STORAGEUPLOAD)
                .params(params)
                .isMultipart(true)
                .execute(new Callback<LzyResponse<List<UpImageResponse>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<UpImageResponse>>> response) {
                        if (!handleUserError(response)) {
                            return;
                        }
                        if (mView == null) {
                            return;
                        }
                        List<UpImageResponse> data = response.body().data;
                        if (data == null || data.isEmpty()) {
                            return;
                        }
                        mView.setPdfLoad(data.get(0).getUrl(), pdfFile, whichTag);
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<UpImageResponse>>> response) {
                        handleError(response);
                    }
                });
    }
}
