/*
 * Fills and clears the ArrayViewInject array fields of an Activity by reflection. inject and
 * release both go through bind. On inject, bind creates an array of the field's component type and
 * fills it with findViewById for each id, so inject must run after the content view is set. On
 * release, bind writes null to the same fields.
 */
package com.zennelio.miya.uitls.pojo;

import android.app.Activity;

import java.lang.reflect.Array;
import java.lang.reflect.Field;

/**
 * 绑定和释放页面的 @ArrayViewInject 控件数组
 */
public class ArrayViews {

	public static void inject(Activity activity) {
		bind(activity, true);
	}

	public static void release(Activity activity) {
		bind(activity, false);
	}

	private static void bind(Activity activity, boolean inject) {
		// Walks from the concrete class up to Activity, leaving Activity itself out, so annotated
		// fields declared in intermediate base classes are bound too.
		for (Class<?> c = activity.getClass(); c != Activity.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ArrayViewInject ids = field.getAnnotation(ArrayViewInject.class);
				if (ids == null) {
					continue;
				}
				Object views = null;
				if (inject) {
					views = Array.newInstance(field.getType().getComponentType(), ids.value().length);
					for (int i = 0; i < ids.value().length; i++) {
						// An id that is not in the layout leaves a null element. A found view that
						// does not fit the element type makes Array.set throw.
						Array.set(views, i, activity.findViewById(ids.value()[i]));
					}
				}
				try {
					field.setAccessible(true);
					field.set(activity, views);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
