package com.tormeria.circulation.service;

import com.tormeria.circulation.pojo.vo.account.LoginReqVO;
import com.tormeria.circulation.pojo.vo.account.LoginRespVO;
import com.tormeria.circulation.pojo.vo.account.LoginoutReqVO;
import com.tormeria.circulation.pojo.vo.account.VercodeRespVO;
import com.tormeria.framework.response.BaseResponse;

/**
 * Login, logout, verification code and account auth info.
 */
public interface LoginService {

    /**
     * 根据帐号+密码登录
     *
     * @param reqVO
     * @return
     */
    BaseResponse<LoginRespVO> login(LoginReqVO reqVO);

    /**
     * 帐号登出
     *
     * @param reqVO
     * @return
     */
    BaseResponse<Object> logout(LoginoutReqVO reqVO);

    /**
     * 获取登录验证码
     *
     * @param width  宽度
     * @param height 高度
     * @return
     */
    BaseResponse<VercodeRespVO> getVerCode(int width, int height);

    /**
     * 获取帐号权限相关信息
     *
     * @param accountId 帐号id
     * @return
     */
    BaseResponse<LoginRespVO> getAccountAuthInfo(String accountId);


}
