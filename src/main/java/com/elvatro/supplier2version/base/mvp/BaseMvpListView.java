/*
 * Callbacks that report the outcome of each requested list page.
 */
package com.elvatro.supplier2version.base.mvp;

import java.util.List;

public interface BaseMvpListView<K> extends BaseMvpView {
    void listSuccess(List<K> list);

    void listNoMore();

    void listError();
}
