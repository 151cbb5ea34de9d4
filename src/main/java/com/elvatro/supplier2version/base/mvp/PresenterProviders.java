/*
 * inject is the only code here that fills the list: it creates every class named by the annotation
 * first, and only then assigns fields. The list then serves PresenterDispatch and lookups by
 * index.
 */
package com.elvatro.supplier2version.base.mvp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Creates the presenters named by the host's @CreatePresenter, in order, and fills its @PresenterVariable fields. */
public class PresenterProviders {
    private final List<BasePresenter> presenters = new ArrayList<>();

    public static PresenterProviders inject(Object host) {
        PresenterProviders providers = new PresenterProviders();
        CreatePresenter annotation = host.getClass().getAnnotation(CreatePresenter.class);
        // Without the annotation, the providers stay empty and no fields are touched.
        if (annotation == null) {
            return providers;
        }
        try {
            for (Class<? extends BasePresenter> cls : annotation.presenter()) {
                providers.presenters.add(cls.newInstance());
            }
            // getDeclaredFields covers only the host's own class, not fields inherited from
            // superclasses.
            for (Field field : host.getClass().getDeclaredFields()) {
                if (field.getAnnotation(PresenterVariable.class) == null) {
                    continue;
                }
                for (BasePresenter presenter : providers.presenters) {
                    // The classes must match exactly: a field typed as a superclass or interface
                    // of the presenter stays unassigned.
                    if (presenter.getClass() == field.getType()) {
                        field.setAccessible(true);
                        field.set(host, presenter);
                        break;
                    }
                }
            }
        } catch (InstantiationException | IllegalAccessException e) {
            // A missing or inaccessible no-argument constructor surfaces here as an unchecked
            // exception.
            throw new RuntimeException(e);
        }
        return providers;
    }

    public BasePresenter getPresenter(int index) {
        // index follows the order in @CreatePresenter; an index out of range throws.
        return presenters.get(index);
    }

    public List<BasePresenter> getPresenters() {
        return presenters;
    }
}
