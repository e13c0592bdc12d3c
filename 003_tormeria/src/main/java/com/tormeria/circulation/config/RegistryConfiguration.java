/*
 * Registers JWTInterceptor with Spring MVC for the listed path patterns only; requests on any
 * other path reach their controller without it.
 */
package com.tormeria.circulation.config;

import com.tormeria.circulation.interceptor.JWTInterceptor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 *  拦截器配置类
 */
@Configuration
public class RegistryConfiguration implements WebMvcConfigurer {


    /**
     * 验证拦截的API路径模板
     */
    private static final String MANAGE_API_PATH = "/api/*/manage/**";

    /**
     * A single * matches one path segment and ** matches the rest of the path.
     */
    private static final String SEVER_API_PATH = "/api/*/server/**";

    private static final String HOS_API_PATH = "/api/hospital/v1/hospitalListFilters";

    /**
     * These are exact paths, so a new account endpoint outside them needs its own entry to be
     * covered.
     */
    private static final String[] ACCOUNT_API_PATHS = {"/api/account/v1/syncAccount", "/api/account/initAuthData", "/api/account/initRoleAuthReg"};

    @Autowired
    JWTInterceptor jwtInterceptor;

    /**
     * For example, /api/account/manage/v1/save matches MANAGE_API_PATH with account in the *
     * segment.
     */
    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // 注册拦截器 排除开放API
        registry.addInterceptor(jwtInterceptor)
                .addPathPatterns(MANAGE_API_PATH)
                .addPathPatterns(SEVER_API_PATH)
                .addPathPatterns(HOS_API_PATH)
                .addPathPatterns(ACCOUNT_API_PATHS);
    }
}
