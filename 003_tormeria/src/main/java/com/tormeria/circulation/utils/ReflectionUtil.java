/*
 * Loads a class by its full name, finds a public method matching the given name and parameter
 * types, and invokes it on a new instance made with the no-argument constructor. The result is
 * printed and returned, and any failure is logged and yields null.
 */
package com.tormeria.circulation.utils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 反射工具类
 */
public class ReflectionUtil {

    private static final Logger log = LoggerFactory.getLogger(ReflectionUtil.class);

    /**
     * 调用任意类的方法的反射方法
     *
     * @param clazzName 类的全路径，例子：com.tormeria.circulation.utils.HttpClientUtils
     * @param methodName 方法名 例子：postInvoke
     * @param paramclasses 方法入参的数据类型的class,形式如：new Class<?>[] {int.class,String.class}
     * @param args 方法入参数据值
     * @return 如果有返回值，返回。
     */
    public static Object getReflection(String clazzName, String methodName, Class<?>[] paramclasses, Object... args) {
        // Stays null on failure or for a void method, so callers cannot tell these apart.
        Object obj = null;
        // getMethod matches declared parameter types exactly, so HashMap.class would not find a
        // method declared with Map.
        try {
            // 1. 获取Class对象
            Class<?> clazz = Class.forName(clazzName);

            // 2.获取Method对象
            Method method = clazz.getMethod(methodName, paramclasses);

            // 3.通过Method反射调用指定方法
            obj = method.invoke(clazz.newInstance(), args);

            //打印返回值信息
            System.out.println(obj);
        } catch (Exception e) {
            //捕获异常
            log.info("调用反射出现异常", e);
        }
        return obj;
    }


    /**
     *示例，调用HttpClientUtils类的postInvoke方法
     * @param args
     */
    public static void main(String[] args) {

        //方法及类名
        String clazzName = "com.tormeria.circulation.utils.HttpClientUtils";
        String methodName = "postInvoke";
        //参数类型
        Class<?>[] cla = new Class<?>[] {String.class, Map.class,Map.class};
        //参数值
        String url = "https://testapi.example/NCZK/netinquiry-jsgy/zkbg/getOnlinePharmaceInfo";
        Map<String, Object> map = new HashMap<>();
        map.put("appCode", "NCZK");
        // The result appears twice, once printed inside getReflection and again here.
        System.out.println(getReflection(clazzName, methodName, cla, url, map,new HashMap<>()));
    }


}
