package com.elvatro.supplier.activity.user;

import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.supplylist.SupplyDetailAActivity;
import com.elvatro.supplier.activity.supplylist.SupplyDetailBActivity;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.MessageListBean;
import com.elvatro.supplier.model.MessageTitleBean;
import com.elvatro.supplier.model.TabEntity;
import com.elvatro.supplier.utils.view.LoadMoreFooterView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 消息列表
 */
@CreatePresenter(presenter = {MessageListPresenter.class})
public class MessageListActivity extends BaseMvpListActivity<CommonAdapter<MessageListBean.PageInfoDTO.ContentDTO>, MessageListBean.PageInfoDTO.ContentDTO> implements IMessageList {

    @PresenterVariable
    private MessageListPresenter messageListPresenter;

    CommonTabLayout tabLayout;//切换tab
    String[] mTitles = new String[]{"全部", "需求单", "供货单", "送货单"};
    ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    List<MessageTitleBean.GroupUnReadCountsDTO> groupList = new ArrayList<>();
    SimpleDateFormat format, formatMy;//时间转换
    List<Integer> isReadGroupIds = new ArrayList<Integer>();//已读消息id
    boolean isFirst = true;

    @Override
    public void init() {
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.white)); //改变状态栏的颜色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); //设置状态栏字体颜色
        }
        initMenu("消息中心", "");
        aq.id(R.id.title).textColorId(R.color.black);
        ((ImageButton) findViewById(R.id.back)).setImageResource(R.mipmap.gray_back);
        // Every loaded message id is reported read before closing, so the server sees the whole
        // visible list as read.
        aq.id(R.id.back).clicked(view -> {
            //点击后，页面停留消息变已读，未读变已读
            isReadGroupIds.clear();
            for (MessageListBean.PageInfoDTO.ContentDTO li : list) {
                isReadGroupIds.add(li.getId());
            }
            messageListPresenter.putMessageIsRead(isReadGroupIds);
            finish();
        });
        item_layout = R.layout.item_message_list;
        initListView(new LinearLayoutManager(this));
        initTab();
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatMy = new SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching titles on every resume also refreshes the list, since onSuccessMessageTitleList
        // ends with onRefresh.
        messageListPresenter.getMessageTitleForList();
    }

    //初始化tab
    private void initTab() {
        tabLayout = (CommonTabLayout) findViewById(R.id.tab_messageList);

        for (String mTitle : mTitles) {
            mTabEntities.add(new TabEntity(mTitle, 0, 0));
        }

        tabLayout.setTabData(mTabEntities);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    messageListPresenter.groupid = "";
                } else {
                    // Tab 1 maps to groupList index 0, so this throws if the title request has not
                    // yet filled groupList.
                    messageListPresenter.groupid = groupList.get(position - 1).getGroupId() + "";
                }
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    protected void RunAction(int mPage) {
        messageListPresenter.getMessageList(mPage);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        MessageListBean.PageInfoDTO.ContentDTO listDTO = list.get(position);
        Date date = new Date();
        try {
            // On a null or unparsable createdAt the current time is shown instead.
            date = format.parse(listDTO.getCreatedAt());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.setText(R.id.tv_item_messageList_title, listDTO.getTitle() + " " + listDTO.getTitleDescription());//标题
        holder.setText(R.id.tv_item_messageList_data, formatMy.format(date));
        holder.setText(R.id.tv_item_messageList_content, listDTO.getContent());//内容
        //2是供货进货提醒
        if (listDTO.getGroup() != null) {
            // Only group 2 rows show the time line and the jump button; others hide it, since
            // recycled holders keep earlier visibility.
            if (listDTO.getGroup().getId() == 2) {
                holder.setText(R.id.tv_item_messageList_time, listDTO.getContentDescription());//时间
                holder.setBtText(R.id.btn_item_messageList_toSee, listDTO.getGroup().getForwardDisplayName());//按钮文字
                holder.getView(R.id.group_item_messageList_time).setVisibility(View.VISIBLE);
                holder.getView(R.id.btn_item_messageList_toSee).setOnClickListener(v -> {
                    //按钮点击
                    if (listDTO.getForwardParams().getDeliveryStatus() < 3) {
                        startActivity(new Intent(this, SupplyDetailAActivity.class).putExtra("id", listDTO.getSupplierId() + "").putExtra("order_number", listDTO.getForwardParams().getDeliveryNumber()).putExtra("order_status", listDTO.getForwardParams().getDeliveryStatus() + ""));
                    } else {
                        startActivity(new Intent(this, SupplyDetailBActivity.class).putExtra("id", listDTO.getSupplierId() + "").putExtra("order_number", listDTO.getForwardParams().getDeliveryNumber()).putExtra("order_status", listDTO.getForwardParams().getDeliveryStatus() + ""));
                    }
                });

            } else {
                holder.getView(R.id.group_item_messageList_time).setVisibility(View.GONE);
            }
        } else {
            holder.getView(R.id.group_item_messageList_time).setVisibility(View.GONE);
        }

        // read 0 means unread and shows the dot.
        if (listDTO.getRead() == 0) {
            holder.getView(R.id.iv_item_messageList_piont).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_item_messageList_piont).setVisibility(View.GONE);
        }
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_message_list;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键按下效果等同于点击回退键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isReadGroupIds.clear();
            for (MessageListBean.PageInfoDTO.ContentDTO li : list) {
                isReadGroupIds.add(li.getId());
            }
            messageListPresenter.putMessageIsRead(isReadGroupIds);
            finish();
        }
        return false;
    }

    @Override
    public void listSuccess(List<MessageListBean.PageInfoDTO.ContentDTO> listDTOList) {
        // pageSize holds the count of the last page; fewer than 10 rows means no further page,
        // matching the size of 10 the presenter requests.
        pageSize = listDTOList.size();
        mRecyclerView.setRefreshing(false);
        list.addAll(listDTOList);
        TbaseAdapter.setList(list);
        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);

        if (pageSize < Integer.parseInt("10")) {
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
        }

        // Past page 1, every loaded row except possibly the last 11 is marked read locally and on
        // the server, then the tab dots are refetched.
        if (page > 1) {
            if (!list.isEmpty()) {
                isReadGroupIds.clear();
                if (list.size() > 20) {
                    // With more than 20 rows, the newest 11 stay unread; e.g. 25 rows marks
                    // indexes 0 to 13 read.
                    for (MessageListBean.PageInfoDTO.ContentDTO li : list.subList(0, list.size() - 11)) {
                        li.setRead(1);
                        isReadGroupIds.add(li.getId());
                    }
                } else {
                    for (MessageListBean.PageInfoDTO.ContentDTO li : list) {
                        li.setRead(1);
                        isReadGroupIds.add(li.getId());
                    }
                }
                messageListPresenter.getMessageTitle();
            }
        } else {
            // On page 1 the rows are reported as read but keep their unread dot; the first load
            // skips the tab refetch because onResume already fetched titles.
            if (page == 1) {
                for (MessageListBean.PageInfoDTO.ContentDTO li : list) {
                    isReadGroupIds.add(li.getId());
                }
                if (!isFirst)
                    messageListPresenter.getMessageTitle();
            } else {
                for (MessageListBean.PageInfoDTO.ContentDTO li : list) {
                    li.setRead(1);
                    isReadGroupIds.add(li.getId());
                }
                messageListPresenter.getMessageTitle();
            }
        }
        // Sent on every page; isReadGroupIds is not cleared on page 1, so ids can repeat across
        // loads.
        messageListPresenter.putMessageIsRead(isReadGroupIds);
        TbaseAdapter.notifyDataSetChanged();
        isFirst = false;
    }

    @Override
    public void onSuccessMessageTitleList(MessageTitleBean messageTitleList) {
        groupList.clear();
        groupList.addAll(messageTitleList.getGroupUnReadCounts());
        //显示未读消息
        if (messageTitleList.getUnReadCountAll() > 0) {
            tabLayout.showDot(0);
        } else {
            tabLayout.hideMsg(0);
        }

        // Only the first three groups have tabs (1 to 3); extra groups are ignored.
        for (int i = 0; i < groupList.size(); i++) {
            switch (i) {
                case 0:
                    if (groupList.get(i).getUnReadCount() > 0) {
                        tabLayout.showDot(1);
                    } else {
                        tabLayout.hideMsg(1);
                    }
                    break;
                case 1:
                    if (groupList.get(i).getUnReadCount() > 0) {
                        tabLayout.showDot(2);
                    } else {
                        tabLayout.hideMsg(2);
                    }
                    break;
                case 2:
                    if (groupList.get(i).getUnReadCount() > 0) {
                        tabLayout.showDot(3);
                    } else {
                        tabLayout.hideMsg(3);
                    }
                    break;
            }

        }
        // Reloads the list after tabs are refreshed, which is why onResume leads to a list reload.
        onRefresh();
    }

    // Same dot update as onSuccessMessageTitleList but without reloading the list, so it can be
    // called from listSuccess without looping.
    @Override
    public void onSuccessMessageTitle(MessageTitleBean messageTitleList) {
        groupList.clear();
        groupList.addAll(messageTitleList.getGroupUnReadCounts());

        //显示未读消息
        if (messageTitleList.getUnReadCountAll() > 0) {
            tabLayout.showDot(0);
        } else {
            tabLayout.hideMsg(0);
        }

        for (int i = 0; i < groupList.size(); i++) {
            switch (i) {
                case 0:
                    if (groupList.get(i).getUnReadCount() > 0) {
                        tabLayout.showDot(1);
                    } else {
                        tabLayout.hideMsg(1);
                    }
                    break;
                case 1:
                    if (groupList.get(i).getUnReadCount() > 0) {
                        tabLayout.showDot(2);
                    } else {
                        tabLayout.hideMsg(2);
                    }
                    break;
                case 2:
                    if (groupList.get(i).getUnReadCount() > 0) {
                        tabLayout.showDot(3);
                    } else {
                        tabLayout.hideMsg(3);
                    }
                    break;
            }

        }
    }
}
