/*
 * Builds an update prompt from a Ver response and shapes it by the tips' type. The constructor
 * stores the response and lays out the dialog at once. Type 3 shows one update button. Type 4
 * hides every button and the checkbox. Any other type shows the later row with a skip message on
 * the checkbox.
 */
package com.elvatro.supplier.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatro.supplier.R;
import com.elvatro.supplier.model.Ver;
import com.elvatro.supplier.utils.GlideUtil;

public class VersionUpdateDialog extends Dialog {

    private ImageView ivCover;
    private RelativeLayout rlCanUpdateLater;

    private TextView tvUpdateLater;
    private Button btUpdateLaterNowUpdate;
    private CheckBox cbNoAlert;

    //type = 3
    private Button btUpdateNow;
    private Ver updateResponse;

    /**
     * The response must be set before initLayout runs, since initLayout reads its tips right away.
     */
    public VersionUpdateDialog(Context context, int themeResId, Ver updateResponse) {
        super(context, themeResId);
        this.updateResponse = updateResponse;
        initLayout();
    }

    private void initLayout() {
        setContentView(R.layout.common_dialog_version_update);
        ivCover = (ImageView) findViewById(R.id.ivCover);
        rlCanUpdateLater = (RelativeLayout) findViewById(R.id.rlCanUpdateLater);
        tvUpdateLater = (TextView) findViewById(R.id.tvUpdateLater);
        btUpdateLaterNowUpdate = (Button) findViewById(R.id.btUpdateLaterNowUpdate);
        cbNoAlert = (CheckBox) findViewById(R.id.cbNoAlert);
        btUpdateNow = (Button) findViewById(R.id.btUpdateNow);

        // Loads the tips' image URL into the cover view through GlideUtil.
        GlideUtil.updateImage(getContext(), updateResponse.getTips().getImage_url(), ivCover);
        int type = updateResponse.getTips().getType();


        if (type == 3) {
            btUpdateNow.setVisibility(View.VISIBLE);
            rlCanUpdateLater.setVisibility(View.GONE);
            setCanceledOnTouchOutside(false);

        }else if (type==4){
            btUpdateNow.setVisibility(View.GONE);
            rlCanUpdateLater.setVisibility(View.GONE);

            // These children are hidden one by one, even though their row is already gone.
            tvUpdateLater.setVisibility(View.GONE);
            btUpdateLaterNowUpdate.setVisibility(View.GONE);
            cbNoAlert.setVisibility(View.GONE);
            setCanceledOnTouchOutside(false);
        } else {
            // Any type other than 3 or 4, such as 1, lands here, and only this branch leaves
            // touch-outside cancelling unchanged.
            btUpdateNow.setVisibility(View.GONE);
            rlCanUpdateLater.setVisibility(View.VISIBLE);

            // The checkbox label comes from the skip message.
            cbNoAlert.setText(updateResponse.getTips().getSkip_message());
        }
    }


}
