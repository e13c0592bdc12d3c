/*
 * Marks classes with an optional string value that defaults to empty; it is kept at runtime, and
 * because it is @Inherited a subclass of a marked class is found marked too.
 */
package com.tormeria.circulation.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解上直接写到CLASS里面
 * 流转单变更保存流转信息
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Documented
public @interface PresRoamProcessCode {

    String value() default "";
}
