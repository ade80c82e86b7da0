package com.pelvevan.uapi.helper.gson;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The JSON name a field carries in the app's payloads, next to Gson's own SerializedName. Kept at
 * run time so a reflection-based reader can pick it up from the field.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AppSerializedName {

	/**
	 * The JSON key of the field.
	 */
	String value();
}
