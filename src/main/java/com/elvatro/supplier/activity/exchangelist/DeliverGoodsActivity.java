/*
 * Shows one exchange order's shipping form. On start it reads the order id and status from the
 * launching intent, asks the presenter for the shipping page, and draws a five-step progress bar
 * from the status. When the page arrives, ChangeOrderShippingPageData fills the header fields and
 * up to four image slots, then hands the product lines to the list base class, where each line's
 * quantity to ship is edited in place on its Detail. Images go through a picker dialog, an upload
 * through the presenter, and a Handler that writes the returned id into the slot chosen by
 * uppicnum. Keep and Confrim collect the form through getParams_2 and make the same save call with
 * flag "1" or "2"; a successful save closes the screen with RESULT_OK.
 */
package com.elvatro.supplier.activity.exchangelist;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.supplylist.ConfrimListActivity;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.DeliverGoods;
import com.elvatro.supplier.model.DeliveryImgs;
import com.elvatro.supplier2version.model.Detail;
import com.elvatro.supplier.model.ImgPath;
import com.elvatro.supplier.utils.CommonUtils;
import com.elvatro.supplier.utils.GlideUtil;
import com.elvatro.supplier.utils.MyPictureUtil;
import com.elvatro.supplier.utils.view.ConfirmDialog;
import com.elvatro.supplier.utils.view.MyDialog;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

//换货发货
@CreatePresenter(presenter = {DeliverGoodsPresenter.class})
public class DeliverGoodsActivity extends BaseMvpListActivity<CommonAdapter<Detail>, Detail> implements IDeliverGoods {

    // Header view holding the form and the progress bar; it is added to the list as a header, so
    // every form field is looked up through it.
    private View headview;
    // Order id and status from the intent; order_status must be non-null because setStatus calls
    // equals on it, and a value outside "1" to "6" leaves the progress bar as the layout draws it.
    private String id, order_status;
    // img01 to img04 hold the image ids of the four slots; an empty string marks an unused slot,
    // which is skipped when img_ids is built.
    private String time = "", img01 = "", img02 = "", img03 = "", img04 = "";
    // Which image slot, 1 to 4, the next finished upload fills; it is set by the slot click and
    // read only when the upload message arrives.
    private int uppicnum;
    @PresenterVariable
    private DeliverGoodsPresenter deliverGoodsPresenter;
    // Request code for the scanner activity; onActivityResult compares against it to route the
    // scanned text into the bill number field.
    private int REQUEST_QR_CODE = 77; //定义扫码标识

    // Save parameters, rebuilt from the header fields by getParams_2 just before each save call.
    private String bill_no = "", delivery_time = "", delivery_remark = "", img_ids = "";

    @Override
    public void init() {
        // The status bar tint is applied only on API 23 and above; older devices keep the theme
        // color.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.ruigublack3));
        }
        id = getIntent().getStringExtra("id");
        order_status = getIntent().getStringExtra("order_status");
        initMenu("换货发货单", "");
        item_layout = R.layout.item_delivergoods;
        initListView(new LinearLayoutManager(this));
        // Refresh and load-more are off because the whole order loads in one request, so page is
        // passed to RunAction but never advanced.
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
        headview = View.inflate(this, R.layout.head_delivergoods, null);
        mRecyclerView.addHeaderView(headview);
        // The request is sent before setStatus runs; when the page data arrives,
        // ChangeOrderShippingPageData calls setStatus again and redraws the bar.
        RunAction(page);

        initclick(headview);
        //进度条滑动
        setStatus();

        // The right title text opens the confirmation list for this order, passing the order id
        // and type "Change".
        titleView.getRightTextTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, ConfrimListActivity.class).putExtra("id", id).putExtra("type", "Change"));
            }
        });
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_deliver_goods;
    }

    //进度条滑动
    private void setStatus() {
        // icon_7 marks reached steps and icon_8 pending ones. setBounds is required because
        // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws a drawable with
        // empty bounds as nothing.
        Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_7);
        Objects.requireNonNull(drawable).setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Drawable drawable1 = ContextCompat.getDrawable(mContext, R.mipmap.icon_8);
        Objects.requireNonNull(drawable1).setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());

        // Statuses "1" and "2" both mark only step 0; each later status marks one more step, so
        // "6" marks all five labels. Marked labels get white text and icon_7, the others
        // ruigutext12 and icon_8. For example, "4" makes labels 0 to 2 white and leaves 3 and 4
        // grey.
        if (order_status.equals("1")) {
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView) headview.findViewById(R.id.tv_progressMark_4)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));

            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable1, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable1, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, drawable1, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_4)).setCompoundDrawables(null, drawable1, null, null);

            // Four connector images sit between the five labels: icon_12 for a passed segment,
            // icon_14 for the segment just reached and icon_13 for later ones. Here connector 0 is
            // current.
            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_14);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_13);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_13);
            aq.id(headview.findViewById(R.id.iv_progressMark_3)).image(R.mipmap.icon_13);
        } else if (order_status.equals("2")) {
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView) headview.findViewById(R.id.tv_progressMark_4)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));

            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable1, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable1, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, drawable1, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_4)).setCompoundDrawables(null, drawable1, null, null);

            // Status "2" draws exactly the same bar as "1".
            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_14);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_13);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_13);
            aq.id(headview.findViewById(R.id.iv_progressMark_3)).image(R.mipmap.icon_13);
        } else if (order_status.equals("3")) {
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView) headview.findViewById(R.id.tv_progressMark_4)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));

            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable1, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, drawable1, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_4)).setCompoundDrawables(null, drawable1, null, null);

            // For "3", connector 0 is passed, connector 1 is current and the last two are pending.
            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_12);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_14);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_13);
            aq.id(headview.findViewById(R.id.iv_progressMark_3)).image(R.mipmap.icon_13);
        } else if (order_status.equals("4")) {
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView) headview.findViewById(R.id.tv_progressMark_4)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));

            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, drawable1, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_4)).setCompoundDrawables(null, drawable1, null, null);

            // For "4", connectors 0 and 1 are passed, 2 is current and 3 is pending.
            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_12);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_12);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_14);
            aq.id(headview.findViewById(R.id.iv_progressMark_3)).image(R.mipmap.icon_13);
        } else if (order_status.equals("5")) {
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_4)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));

            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_4)).setCompoundDrawables(null, drawable1, null, null);

            // For "5", the first three connectors are passed and the last one is current.
            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_12);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_12);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_12);
            aq.id(headview.findViewById(R.id.iv_progressMark_3)).image(R.mipmap.icon_14);
        } else if (order_status.equals("6")) {
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_4)).setTextColor(ContextCompat.getColor(mContext, R.color.white));

            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_4)).setCompoundDrawables(null, drawable, null, null);

            // For "6", all four connectors are passed and none is marked current.
            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_12);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_12);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_12);
            aq.id(headview.findViewById(R.id.iv_progressMark_3)).image(R.mipmap.icon_12);
        }
    }

    // Wires the header controls once, from init, on the inflated header view.
    private void initclick(View view) {
        //全部
        aq.id(view.findViewById(R.id.id_delivery_allproduct)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets every line to its remaining quantity, ordered minus already shipped;
                // ordered 10 and shipped 3 give 7. Both fields must hold integer strings, or
                // parseInt throws.
                for (Detail detail : list) {
                    detail.setMy_return_num("" + (Integer.parseInt(detail.getMinunitQuantity()) - Integer.parseInt(detail.getReturn_num())));
                }
                // Rebinds all rows so the counters show the new values.
                TbaseAdapter.notifyDataSetChanged();
            }
        });
        //选择时间
        aq.id(view.findViewById(R.id.id_time)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                // The picker opens on today's date. The chosen date, with its zero-based month as
                // DatePicker reports it, is formatted by CommonUtils.getMonth and written into the
                // delivery time field, which getParams_2 reads at save time.
                new DatePickerDialog(DeliverGoodsActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker arg0, int year, int month, int date) {
                        time = CommonUtils.getMonth(year, month, date);
                        aq.id(headview.findViewById(R.id.id_delivery_time)).text(time);
                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE)).show();
            }
        });
        //扫描单号
        aq.id(view.findViewById(R.id.id_scan)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scanner's answer returns through onActivityResult under REQUEST_QR_CODE.
                Intent intent = new Intent(DeliverGoodsActivity.this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_QR_CODE);
            }
        });
        //选择图片
        aq.id(view.findViewById(R.id.id_img_01)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting uppicnum after the dialog opens still comes before any picture result,
                // since the picker starts only on a further tap inside the dialog.
                initAlertDialog();
                uppicnum = 1;
            }
        });
        aq.id(view.findViewById(R.id.id_img_02)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initAlertDialog();
                uppicnum = 2;
            }
        });
        aq.id(view.findViewById(R.id.id_img_03)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initAlertDialog();
                uppicnum = 3;
            }
        });
        aq.id(view.findViewById(R.id.id_img_04)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initAlertDialog();
                uppicnum = 4;
            }
        });
    }

    //保存
    public void Keep(View view) {
        // Keep saves with flag "1" at once, with no confirmation; the screen closes only when the
        // presenter reports success.
        getParams_2();
        deliverGoodsPresenter.GetSaveChangeOrder(user, id, delivery_time, delivery_remark, bill_no, img_ids, list, "1");
    }

    //确认发货
    public void Confrim(View view) {
        // Flag "2" is sent only from this dialog's confirm button; leaving the dialog any other
        // way sends nothing.
        final ConfirmDialog dialog = new ConfirmDialog(this, R.style.IOSDialog, R.layout.confirm_dialog, "请确认所填信息正确，一但发货将无法更改");
        dialog.show();
        dialog.findViewById(R.id.id_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form is collected when confirm is tapped, so it reflects the fields as they
                // stand at that moment.
                getParams_2();
                deliverGoodsPresenter.GetSaveChangeOrder(user, id, delivery_time, delivery_remark,bill_no, img_ids, list, "2");
                dialog.dismiss();
            }
        });
    }

    private void getParams_2() {
        // img_ids is rebuilt from scratch in slot order, with a comma after each id: ids "a", "",
        // "b", "" give "a,b,", and four empty slots give "".
        img_ids = "";
        if (!TextUtils.isEmpty(img01)) {
            img_ids += img01 + ",";
        }
        if (!TextUtils.isEmpty(img02)) {
            img_ids += img02 + ",";
        }
        if (!TextUtils.isEmpty(img03)) {
            img_ids += img03 + ",";
        }
        if (!TextUtils.isEmpty(img04)) {
            img_ids += img04 + ",";
        }
        delivery_time = "";
        delivery_remark = "";
        bill_no = "";
        // The three values are read from the header fields at save time, so text typed or scanned
        // after the load is sent rather than the loaded values.
        delivery_time = aq.id(headview.findViewById(R.id.id_delivery_time)).getText().toString();
        delivery_remark = aq.id(headview.findViewById(R.id.id_delivery_remark)).getText().toString();
        bill_no = aq.id(headview.findViewById(R.id.id_bill_no)).getText().toString();
    }

    @Override
    protected void RunAction(int page) {
        // The page argument is ignored; every call requests the whole order by user and order id.
        deliverGoodsPresenter.GetChangeOrderShippingPage(user, id);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        // d is final so the listeners below capture this row's Detail and edit it in place; they
        // are set again on every bind, so a recycled holder always points at its current row.
        final Detail d = list.get(position);

        aq.id(holder.getView(R.id.id_name)).text(d.getName());
        aq.id(holder.getView(R.id.id_sku)).text(d.getBianma());
        aq.id(holder.getView(R.id.id_minunitQuantity)).text("应发数：" + d.getMinunitQuantity());
        // The counter shows the editable quantity, which must already be an integer string because
        // minus, plus and the dialog all parse it.
        aq.id(holder.getView(R.id.countnum)).text(d.getMy_return_num());
        aq.id(holder.getView(R.id.id_return_num)).text("已发：" + d.getReturn_num());
        GlideUtil.updateImage(mContext, d.getI_picture(), (ImageView) holder.getView(R.id.iv_image));

        holder.getView(R.id.countminus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Minus stops at zero, so a quantity of 0 stays 0.
                if (Integer.parseInt(d.getMy_return_num()) > 0) {
                    d.setMy_return_num("" + (Integer.parseInt(d.getMy_return_num()) - 1));
                    TbaseAdapter.notifyDataSetChanged();
                }
            }
        });
        holder.getView(R.id.countplus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plus is allowed only while the quantity is below the remaining amount; with
                // ordered 5 and shipped 2, a current value of 3 blocks further presses.
                if (Integer.parseInt(d.getMy_return_num()) < Integer.parseInt(d.getMinunitQuantity()) - Integer.parseInt(d.getReturn_num())) {
                    d.setMy_return_num("" + (Integer.parseInt(d.getMy_return_num()) + 1));
                    TbaseAdapter.notifyDataSetChanged();
                }
            }
        });
        holder.getView(R.id.countnum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final MyDialog dialog = new MyDialog(DeliverGoodsActivity.this, R.style.IOSDialog, R.layout.productnumber_ios_dialog);
                dialog.show();
                dialog.findViewById(R.id.id_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty input just closes the dialog. A value no larger than the remaining
                        // amount replaces the quantity; a larger one shows a toast and leaves the
                        // quantity unchanged.
                        if (!aq.id(dialog.findViewById(R.id.id_count)).getText().toString().equals("")) {
                            if (Integer.parseInt(aq.id(dialog.findViewById(R.id.id_count)).getText().toString()) <= Integer.parseInt(d.getMinunitQuantity()) - Integer.parseInt(d.getReturn_num())) {
                                d.setMy_return_num(aq.id(dialog.findViewById(R.id.id_count)).getText().toString());
                            } else {
                                Toast.makeText(DeliverGoodsActivity.this, "输入的数量大于最大订货数", Toast.LENGTH_SHORT).show();
                            }
                            // The refresh runs for both the accepted and the rejected value, so
                            // the row is redrawn either way.
                            TbaseAdapter.notifyDataSetChanged();
                        }
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.id_finish).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
        // The row's fill button uses the same ordered minus shipped formula as the header's
        // fill-all, but for this line only.
        holder.getView(R.id.id_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.setMy_return_num("" + (Integer.parseInt(d.getMinunitQuantity()) - Integer.parseInt(d.getReturn_num())));
                TbaseAdapter.notifyDataSetChanged();
            }
        });
    }

    //初始化AlertDialog
    public void initAlertDialog() {
        // Both picture choices hand off to MyPictureUtil; onActivityResult handles picture results
        // under request code 188.
        final MyDialog dialog = new MyDialog(this, R.style.IOSDialog, R.layout.pic_ios_dialog);
        dialog.show();
        dialog.findViewById(R.id.album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyPictureUtil.SelectPicture(DeliverGoodsActivity.this);
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyPictureUtil.UploadPicture(DeliverGoodsActivity.this);
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A scanned result replaces the bill number text; a null intent leaves the field
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_QR_CODE) {
            if (intent != null) {
                String result = intent.getStringExtra("result");
                aq.id(headview.findViewById(R.id.id_bill_no)).text(result);
            }
        }
        // A cancelled result stops here, after the scanner check, so a cancelled picker uploads
        // nothing.
        if (resultCode == RESULT_CANCELED)
            return;
        else if (requestCode == 188) {
            // Only the first selected item is used, and its compressed path is uploaded; the
            // outcome comes back through handler.
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(intent);
            deliverGoodsPresenter.UploadImg(user, list.get(0).getCompressPath(), handler);
        }
    }

    @Override
    public void ChangeOrderShippingPageData(DeliverGoods d) {
        // Values from the server overwrite the header fields that getParams_2 later reads for
        // saving.
        aq.id(headview.findViewById(R.id.id_delivery_remark)).text(d.getDelivery_remark());
        aq.id(headview.findViewById(R.id.id_count)).text(d.getCount());
        aq.id(headview.findViewById(R.id.id_resnum)).text(d.getResnum());
        aq.id(headview.findViewById(R.id.id_delivery_time)).text(d.getDelivery_time());
        aq.id(headview.findViewById(R.id.id_bill_no)).text(d.getBill_no());
        aq.id(R.id.id_delivery_count).text("(已发" + d.getHistorical() + ")");
        // Server images fill the slots in order, so only the first four are shown and kept; a slot
        // past the end of the list keeps whatever id it already holds.
        for (int i = 0; i < d.getDelivery_imgs().size(); i++) {
            if (i == 0) {
                aq.id(headview.findViewById(R.id.id_img_01)).image(((DeliveryImgs) d.getDelivery_imgs().get(i)).getImg_url());
                img01 = ((DeliveryImgs) d.getDelivery_imgs().get(i)).getImg_id();
            } else if (i == 1) {
                aq.id(headview.findViewById(R.id.id_img_02)).image(((DeliveryImgs) d.getDelivery_imgs().get(i)).getImg_url());
                img02 = ((DeliveryImgs) d.getDelivery_imgs().get(i)).getImg_id();
            } else if (i == 2) {
                aq.id(headview.findViewById(R.id.id_img_03)).image(((DeliveryImgs) d.getDelivery_imgs().get(i)).getImg_url());
                img03 = ((DeliveryImgs) d.getDelivery_imgs().get(i)).getImg_id();
            } else if (i == 3) {
                aq.id(headview.findViewById(R.id.id_img_04)).image(((DeliveryImgs) d.getDelivery_imgs().get(i)).getImg_url());
                img04 = ((DeliveryImgs) d.getDelivery_imgs().get(i)).getImg_id();
            }
        }
        //初始化进度条
        setStatus();

        // The product lines go to the list base class last, after the header has been filled.
        listSuccess(d.getDetail());
    }

    @Override
    public void SaveChangeOrderData() {
        // Both save paths end here on success, returning RESULT_OK to the launching activity and
        // closing this screen.
        setResult(RESULT_OK);
        finish();
    }

    // Row taps do nothing; each row is edited through its own buttons and counter.
    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {

    }

    // Receives upload results. The no-argument constructor binds the Handler to the thread that
    // creates the activity, so the view updates below run on that thread.
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Only what == 6, a successful upload, is acted on here; other messages get the
            // default dispatch only.
            if (msg.what == 6) {//上传图片 成功
                Toast.makeText(mContext, "图片上传成功", Toast.LENGTH_SHORT).show();
                ImgPath imgPath = (ImgPath) msg.obj;
                // The slot is chosen from uppicnum as it stands when the message arrives, not when
                // the upload started; a value outside 1 to 4 changes no slot.
                if (uppicnum == 1) {
                    aq.id(headview.findViewById(R.id.id_img_01)).image(imgPath.getUrl());
                    img01 = imgPath.getImgId();
                } else if (uppicnum == 2) {
                    aq.id(headview.findViewById(R.id.id_img_02)).image(imgPath.getUrl());
                    img02 = imgPath.getImgId();
                } else if (uppicnum == 3) {
                    aq.id(headview.findViewById(R.id.id_img_03)).image(imgPath.getUrl());
                    img03 = imgPath.getImgId();
                } else if (uppicnum == 4) {
                    aq.id(headview.findViewById(R.id.id_img_04)).image(imgPath.getUrl());
                    img04 = imgPath.getImgId();
                }
                // Clears the picker's cached image files after each successful upload.
                PictureFileUtils.deleteCacheDirFile(mContext, PictureMimeType.ofImage());
            }
        }
    };
}
