/*
 * Marks an array field with the view ids that ArrayViews uses to fill it, one array element per
 * id, and keeps the mark at runtime for reflection.
 */
package com.zennelio.miya.uitls.pojo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 控件数组的 id */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ArrayViewInject {
	int[] value();
}
