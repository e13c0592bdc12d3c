/*
 * Permission interceptor that reads the token header, resolves a TokenEntity through TokenUtil,
 * and refuses the call when the handler's OptionAuthProcess values share no entry with the
 * entity's "&&"-separated permissions. It writes no response. Each failure is a thrown
 * BusinessException, and every other path returns true. The class carries no @Component, so
 * tokenUtil is injected only when an instance is created as a Spring bean.
 */
package com.tormeria.circulation.interceptor;

import com.alibaba.fastjson.JSON;
import com.tormeria.circulation.annotation.OptionAuthProcess;
import com.tormeria.circulation.common.enums.ErrorEnum;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.pojo.entity.TokenEntity;
import com.tormeria.circulation.utils.TokenUtil;

import java.util.Arrays;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.ObjectUtils;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;

public class OptionAuthProcessInterceptor implements HandlerInterceptor {
    private static final Logger log = LoggerFactory.getLogger(OptionAuthProcessInterceptor.class);

    @Autowired
    TokenUtil tokenUtil;

    /**
     * 拦截请求在访问controller之前，进行权限校验
     */
    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        log.info("用户权限校验拦截器");
        //拦截器具体代码
        HandlerMethod handlerMethod = null;
        try {
            // A handler that is not a HandlerMethod fails this cast and is reported as an unknown
            // address.
            handlerMethod = (HandlerMethod) handler;
        }catch (Exception e){
            throw new BusinessException("请求地址不存在！");
        }
        //用户的权限中存在当前方法注解匹配的权限标识说明有权限否则无
        String tokenJson = request.getHeader(JWTInterceptor.TOKEN_KEY);
        // A null result makes the next line throw NullPointerException.
        TokenEntity tokenEntity = tokenUtil.getTokenEntity(tokenJson);
       if (Objects.isNull(tokenEntity.getDataAuthType())) {
           throw new BusinessException("数据权限为空，无法查看！");
       }
        //判断是否有权限
        OptionAuthProcess methodAnnotation = handlerMethod.getMethodAnnotation(OptionAuthProcess.class);
        if (ObjectUtils.isEmpty(methodAnnotation)) {
            log.info("注解权限为空，躲过校验");
        } else {
            //权限eg:sendRemModify
            if (Arrays.stream(tokenEntity.getPermissions().split("&&")).filter(s -> !s.isEmpty()).noneMatch(s -> Arrays.asList(methodAnnotation.value().split(",")).contains(s))) {
                throw new BusinessException(ErrorEnum.NOT_PERMISSION);
            }
            log.info("通过权限校验，权限标识{}", methodAnnotation.value());
            log.info("用户信息如下：{}", JSON.toJSON(tokenEntity));
        }
        return true;
    }

}
