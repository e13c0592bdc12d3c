/*
 * MyBatis plugin on Executor.update, the call that runs inserts, updates and deletes. It lets the
 * statement run first, then finds the mapper interface method named by the statement id. When that
 * method carries UpdateDataSqlResultValid with isCheck true, it throws BusinessException if the
 * affected-row count is below maxResultCount. The statement has already executed when the
 * exception is raised, so whether its changes remain depends on the surrounding transaction.
 */
package com.tormeria.circulation.interceptor;

import com.tormeria.circulation.annotation.UpdateDataSqlResultValid;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.utils.StringUtil;

import java.lang.reflect.Method;
import java.util.Objects;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Plugin;
import org.apache.ibatis.plugin.Signature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.stereotype.Component;

/**
 * 针对修改的数据库操作进行受影响行数判定
 */
@Component
@Intercepts({
        @Signature(type = Executor.class, method = "update", args = {MappedStatement.class, Object.class}),
})
public class UpdateDataSqlResultValidInterceptor implements Interceptor {

    private static final Logger log = LoggerFactory.getLogger(UpdateDataSqlResultValidInterceptor.class);

    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        // The statement must run before its row count can be checked.
        Object result = invocation.proceed();
        if(Objects.isNull(result)){
            log.error("执行结果返回null");
            return null;
        }
        // Index 0 is the MappedStatement, per the @Signature args.
        MappedStatement mappedStatement = (MappedStatement) invocation.getArgs()[0];
        // A statement id such as "com.x.FooMapper.updateById" splits into the class
        // "com.x.FooMapper" and the method "updateById".
        String sqlId = mappedStatement.getId();
        String className = getClassName(sqlId);
        // An id prefix that is not a loadable class throws ClassNotFoundException out of intercept
        // after the update has run.
        Class<?> mapper = Class.forName(className);
        // Only public methods are searched, and the first with that name wins, so overloads are
        // not told apart.
        Method methodByMethodName = getMethodByMethodName(getMethodName(sqlId),mapper.getMethods());
        if(Objects.nonNull(methodByMethodName)){
            // findAnnotation also searches interfaces and superclasses, not only the method
            // itself.
            UpdateDataSqlResultValid resultValid = AnnotationUtils.findAnnotation(methodByMethodName, UpdateDataSqlResultValid.class);
            if(Objects.nonNull(resultValid) && resultValid.isCheck()){
                if(StringUtils.isBlank(String.valueOf(result))){
                    // invocation.getMethod() is the Executor method, so the message always starts
                    // with "update".
                    throw new BusinessException(invocation.getMethod().getName()+"返回结果异常："+result);
                }
                // With maxResultCount 1 and a result of 0, this throws. A result of 1 or more
                // passes.
                if(StringUtil.toIntValue(result) < resultValid.maxResultCount()){
                    throw new BusinessException(invocation.getMethod().getName()+"修改失败："+result);
                }

            }
        }
        return result;
    }

    @Override
    public Object plugin(Object o) {
        // Plugin.wrap proxies the target only when it implements a type in @Signature, here
        // Executor.
        return Plugin.wrap(o, this);
    }

    @Override
    public void setProperties(Properties properties) {

    }

    /**
     * 通过方法名，遍历方法数组找对应方法
     * @param methodName    方法名
     * @param methods   方法数组
     * @return  对应方法
     */
    private Method getMethodByMethodName(String methodName, Method[] methods) {

        for (Method method : methods) {

            if (method.getName().equals(methodName)) {
                return method;
            }
        }
        return null;
    }
    // Without a dot, lastIndexOf gives -1 and substring throws StringIndexOutOfBoundsException.
    private String getClassName(String fullMethodName){
        return fullMethodName.substring(0,fullMethodName.lastIndexOf("."));
    }
    // Without a dot, the whole string is returned.
    private String getMethodName(String fullMethodName){
        return fullMethodName.substring(fullMethodName.lastIndexOf(".")+1);
    }
}
