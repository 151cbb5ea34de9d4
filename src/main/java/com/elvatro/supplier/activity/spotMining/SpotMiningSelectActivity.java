/*
 * Lets the user pick one channel from a list passed in the intent extra "channelScreenings". Each
 * entry's name is mapped to a Chinese label. An enable value of 0 greys out and disables its
 * button, and isCheck chooses between the selected and unselected blue styles. A click updates the
 * check flags in the shared list, the current-option text and lastIndex. Confirming turns the
 * chosen name into a code stored under "select_channel" in preferences, then opens MainActivity.
 */
package com.elvatro.supplier.activity.spotMining;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.basicservices.ToastUtils;
import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.MainActivity;
import com.elvatro.supplier.base.BaseMvpActivity;
import com.elvatro.supplier.model.ChannelScreening;
import com.elvatro.supplier.utils.MySharedPreferencesUtil;

import java.util.List;

public class SpotMiningSelectActivity extends BaseMvpActivity {

    /**
     * These constants are matched against getName() in both switches. Only PURCHASE and
     * CONSIGNMENT get their own stored code; every other name is stored as 2.
     */
    public static final String PURCHASE = "purchase";

    public static final String CONSIGNMENT = "consignment";

    public static final String STRAIGHT = "straight";

    public static final String DIABLO = "diablo";

    public static final String NEPHALEM = "nephalem";

    private RecyclerView recyclerview;

    private CommonAdapter<ChannelScreening> commonAdapter;

    /**
     * Empty means nothing has been picked yet. It holds the name of the last clicked entry, and
     * goHome replaces it with the numeric code as a string.
     */
    private String lastIndex = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_spot_mining_select;
    }

    @Override
    public void init() {
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter and every click handler read and change this same list, so the selection
        // lives in each entry's check flag.
        List<ChannelScreening> channelScreenings = (List<ChannelScreening>) getIntent().getSerializableExtra("channelScreenings");
        commonAdapter = new CommonAdapter<ChannelScreening>(this, R.layout.item_spot_mining_select, channelScreenings) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                // A switch on a String throws NullPointerException when getName() returns null.
                // Names that match no constant show a blank label.
                switch (channelScreenings.get(position).getName()) {
                    case PURCHASE:
                        aq.id(holder.getView(R.id.radioButton)).text("现金采买");
                        break;
                    case CONSIGNMENT:
                        aq.id(holder.getView(R.id.radioButton)).text("寄售");
                        break;
                    case STRAIGHT:
                        aq.id(holder.getView(R.id.radioButton)).text("直发");
                        break;
                    case DIABLO:
                        aq.id(holder.getView(R.id.radioButton)).text("大菠萝");
                        break;
                    case NEPHALEM:
                        aq.id(holder.getView(R.id.radioButton)).text("工厂通");
                        break;
                    default:
                        aq.id(holder.getView(R.id.radioButton)).text(" ");
                        break;
                }

                //0 不可选择 1可选择
                if (channelScreenings.get(position).getEnable() == 0) {
                    aq.id(holder.getView(R.id.radioButton)).enabled(false);
                    aq.id(holder.getView(R.id.radioButton)).background(R.drawable.shape_gray12);
                    aq.id(holder.getView(R.id.radioButton)).textColor(Color.parseColor("#C9C9C9"));
                } else if (channelScreenings.get(position).getEnable() == 1) {
                    aq.id(holder.getView(R.id.radioButton)).enabled(true);
                    if (channelScreenings.get(position).isCheck()) {
                        aq.id(holder.getView(R.id.radioButton)).background(R.drawable.shape_blue5dp);
                        aq.id(holder.getView(R.id.radioButton)).getTextView().setTextColor(ContextCompat.getColor(SpotMiningSelectActivity.this, R.color.white));
                    } else {
                        aq.id(holder.getView(R.id.radioButton)).background(R.drawable.shape_blue2);
                        aq.id(holder.getView(R.id.radioButton)).getTextView().setTextColor(ContextCompat.getColor(SpotMiningSelectActivity.this, R.color.ruigublue_3));
                    }
                }
                // The checked state is reapplied from the model on every bind, so reused views
                // show the current selection.
                aq.id(holder.getView(R.id.radioButton)).checked(channelScreenings.get(position).isCheck());
                aq.id(holder.getView(R.id.radioButton)).getCheckBox().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the clicked name even when the click unchecks the button,
                        // because the entry is re-selected below.
                        lastIndex = channelScreenings.get(position).getName();
                        // The CheckBox has already toggled when onClick runs. If it is now
                        // checked, every other entry is cleared. If the click unchecked it, the
                        // model is set back to true, so tapping the selected entry keeps it
                        // selected after the rebind.
                        if ((aq.id(holder.getView(R.id.radioButton)).isChecked())) {
                            for (int i = 0; i < channelScreenings.size(); i++) {
                                if (i == position) {
                                    channelScreenings.get(position).setCheck(true);
                                } else {
                                    channelScreenings.get(i).setCheck(false);
                                }
                            }
                        } else {
                            channelScreenings.get(position).setCheck(true);
                        }
                        switch (channelScreenings.get(position).getName()) {
                            case PURCHASE:
                                aq.id(R.id.tv_current_option).text("您当前已选择:【现金采买】");
                                break;
                            case CONSIGNMENT:
                                aq.id(R.id.tv_current_option).text("您当前已选择:【寄售】");
                                break;
                            case STRAIGHT:
                                aq.id(R.id.tv_current_option).text("您当前已选择:【直发】");
                                break;
                            case DIABLO:
                                aq.id(R.id.tv_current_option).text("您当前已选择:【大菠萝】");
                                break;
                            case NEPHALEM:
                                aq.id(R.id.tv_current_option).text("您当前已选择:【工厂通】");
                                break;
                            default:
                                aq.id(R.id.tv_current_option).text("您当前已选择:");
                                break;
                        }
                        // Rebinding all rows restyles them from the updated flags and clears the
                        // previously selected button.
                        notifyDataSetChanged();
                    }
                });
            }
        };
        recyclerview.setAdapter(commonAdapter);
    }

    /**
     * Takes the clicked View, in the form used by layout onClick handlers, and only forwards to
     * goHome.
     */
    public void confirm(View view) {
        goHome();
    }

    private void goHome() {
        // Without a selection, the user is shown a toast and stays on this screen.
        if (TextUtils.isEmpty(lastIndex)) {
            ToastUtils.showToast("请选择渠道");
        } else {
            // For example, "consignment" becomes "1" and is stored as 1, while "straight",
            // "diablo" or "nephalem" becomes "2".
            if (lastIndex.equals(PURCHASE)) {
                lastIndex = "0";
            } else if (lastIndex.equals(CONSIGNMENT)) {
                lastIndex = "1";
            } else {
                lastIndex = "2";
            }
            // lastIndex is always "0", "1" or "2" at this point, so parseInt cannot throw here.
            MySharedPreferencesUtil.putInt(mContext, "select_channel", Integer.parseInt(lastIndex));
            skipAct(MainActivity.class);
        }
    }
}
