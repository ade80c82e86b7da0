package com.pelvevan.uapi.helper.gson;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Lists, for a field declared with a base type, the concrete class to read for each value of the
 * discriminating field. Used together with GsonRunTimeAdaptorRequired, which names that field.
 * Kept at run time so the mapping can be read from the field by reflection.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface GsonPolymorphismMapping {

	/**
	 * One entry per discriminator value; keys are expected to be distinct.
	 */
	ClassType[] value();
}
