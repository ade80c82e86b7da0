package com.pelvevan.uapi.helper.gson;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * One entry of a GsonPolymorphismMapping: the value of the discriminating field (key) and the
 * class the annotated field is read as when the discriminator has that value. It has no target of
 * its own and is only written inside GsonPolymorphismMapping.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface ClassType {

	/**
	 * The discriminator value, compared with the text of the field named by
	 * GsonRunTimeAdaptorRequired.dependOn (for an enum, its name).
	 */
	String key();

	/**
	 * The concrete class used for that value.
	 */
	Class<?> value();
}
