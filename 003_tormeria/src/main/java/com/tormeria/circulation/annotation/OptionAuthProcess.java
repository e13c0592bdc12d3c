/*
 * Marks methods with an optional string value that defaults to empty; it is kept at runtime, so it
 * can be read by reflection while the program runs.
 */
package com.tormeria.circulation.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 处方操作类的验证权限
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface OptionAuthProcess {

    String value() default "";
}
