package com.tormeria.circulation.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 校验 update 操作
 * 影响到几条记录 ，不正常影响，就回滚
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface UpdateDataSqlResultValid {

    /**
     * 是否校验
     */
    boolean isCheck() default true;
    /**
     * 超过了这个数量就回滚事务
     * */
    int maxResultCount() default 1;
}
