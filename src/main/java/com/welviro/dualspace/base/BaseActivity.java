/*
 * After setContentView, fills every field marked ViewInject with the view found by the
 * annotation's id, walking from the concrete class up to just below BaseActivity.
 */
package com.welviro.dualspace.base;

import android.app.Activity;

import com.welviro.dualspace.util.inject.ViewInject;

import java.lang.reflect.Field;

public class BaseActivity extends Activity {

    /**
     * Binds every {@link ViewInject} field of the activity, private ones too, once the layout is
     * set.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // getDeclaredFields sees only one class's own fields, so each superclass is visited in
        // turn; BaseActivity and Activity themselves are skipped.
        for (Class<?> c = getClass(); c != BaseActivity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    // An id missing from the layout leaves the field null.
                    field.set(this, findViewById(inject.id()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public final boolean isActivityDestroyed() {
        return isDestroyed();
    }
}
