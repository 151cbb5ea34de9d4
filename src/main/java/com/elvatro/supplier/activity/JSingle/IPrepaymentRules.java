/*
 * View contract for the prepayment-rules screen: a list view of rule content items that also
 * receives one PrepaidRule object.
 */
package com.elvatro.supplier.activity.JSingle;

import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.model.PrepaidRule;
import com.elvatro.supplier.model.RuleList;

public interface IPrepaymentRules extends BaseMvpListView<RuleList.ContentBean> {
    void prepaidRuleData(PrepaidRule prepaidRule);
}
