/*
 * Declares the view contract that TakeOffMinPresenter is typed against, with a Boolean decrypt
 * callback.
 */
package com.elvatro.supplier.presenter

import com.elvatro.supplier.base.mvp.BaseMvpView

interface TakeOffMinView : BaseMvpView {

   fun getDecrypt(data:Boolean)
}
