/*
 * View callbacks for the main screen, one per result: amounts, sale amounts, menu entries, counts,
 * a Ver for updating, channel screening options and a version message.
 */
package com.elvatro.supplier.base.mvp;

import com.elvatro.supplier.model.ChannelScreening;
import com.elvatro.supplier.model.HomeAmount;
import com.elvatro.supplier.model.HomeCount;
import com.elvatro.supplier.model.HomeMenuBean;
import com.elvatro.supplier.model.Ver;

import java.util.List;

public interface MainView extends BaseMvpView {
    void onSuccess(HomeAmount data);

    void onSuccessSale(HomeAmount data);

    void onSuccessMeun(List<HomeMenuBean> list);

    void onSuccessCount(HomeCount data);

    void onVersionUpdate(Ver ver);

    void spotMiningSelect(List<ChannelScreening> list);

    void onSuccessVersion(String msg);
}
