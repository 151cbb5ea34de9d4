/*
 * View callbacks for a list load: one page, no more pages, or a failure.
 */
package com.elvatro.supplier.base.mvp;

import java.util.List;

public interface BaseMvpListView<K> extends BaseMvpView {
    void listSuccess(List<K> list);

    void listNoMore();

    void listError();
}
