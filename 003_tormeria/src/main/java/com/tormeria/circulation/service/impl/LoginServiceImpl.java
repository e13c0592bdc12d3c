/*
 * Handles account login, logout, captcha creation and account permission lookup, with Redis as
 * shared state. A captcha's text is stored under "vercode_" plus a random value for 600 seconds,
 * and its key is returned to the client. Login must present that key and text before the account
 * and salted password are checked. A successful login then builds a JWT and stores it for 24 hours
 * under the account id concatenated with the account number. Logout deletes that same key, and the
 * permission lookup returns login-style account data without a captcha, password check or token.
 */
package com.tormeria.circulation.service.impl;

import com.tormeria.circulation.common.enums.ErrorEnum;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.mapper.AccountInfoMapper;
import com.tormeria.circulation.mapper.AuthInfoMapper;
import com.tormeria.circulation.pojo.dto.AuthInfoDTO;
import com.tormeria.circulation.pojo.entity.AccountInfoEntity;
import com.tormeria.circulation.pojo.entity.AuthInfoEntity;
import com.tormeria.circulation.pojo.entity.TokenEntity;
import com.tormeria.circulation.pojo.vo.account.AccountDetailRespVO;
import com.tormeria.circulation.pojo.vo.account.LoginReqVO;
import com.tormeria.circulation.pojo.vo.account.LoginRespVO;
import com.tormeria.circulation.pojo.vo.account.LoginoutReqVO;
import com.tormeria.circulation.pojo.vo.account.VercodeRespVO;
import com.tormeria.circulation.service.LoginService;
import com.tormeria.circulation.utils.JwtUtil;
import com.tormeria.circulation.utils.PasswordUtil;
import com.tormeria.circulation.utils.RandomUtil;
import com.tormeria.circulation.utils.RedisUtil;
import com.tormeria.circulation.utils.VerifyCodeUtil;
import com.tormeria.framework.response.BaseResponse;
import com.google.gson.Gson;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.ObjectUtils;


@Service
public class LoginServiceImpl implements LoginService {

    private static final Logger log = LoggerFactory.getLogger(LoginServiceImpl.class);


    @Autowired
    private RedisUtil redisUtil;
    @Autowired
    private HttpServletRequest request;
    @Autowired
    private AccountInfoMapper accountInfoMapper;
    @Autowired
    private AuthInfoMapper authInfoMapper;

    @Autowired
    private AuthServiceImpl authService;


    /**
     * Prefix of captcha keys; the full key, prefix included, is what the client receives and sends
     * back at login.
     */
    public static final String VERCODE="vercode_";
    public static final String PNG="png";
    public static final String BASE64_PRE="data:image/jpeg;base64,";
    public static final Integer ZERO = 0;
    /**
     * Expiry of a stored captcha text, 600 seconds.
     */
    public static final Integer SIX_HUNDRED = 600;
    /**
     * Token expiry, 86400 seconds (24 hours).
     */
    public static final Integer TWENTY_FOUR_HOUR = 60*60*24;


    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<LoginRespVO> login(LoginReqVO loginReqVO) {
        // Missing request or blank account number throws instead of returning an error response,
        // unlike the other failures below.
        if (ObjectUtils.isEmpty(loginReqVO) ||  StringUtils.isBlank(loginReqVO.getAccountNo())) {
            throw new BusinessException("参数错误");
        }
        LoginRespVO loginRespVO = new LoginRespVO();
        // The captcha is checked before any account lookup; on failure its error response is
        // returned unchanged.
        BaseResponse<LoginRespVO> baseResponse = verifyVercodeWithManage(loginReqVO.getVercodeKey(),
                loginReqVO.getVercodeValue());
        if (!baseResponse.isSuccess()){
            return baseResponse;
        }
        AccountInfoEntity accountInfoEntity =
                accountInfoMapper.selectByAccountInfo(loginReqVO.getAccountNo());
        if (accountInfoEntity == null) {
            return BaseResponse.error(ErrorEnum.USER_NOT_EXIT);
        }
        // The entered password is mixed with the account's stored salt and compared with the
        // stored value; any mismatch gives INVALID_PASSWORD.
        String mix = PasswordUtil.mix(loginReqVO.getPassword(), accountInfoEntity.getPwSalt());
        if(!mix.equals(accountInfoEntity.getAccountPw())){
            return BaseResponse.error(ErrorEnum.INVALID_PASSWORD);
        }
        List<AuthInfoEntity> authInfoList = authInfoMapper.getAuthListByUserId(accountInfoEntity.getId());
        List<AuthInfoDTO> authInfoDTOS =authService.getAuthInfoDTOS(authInfoList);
        try {
            TokenEntity tokenEntity = new TokenEntity();
            tokenEntity.setId(accountInfoEntity.getId());
            tokenEntity.setDataAuthType(accountInfoEntity.getAuthType());
            tokenEntity.setAccountNo(accountInfoEntity.getAccountNo());
            // Only auth entries of type 2 with a non-empty permission are kept, joined by "&&" in
            // list order, e.g. "a:view&&a:edit".
            tokenEntity.setPermissions(
                    authInfoList.parallelStream()
                            .filter(dto -> Integer.valueOf(2).equals(dto.getType()) && StringUtils.isNotEmpty(dto.getPermission()))
                            .map(AuthInfoEntity::getPermission)
                            .collect(Collectors.joining("&&")));
            // 转为json字符串对象，用于生成jwt字符串
            Gson gson = new Gson();
            // The token entity is serialized to JSON and used as the JWT subject, with the account
            // id passed as the token's unique key.
            String subject = gson.toJson(tokenEntity);
            // token对象 用户id为该token的唯一键
            String token=JwtUtil.createJWT(accountInfoEntity.getId(), subject);
            // 将token存入redis
            redisUtil.set(accountInfoEntity.getId()+accountInfoEntity.getAccountNo(), token, TWENTY_FOUR_HOUR);
            loginRespVO.setAccountId(accountInfoEntity.getId());
            loginRespVO.setToken(token);
            loginRespVO.setAccountNo(accountInfoEntity.getAccountNo());
            loginRespVO.setLoginName(accountInfoEntity.getLoginName());
            loginRespVO.setAuthType(accountInfoEntity.getAuthType());

            // 获取角色ids
            AccountDetailRespVO accountDetailRespVO = accountInfoMapper
                    .selectAccountDetailById(accountInfoEntity.getId());
            // An account without a detail row gets an empty role-id string rather than null.
            loginRespVO.setRoleIds(accountDetailRespVO != null ? accountDetailRespVO.getRoleIds() : "");
            loginRespVO.setAuthInfoDTOS(authInfoDTOS);
        }catch (Exception e){
            // Any exception in token creation or the detail lookup is reported as
            // TOKEN_SECRYKEY_NOT_EXIST.
            log.error("登录 生成token异常", e);
            return BaseResponse.error(ErrorEnum.TOKEN_SECRYKEY_NOT_EXIST);
        }
        return BaseResponse.success(loginRespVO);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Object> logout(LoginoutReqVO loginoutReqVO) {
        // An unknown account id still returns success; nothing is deleted in that case.
        AccountInfoEntity accountInfoEntity = accountInfoMapper.selectByPrimaryKey(loginoutReqVO.getAccountId());
        if (accountInfoEntity != null) {
            redisUtil.del(accountInfoEntity.getId()+accountInfoEntity.getAccountNo());
        }
        return BaseResponse.success();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<VercodeRespVO> getVerCode(int width, int height) {
        VerifyCodeUtil vc=new VerifyCodeUtil();
        // A custom size is used only when both height and width are non-zero; otherwise the
        // captcha utility keeps its own defaults.
        if (!(height==ZERO)&&!(width==ZERO)){
            vc.setHeight(height);
            vc.setWidth(width);
        }
        BufferedImage image = vc.getImage();
        String text = vc.getText();
        String random = RandomUtil.getRandom();
        // The text is stored before the image is encoded, so a later encoding failure still leaves
        // a usable key in Redis.
        redisUtil.set(VERCODE + random, text, SIX_HUNDRED);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // A write failure is only logged; the response then carries the prefix with an empty
            // or partial image payload.
            ImageIO.write(image, PNG, baos);
        } catch (IOException e) {
            log.error("获取图文验证码 异常",e);
        }
        //获取图片字节
        byte[] bytes = baos.toByteArray();
        //转换成base64串
        java.util.Base64.Encoder encoder = java.util.Base64.getMimeEncoder(76, "\n".getBytes());
        String png_base64 =
                encoder.encodeToString(bytes).trim();
        // The MIME encoder inserts a line break every 76 characters; these replacements join the
        // output into one line for the data URI.
        png_base64=png_base64.replaceAll("\n", "").replaceAll("\r", "");

        VercodeRespVO vercodeRespVo=new VercodeRespVO();
        // The returned key already includes the prefix, so login reads Redis with it unchanged.
        vercodeRespVo.setVercodeKey(VERCODE+random);
        vercodeRespVo.setVercodeBase64(BASE64_PRE+png_base64);
        log.info("获取图文验证码 验证码:"+text);
        return BaseResponse.success(vercodeRespVo);
    }

    /**
    *@Description 根据手机号码获取账号权限详情
    *@Param [mobilePhone]
    *@Return com.tormeria.framework.response.BaseResponse<com.tormeria.circulation.pojo.vo.account.LoginRespVO>
    */
    @Override
    public BaseResponse<LoginRespVO> getAccountAuthInfo(String mobilePhone) {
        LoginRespVO loginRespVO = new LoginRespVO();
        // The phone number is looked up with the same account query that login uses for the
        // account number.
        AccountInfoEntity accountInfoEntity = accountInfoMapper.selectByAccountInfo(mobilePhone);
        if (Objects.isNull(accountInfoEntity)){
            return BaseResponse.error("处方云平台未注册该用户");
        }

        loginRespVO.setAccountId(accountInfoEntity.getId());
        loginRespVO.setAccountNo(accountInfoEntity.getAccountNo());
        loginRespVO.setLoginName(accountInfoEntity.getLoginName());
        loginRespVO.setAuthType(accountInfoEntity.getAuthType());

        AccountDetailRespVO accountDetailRespVO = accountInfoMapper
                .selectAccountDetailById(accountInfoEntity.getId());
        loginRespVO.setRoleIds(accountDetailRespVO != null ? accountDetailRespVO.getRoleIds() : "");

        List<AuthInfoEntity> authInfoList = authInfoMapper.getAuthListByUserId(accountInfoEntity.getId());
        List<AuthInfoDTO> authInfoDTOS =authService.getAuthInfoDTOS(authInfoList);
        loginRespVO.setAuthInfoDTOS(authInfoDTOS);

        return BaseResponse.success(loginRespVO);
    }

    private BaseResponse<LoginRespVO> verifyVercodeWithManage(String vercodeKey,String vercodeValue)  {
        Object vercode=null;
        // An empty key or value is reported as a wrong code without touching Redis.
        if (StringUtils.isEmpty(vercodeKey) || StringUtils.isEmpty(vercodeValue)) {
            return BaseResponse.error(ErrorEnum.VERCODE_ERROR);
        } else {
            vercode = redisUtil.get(vercodeKey);
        }
        // A missing entry means the 600 seconds have passed or the code was already used.
        if (vercode == null) {
            return BaseResponse.error(ErrorEnum.VERCODE_EXPIRES);
        }else {
            // The comparison ignores case; a wrong code leaves the entry in Redis, so the user can
            // retry until it expires.
            if (!vercodeValue.equalsIgnoreCase(vercode.toString())){
                log.info("图文验证不通过--入参：{},实际验证码：{}", vercodeValue,vercode);
                return BaseResponse.error(ErrorEnum.VERCODE_ERROR);
            }else {
                // 验证码校验通过后删除缓存，避免重复使用
                try {
                    log.info("图文验证通过--入参：{},实际验证码：{}", vercodeValue,vercode);
                    // Deleting on success makes each captcha usable for one successful check only;
                    // if the delete throws, the check is reported as failed.
                    redisUtil.del(vercodeKey);
                    return BaseResponse.success();
                } catch (Exception e) {
                    return BaseResponse.error(ErrorEnum.VERCODE_ERROR);
                }
            }
        }
    }
}
