/*
 * Spring MVC interceptor that validates the request's token header through AuthClientApi, loads
 * the account and its auth entries, stores a TokenEntity in Redis under the account id, and then
 * enforces the OptionAuthProcess annotation on the target method. It returns true only for a valid
 * token on an existing account with a non-null authType and a matching permission when one is
 * required. A missing or rejected token gets a fixed JSON body and a false return. A missing
 * account, a null authType or a missing permission throws BusinessException. Permissions are built
 * as type-2 entries joined with "&&", the same format OptionAuthProcessInterceptor splits.
 */
package com.tormeria.circulation.interceptor;

import com.alibaba.fastjson.JSON;
import com.tormeria.circulation.annotation.OptionAuthProcess;
import com.tormeria.circulation.common.enums.ErrorEnum;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.mapper.AccountInfoMapper;
import com.tormeria.circulation.mapper.AuthInfoMapper;
import com.tormeria.circulation.pojo.entity.AccountInfoEntity;
import com.tormeria.circulation.pojo.entity.AuthInfoEntity;
import com.tormeria.circulation.pojo.entity.TokenEntity;
import com.tormeria.circulation.service.client.AuthClientApi;
import com.tormeria.circulation.service.impl.AuthServiceImpl;
import com.tormeria.circulation.utils.RedisUtil;
import com.tormeria.circulation.utils.newtokenutil.TokenBody;
import com.tormeria.circulation.utils.newtokenutil.TokenJson;
import com.tormeria.framework.response.BaseResponse;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;
import org.springframework.util.ObjectUtils;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;

@Component
public class JWTInterceptor implements HandlerInterceptor {
    private static final Logger log = LoggerFactory.getLogger(JWTInterceptor.class);
    /**
     * Injected as a lazy proxy, so the real client bean is resolved on its first call.
     */
    @Autowired
    @Lazy
    AuthClientApi authClientApi;
    @Autowired
    private RedisUtil redisUtil;
    @Autowired
    private AccountInfoMapper accountService;
    @Autowired
    private AuthInfoMapper authInfoMapper;
    @Autowired
    private AuthServiceImpl authService;

    /**
     * Header name for the token, also read by OptionAuthProcessInterceptor.
     */
    final public static String TOKEN_KEY = "token";
    /**
     * Fixed body written whenever the token is empty or validation does not succeed.
     */
    public final static String UNAUTHORIZED_ZH = "{\"code\":\"1110001\",\"msg\":\"您的登录信息已过期，请重新登录\"}";
    public final static String CONTENT_TYPE = "application/json;charset=UTF-8";

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        log.info("登陆校验token拦截器");
        String token = request.getHeader(JWTInterceptor.TOKEN_KEY);
        // Logs a mask when a token is present, and the empty or null value itself otherwise.
        log.info("获取到的token------>"+(StringUtils.isNotEmpty(token) ? "******" : token));
        //拦截器具体代码
        HandlerMethod handlerMethod = null;
        try {
            // Handlers other than HandlerMethod, such as resource handlers, fail this cast. This
            // happens before the token check, so such requests throw even without a token.
            handlerMethod = (HandlerMethod) handler;
        }catch (Exception e){
            throw new BusinessException("请求地址不存在！");
        }

        if (StringUtils.isNotEmpty(token)) {
            //新的校验token方法
            BaseResponse<TokenBody> baseResponse =  authClientApi.validTokennew(token);
            log.info("baseResponse{}",baseResponse);
            // A response that is not successful falls through to the unauthorized body below.
            if (baseResponse.isSuccess()){
                //校验成功
                String json = JSON.toJSONString(baseResponse.getData());
                log.info("token_json:{}",json);
                // The data is sent through JSON once more to turn whatever type was deserialized
                // into a TokenBody.
                TokenBody tokenBody = JSON.parseObject(json,TokenBody.class);
                TokenJson tokenJson  = tokenBody.getTokenJson();
                //用户账号
                AccountInfoEntity accountInfoEntity = accountService.selectByPrimaryKey(tokenJson.getAccountId());
                if (Objects.isNull(accountInfoEntity)) {
                    throw new BusinessException("当前账号不存在");
                }
                List<AuthInfoEntity> authInfoList = authInfoMapper.getAuthListByUserId(accountInfoEntity.getId());
                // The auth list is already loaded at this point. An account without authType is
                // still rejected.
                if (Objects.isNull(accountInfoEntity.getAuthType())) {
                    throw new BusinessException("数据权限为空，无法查看！");
                }
                TokenEntity tokenEntity = new TokenEntity();
                tokenEntity.setAccountNo(accountInfoEntity.getAccountNo());
                tokenEntity.setDataAuthType(accountInfoEntity.getAuthType());
                tokenEntity.setId(accountInfoEntity.getId());
                // Keeps entries of type 2 with a non-empty permission and joins them in list
                // order. For example, (2,"sendRemModify"), (1,"x") and (2,"orderView") give
                // "sendRemModify&&orderView". An ordered parallel stream still joins in encounter
                // order.
                tokenEntity.setPermissions(authInfoList.parallelStream().filter(dto -> Integer.valueOf(2).equals(dto.getType()) && StringUtils.isNotEmpty(dto.getPermission())).map(AuthInfoEntity::getPermission).collect(Collectors.joining("&&")));
                // The entity is then stored as JSON under the account id, replacing the earlier
                // value on every authenticated request.
                log.info("key:{},value:{}",accountInfoEntity.getId(),tokenEntity);
                //保存用户信息  accountId
                redisUtil.set(accountInfoEntity.getId(), JSON.toJSONString(tokenEntity));

                //判断是否有权限

                OptionAuthProcess methodAnnotation = handlerMethod.getMethodAnnotation(OptionAuthProcess.class);
                // Without the annotation, any valid token passes.
                if (ObjectUtils.isEmpty(methodAnnotation)) {
                    log.info("注解权限为空，躲过校验");
                } else {
                    //权限eg:sendRemModify
                    String authInfo = authInfoList.parallelStream().filter(dto -> Integer.valueOf(2).equals(dto.getType()) && StringUtils.isNotEmpty(dto.getPermission())).map(AuthInfoEntity::getPermission).collect(Collectors.joining("&&"));
                    // The joined string is rebuilt and split again, and the annotation value is
                    // split on commas without trimming. With the value "sendRemModify,orderEdit"
                    // and the permissions "sendRemModify&&orderView", the first part matches and
                    // the request passes. An empty permission string splits to a single empty
                    // part, which is filtered out, so noneMatch is true and the request is
                    // refused.
                    if (Arrays.stream(authInfo.split("&&")).filter(StringUtils::isNotEmpty).noneMatch(s -> Arrays.asList(methodAnnotation.value().split(",")).contains(s))) {
                        throw new BusinessException(ErrorEnum.NOT_PERMISSION);
                    }
                    log.info("通过权限校验，权限标识{}", methodAnnotation.value());
                    log.info("用户信息如下：{}", JSON.toJSON(tokenJson));
                }
                return true;
            }
        }

        //token校验失败，通过Response返回信息
        response.setContentType(CONTENT_TYPE);
        response.getWriter().write(UNAUTHORIZED_ZH);
        //拦截器拦截请求
        return false;
    }
}
