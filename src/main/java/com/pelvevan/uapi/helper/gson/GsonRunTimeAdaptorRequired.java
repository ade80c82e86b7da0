package com.pelvevan.uapi.helper.gson;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field whose concrete class is only known at run time, from the value of another field of
 * the same object (see GsonPolymorphismMapping for the value-to-class table).
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface GsonRunTimeAdaptorRequired {

	/**
	 * Java name of the sibling field that holds the discriminator, e.g. "extraServiceType". The
	 * name is matched as written, so renaming that field breaks the link.
	 */
	String dependOn();
}
