/*
 * Read at runtime by PresenterProviders.inject; the first class in presenter is what a fragment's
 * getPresenter returns.
 */
package com.elvatro.supplier.base.mvp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Lists the presenters that PresenterProviders creates for the annotated view, in order. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CreatePresenter {
    Class<? extends BasePresenter>[] presenter();
}
