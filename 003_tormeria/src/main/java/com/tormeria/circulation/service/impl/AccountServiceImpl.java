/*
 * Manages accounts for the circulation service: paged listing, detail, create or edit, profile and
 * password settings, hard and soft batch deletion, syncing accounts with their store data
 * permissions, and one-off data initialisation. Account rows, role links and data-permission rows
 * are written through MyBatis mappers and a JdbcTemplate wrapper. A remote account client is used
 * to look up existing users and passwords, and it receives each account saved here. After save and
 * both batch deletions, the account's login token is dropped on the thread pool, so the user has
 * to sign in again. The save, setting, sync and delete methods run in Spring transactions that
 * roll back on any exception.
 */
package com.tormeria.circulation.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.tormeria.circulation.common.enums.AccountDataAuthEnum;
import com.tormeria.circulation.common.enums.AccountStatusEnum;
import com.tormeria.circulation.common.enums.BaseStatusEnum;
import com.tormeria.circulation.common.enums.ErrorEnum;
import com.tormeria.circulation.config.CommonConfig;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.mapper.AccountInfoMapper;
import com.tormeria.circulation.mapper.HospitalConfigMapper;
import com.tormeria.circulation.mapper.MosDrugStoreMapper;
import com.tormeria.circulation.mapper.UserDataAuthsMapper;
import com.tormeria.circulation.mapper.UserRoleRegMapper;
import com.tormeria.circulation.pojo.dto.AuthInfoDTO;
import com.tormeria.circulation.pojo.dto.RoleStoreRegDTO;
import com.tormeria.circulation.pojo.entity.AccountInfoEntity;
import com.tormeria.circulation.pojo.entity.HospitalConfigEntity;
import com.tormeria.circulation.pojo.entity.RoleAuthRegEntity;
import com.tormeria.circulation.pojo.entity.UserDataAuthsEntity;
import com.tormeria.circulation.pojo.entity.UserRoleRegEntity;
import com.tormeria.circulation.pojo.vo.account.AccountBatchDeleteReqVO;
import com.tormeria.circulation.pojo.vo.account.AccountDetailReqVO;
import com.tormeria.circulation.pojo.vo.account.AccountDetailRespVO;
import com.tormeria.circulation.pojo.vo.account.AccountPagingListReqVO;
import com.tormeria.circulation.pojo.vo.account.AccountPagingListRespVO;
import com.tormeria.circulation.pojo.vo.account.AccountSaveReqVO;
import com.tormeria.circulation.pojo.vo.account.AccountSaveRespVO;
import com.tormeria.circulation.pojo.vo.account.AccountSettingReqVO;
import com.tormeria.circulation.pojo.vo.account.AccountSettingRespVO;
import com.tormeria.circulation.pojo.vo.auth.InsertOrUpdateDataAuthVO;
import com.tormeria.circulation.pojo.vo.role.RolePagingListReqVO;
import com.tormeria.circulation.pojo.vo.role.RolePagingListRespVO;
import com.tormeria.circulation.pojo.vo.store.AccountResVO;
import com.tormeria.circulation.service.AccountService;
import com.tormeria.circulation.service.AuthService;
import com.tormeria.circulation.service.IDataAuthService;
import com.tormeria.circulation.service.RoleService;
import com.tormeria.circulation.service.UserRoleAuthRegService;
import com.tormeria.circulation.service.client.AccountClientApi;
import com.tormeria.circulation.service.client.AuthClientApi;
import com.tormeria.circulation.utils.DateUtils;
import com.tormeria.circulation.utils.MobileUtils;
import com.tormeria.circulation.utils.PasswordUtil;
import com.tormeria.circulation.utils.RedisUtil;
import com.tormeria.circulation.utils.database.JdbcTemplateDao;
import com.tormeria.common.pojo.AccountEntity;
import com.tormeria.common.pojo.AccountEntityVo;
import com.tormeria.common.vo.QueryAccountByPhoneReqVo;
import com.tormeria.common.vo.SetPassswordVo;
import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.UUIDUtils;
import com.tormeria.medicalcloud.pojo.vo.drugstore.SearchPharmacyVo;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 账号相关的接口实现
 */
@Service
public class AccountServiceImpl implements AccountService {

  private static final Logger log = LoggerFactory.getLogger(AccountServiceImpl.class);

  // 日志输出时去掉密码和盐
  private static final SimplePropertyPreFilter SECRET_FILTER = new SimplePropertyPreFilter();

  static {
    // These four names are left out only by the JSON.toJSONString calls that pass this filter as
    // their second argument. Any other serialization still writes them.
    SECRET_FILTER.getExcludes().addAll(Arrays.asList("password", "salt", "accountPw", "pwSalt"));
  }

  @Autowired
  private RedisUtil redisUtil;

  @Autowired
  private UserDataAuthsMapper userDataAuthsMapper;
  @Autowired
  private AccountInfoMapper accountInfoMapper;
  @Autowired
  private MosDrugStoreMapper mosDrugStoreMapper;
  @Autowired
  private UserRoleRegMapper userRoleRegMapper;
  @Autowired
  private HospitalConfigMapper hospitalConfigMapper;
  @Autowired
  private JdbcTemplateDao jdbcTemplateDao;
  @Autowired
  private RoleService roleService;
  @Autowired
  AuthClientApi authClientApi;
  @Autowired
  private AuthService authService;
  @Autowired
  private ThreadPoolTaskExecutor threadPoolTaskExecutor;
  @Autowired
  private IDataAuthService iDataAuthService;
  @Autowired
  private UserRoleAuthRegService userRoleAuthRegService;

  @Autowired
  AccountClientApi accountClientApi;

  @Autowired
  CommonConfig CommonConfig;

  /**
   * Compared against account status to require an enabled operator. It is also the status sent to
   * the remote account client.
   */
  private static final Integer ONE = 1;
  private static final Integer ONE_SECOND = -1;

  @Override
  public BaseResponse<PageResult<AccountPagingListRespVO>> pagingList(
          PageRequest<AccountPagingListReqVO> pageVo) {
    // Runs in three steps: narrow the query to the caller's own roles, drop the user filter for
    // all-data users, then run one page of the mapper query.
    log.info("调用了查询账号的接口");
    PageResult<AccountPagingListRespVO> result = new PageResult<>();
    RolePagingListReqVO rolePagingListReqVO = new RolePagingListReqVO();
    rolePagingListReqVO.setUserId(pageVo.getQuery().getUserId());
    List<RolePagingListRespVO> rolePagingListRespVOS = roleService.roleBySelf(rolePagingListReqVO).getData();
    if (CollectionUtils.isNotEmpty(rolePagingListRespVOS)) {
      // Turns the role ids into a string of single-quoted, comma-separated ids. For example, ids a
      // and b become 'a','b'.
      pageVo.getQuery().setRoleIds(rolePagingListRespVOS.parallelStream().map(s -> "'" + s.getId() + "'").collect(Collectors.joining(",")));
    } else {
      // When the caller has no roles, a single quoted '-1' is sent instead of an empty string, so
      // the role-id text always holds at least one value.
      pageVo.getQuery().setRoleIds("'-1'");
    }
    if (AccountDataAuthEnum.DATA_ALL.getValue().equals(pageVo.getQuery().getDataAuthType())) {
      // Users whose data scope is DATA_ALL lose the user-id filter, so they see accounts
      // regardless of who owns them.
      pageVo.getQuery().setUserId(null);
    }

    // PageHelper pages the next query on this thread only, so this call must stay directly before
    // the mapper call.
    PageHelper.startPage(pageVo.getPageNum(), pageVo.getPageSize());
    List<AccountPagingListRespVO> list = accountInfoMapper.pagingList(pageVo.getQuery());
    PageInfo info = new PageInfo(list);
    result.setContent(list);
    result.setPageSize(pageVo.getPageSize());
    result.setPageNum(pageVo.getPageNum());
    // The total from PageHelper is a long and is narrowed to int here.
    result.setTotal(new Long(info.getTotal()).intValue());
    result.setTotalPages(info.getPages());
    return BaseResponse.success(result);
  }

  @Override
  @Transactional(rollbackFor = Exception.class)
  public BaseResponse<AccountDetailRespVO> detail(AccountDetailReqVO accountDetailReqVO) {
    log.info("调用了查询账号详情接口");
    // 账户详情
    AccountDetailRespVO accountDetailRespVO = accountInfoMapper.selectAccountDetailById(accountDetailReqVO.getAccountId());
    if (accountDetailRespVO == null) {
      return BaseResponse.error(ErrorEnum.USER_NOT_EXIT);
    }
    // 获取权限树
    List<AuthInfoDTO> leftList = authService.getAuthListByUserId(accountDetailRespVO.getAccountId());
    accountDetailRespVO.setLeft(leftList);
    // store account info
    List<RoleStoreRegDTO> storeRegDTOS = mosDrugStoreMapper.selectByRoleId(accountDetailRespVO.getAccountId());
    accountDetailRespVO.setRoleStoreRegDTOS(storeRegDTOS);
    return BaseResponse.success(accountDetailRespVO);
  }

  @Override
  @Transactional(rollbackFor = Exception.class)
  public BaseResponse<Object> batchDelete(AccountBatchDeleteReqVO accountBatchDeleteReqVO) {

    /**
     * 先验证操作人的是否可用
     */
    AccountInfoEntity accountInfoEntity = accountInfoMapper
        .selectByPrimaryKey(accountBatchDeleteReqVO.getUserId());
    // The operator row is logged through SECRET_FILTER, so its password and salt fields are not
    // printed.
    log.info("c操作人信息" + JSON.toJSONString(accountInfoEntity, SECRET_FILTER));
    // The operator must exist and have status ONE. Otherwise a BusinessException rolls back the
    // transaction before any row is deleted.
    if (Objects.isNull(accountInfoEntity) || !ONE.equals(accountInfoEntity.getStatus())) {
      throw new BusinessException("当前用户已禁用");
    }

    // 每个账号id一个占位符
    String accounts = accountBatchDeleteReqVO.getAccountIds().stream().map(id -> "?").collect(Collectors.joining(","));
    Object[] accountIds = accountBatchDeleteReqVO.getAccountIds().toArray();
    // Child rows (role links, then data permissions) are deleted before the account rows. All
    // three deletes share the transaction, so a failure removes nothing. Ids are bound as
    // parameters, and only the placeholder list is spliced into the SQL.
    jdbcTemplateDao.update("DELETE from user_role_reg where account_id in (ID)".replace("ID", accounts), accountIds);
    jdbcTemplateDao.update("DELETE from mos_user_data_auths where user_id in (ID)".replace("ID", accounts), accountIds);
    jdbcTemplateDao.update("DELETE from account_info where id in (ID)".replace("ID", accounts), accountIds);

    // Token eviction is submitted to the executor while the transaction is still open. It may
    // therefore run before or after the deletes commit.
    threadPoolTaskExecutor.execute(() -> accountBatchDeleteReqVO.getAccountIds().forEach(this::deleteLoginCache));
    return BaseResponse.success();
  }


  /**
   * A soft delete. Accounts are kept but set to FORBIDDEN, and their data permissions are revoked.
   * Role links stay in place.
   */
  @Transactional(rollbackFor = Exception.class)
  @Override
  public BaseResponse<Object> batchDeletepat(AccountBatchDeleteReqVO accountBatchDeleteReqVO) {
    AccountInfoEntity accountInfoEntity = accountInfoMapper
        .selectByPrimaryKey(accountBatchDeleteReqVO.getUserId());

    if (Objects.isNull(accountInfoEntity) || !ONE.equals(accountInfoEntity.getStatus())) {
      throw new BusinessException("当前用户已禁用");
    }
    accountInfoMapper
        .updateStatusByAccountIds(accountBatchDeleteReqVO.getAccountIds(), BaseStatusEnum.FORBIDDEN.getValue());
    //按门店回收该用户所有数据权限
    if (accountBatchDeleteReqVO.getAccountIds() != null && accountBatchDeleteReqVO.getAccountIds().size() > 0) {
      log.info("删除用户回收用户数据权限的用户:{}", accountBatchDeleteReqVO.getAccountIds().toArray());
      // The current time from DateUtils is passed along with the ids. The returned count is only
      // logged.
      int count = userDataAuthsMapper.updateUserDataAuthByStoreByUserIds(DateUtils.getDateTime(), accountBatchDeleteReqVO.getAccountIds());
      log.info("回收用户数据权限数:{}", count);
    }

    threadPoolTaskExecutor.execute(() -> accountBatchDeleteReqVO.getAccountIds().forEach(this::deleteLoginCache));
    return BaseResponse.success();
  }

  /**
   * 根据用户id删除用户登陆的缓存
   *
   * @param userId 用户id
   */
  @Override
  public void deleteLoginCache(String userId) {
    // Every exception is caught and logged. When called for a list of ids on the executor, one
    // failing id does not stop eviction for the rest.
    try {
      authClientApi.tokenout(userId);
      log.info("清除{}用户的登陆的状态", userId);
    } catch (Exception e) {
      log.info("删除登陆状态时报错", e);
    }
  }

  /**
   * 新增账号或编辑账号
   *
   * @param accountSaveReqVO 入参
   * @return account id
   */
  @Override
  @Transactional(rollbackFor = Exception.class)
  public BaseResponse<AccountSaveRespVO> save(AccountSaveReqVO accountSaveReqVO) {
    // Phone format is checked before anything is built or written. The telephone also becomes the
    // account number.
    if (!MobileUtils
        .isMobileNO(accountSaveReqVO.getTelephone())) {
      return BaseResponse.error(ErrorEnum.PHONE_FORMAT_ERROR);
    }

    AccountSaveRespVO accountSaveRespVO = new AccountSaveRespVO();
    AccountInfoEntity accountInfoEntity = new AccountInfoEntity();
    BeanUtils.copyProperties(accountSaveReqVO, accountInfoEntity);
    accountInfoEntity.setAccountNo(accountSaveReqVO.getTelephone());
    // A fresh random salt is made on every save that carries a password. The stored hash is
    // PasswordUtil.mix of the plain password and that salt. With no password, both fields stay
    // null here.
    if (StringUtils.isNotEmpty(accountSaveReqVO.getPassword())) {
      // 盐
      accountInfoEntity.setPwSalt(UUIDUtils.getUUID());
      // 密码设置
      accountInfoEntity
          .setAccountPw(
              PasswordUtil.mix(accountSaveReqVO.getPassword(), accountInfoEntity.getPwSalt()));

    }

    // Looks up any account already holding this telephone. It is used for the duplicate check in
    // both the create and update branches.
    AccountInfoEntity accountInfo = accountInfoMapper
        .selectByAccountInfo(accountSaveReqVO.getTelephone());

    if (StringUtils.isEmpty(accountSaveReqVO.getAccountId())) {
      // 新增账号
      if (accountInfo != null && accountSaveReqVO.getTelephone().equals(accountInfo.getAccountNo())) {
        return BaseResponse.error(ErrorEnum.PHONE_EXIST_ERROR);
      }
      String accountId = UUIDUtils.getUUID();
      accountInfoEntity.setId(accountId);
      // The new id is written back into the request, because the role-link service later receives
      // this request together with the entity id.
      accountSaveReqVO.setAccountId(accountId);
      QueryAccountByPhoneReqVo vo = new QueryAccountByPhoneReqVo();
      vo.setUserType(3);
      vo.setAppCode("PEC");
      // The remote user center is searched by phone with user type 3 and a fixed app code.
      vo.setMobilePhone(accountSaveReqVO.getTelephone());
      BaseResponse<AccountEntity> baseResponse = accountClientApi
          .queryAccount(vo);
      log.info("用户中心查询结果------>" + JSON.toJSONString(baseResponse, SECRET_FILTER));
      // If the remote user exists, its account id replaces the generated UUID, so the local and
      // remote accounts share one id. The fields are then refilled, including status 1 and the
      // data-auth type from the request.
      if (baseResponse.isSuccess() && Objects.nonNull(baseResponse.getData())) {
        AccountEntity data = baseResponse.getData();
        accountInfoEntity.setId(data.getAccountId());
        accountInfoEntity.setAccountNo(data.getMobilePhone());
        accountInfoEntity.setAccountPw(accountInfoEntity.getAccountPw());
        accountInfoEntity.setLoginName(accountSaveReqVO.getLoginName());
        accountInfoEntity.setTelephone(data.getMobilePhone());
        accountInfoEntity.setPwSalt(accountInfoEntity.getPwSalt());
        accountInfoEntity.setStatus(1);
        accountInfoEntity.setAuthType(accountSaveReqVO.getDataAuthVO().getDataAuthType());
        accountInfoEntity.setAccountType(accountSaveReqVO.getAccountType());
        accountInfoEntity.setTotalId(accountSaveReqVO.getTotalId());
      }
      accountInfoMapper.insertSelective(accountInfoEntity);
    } else {
      // 更新账号
      if (accountInfo != null && accountInfo.getAccountNo().equals(accountSaveReqVO.getTelephone())
              && !accountInfo.getId().equals(accountSaveReqVO.getAccountId())) {
        return BaseResponse.error(ErrorEnum.PHONE_EXIST_ERROR);
      }
      accountInfoEntity.setId(accountSaveReqVO.getAccountId());
      accountInfoMapper.updateByPrimaryKeySelective(accountInfoEntity);
      // Without a new password, the stored salt and hash are reloaded into the entity after the
      // update. The data-auth service and the remote sync below then receive the current
      // credentials instead of null ones.
      if (StringUtils.isEmpty(accountInfoEntity.getAccountPw())) {
        //如果密码为空则设置为原密码
        AccountInfoEntity originalAccountInfo = accountInfoMapper.selectByPrimaryKey(accountSaveReqVO.getAccountId());
        if (originalAccountInfo != null) {
          accountInfoEntity.setPwSalt(originalAccountInfo.getPwSalt());
          accountInfoEntity.setAccountPw(originalAccountInfo.getAccountPw());
        }
      }
      // update 历史数据
      userRoleRegMapper.updateRegStatusByAccountId(accountSaveReqVO.getAccountId());
    }
    // 插入账户角色记录
    userRoleAuthRegService.insertUserRoleAuthReg(accountSaveReqVO, accountInfoEntity.getId());

    // 更新用户的数据权限
    InsertOrUpdateDataAuthVO insertOrUpdateDataAuthVO = accountSaveReqVO.getDataAuthVO();
    insertOrUpdateDataAuthVO.setOptionUserId(accountSaveReqVO.getOptionUserId());
    insertOrUpdateDataAuthVO.setUpdateAccountInfo(accountInfoEntity);
    iDataAuthService.insertOrUpdateUserDataAuth(insertOrUpdateDataAuthVO);

    accountSaveRespVO.setAccountId(accountInfoEntity.getId());

    // The lambda captures the entity, so it evicts the token of the final id, which may be remote
    // or generated.
    threadPoolTaskExecutor
        .execute(() -> this.deleteLoginCache(accountInfoEntity.getId()));
    // Runs synchronously inside the transaction. If the remote insert throws, the local insert or
    // update is rolled back as well.
    this.synToAuthCenter(accountInfoEntity);
    return BaseResponse.success(accountSaveRespVO);
  }

  /**
   * @param accountInfoEntity 同步过来的用户信息
   *
   */
  @Override
  @Transactional(rollbackFor = Exception.class)
  public boolean syncAccount(AccountInfoEntity accountInfoEntity) {
    // 校验请求参数
    if (Objects.isNull(accountInfoEntity)) {
      throw new BusinessException("参数错误");
    }

    //处理用户所有的门店
    List<String> storeCodes = JSON.parseArray(accountInfoEntity.getTotalId(), String.class);

    // 判断该用户数据是否添加过
    AccountInfoEntity accountInfo = accountInfoMapper.selectByPrimaryKey(accountInfoEntity.getId());
    // An existing account has all its current data permissions disabled and its row updated. New
    // permissions are then added from the store list below.
    if (null != accountInfo) {
      // 更新用户数据，并将原先所有数据权限禁用
      userDataAuthsMapper.updateUserDataAuthToDisable(accountInfo.getId());

      //用户已经添加过，更新用户其他非必传数据
      accountInfoEntity.setId(accountInfo.getId());
      accountInfoEntity.setTotalId("");
      accountInfoMapper.updateByPrimaryKeySelective(accountInfoEntity);
    } else {
      log.info("storeCodes{}", storeCodes);
      //新增用户，并赋予用户一个角色
      accountInfoEntity.setAuthType(3);
      accountInfoEntity.setCreateTime(new Date());
      accountInfoEntity.setUpdateTime(new Date());
      accountInfoEntity.setTotalId("");
      accountInfoMapper.insertSelective(accountInfoEntity);
      List<UserRoleRegEntity> userRoleRegEntityList = new ArrayList<>();
      List<String> roleIds = new ArrayList<>();
      // 赋予默认角色
      roleIds.add("de6e2141cd9f4cdaa839e884fa0fb440");
      for (String roleId : roleIds) {
        UserRoleRegEntity userRoleRegEntity = new UserRoleRegEntity();
        userRoleRegEntity.setAccountId(accountInfoEntity.getId());
        userRoleRegEntity.setRoleId(roleId);
        userRoleRegEntityList.add(userRoleRegEntity);
      }
      userRoleRegMapper.insertUserRoleAuthReg(userRoleRegEntityList);
    }

    //查询用户可看见门店和公司
    List<UserDataAuthsEntity> userDataAuthsEntities = new ArrayList<>();
    // For each store found by code, one active type-3 permission row is built with the store id
    // and its pharmaceutical company id. All rows go in one batch insert.
    List<SearchPharmacyVo> storeIds = mosDrugStoreMapper.getStoreIdByCodes(storeCodes);
    for (SearchPharmacyVo vo : storeIds) {
      UserDataAuthsEntity userDataAuthsEntity = new UserDataAuthsEntity();
      userDataAuthsEntity.setUserId(accountInfoEntity.getId());
      userDataAuthsEntity.setAuthType(3);
      userDataAuthsEntity.setCreateBy("");
      userDataAuthsEntity.setStatus(1);
      userDataAuthsEntity.setCreateTime(new Date());
      userDataAuthsEntity.setUpdateTime(new Date());
      userDataAuthsEntity.setStoreId(vo.getStoreId());
      userDataAuthsEntity.setPharmacyId(vo.getPharmaceuticalCompanyId());
      userDataAuthsEntities.add(userDataAuthsEntity);
    }
    //新增用户数据权限
    userDataAuthsMapper.batchInsertUserDataAuth(userDataAuthsEntities);
    return true;
  }

  @Transactional(rollbackFor = Exception.class)
  @Override
  public BaseResponse<AccountSettingRespVO> setting(AccountSettingReqVO accountSettingReqVO) {
    // flag records whether any field was staged. The account row is updated only when it is true.
    boolean flag = false;
    AccountInfoEntity accountInfoEntity = accountInfoMapper
        .selectByPrimaryKey(accountSettingReqVO.getAccountId());
    // A missing account and a FORBIDDEN account both return USER_NOT_EXIT.
    if (accountInfoEntity == null || AccountStatusEnum.FORBIDDEN.getValue()
        .equals(accountInfoEntity.getStatus())) {
      return BaseResponse.error(ErrorEnum.USER_NOT_EXIT);
    }

    AccountInfoEntity updateAccountInfoEntity = new AccountInfoEntity();
    updateAccountInfoEntity.setId(accountSettingReqVO.getAccountId());

    //登录名
    if (StringUtils.isNotEmpty(accountSettingReqVO.getLoginName())) {
      updateAccountInfoEntity.setLoginName(accountSettingReqVO.getLoginName());
      flag = true;
    }

    //手机号
    if (StringUtils.isNotEmpty(accountSettingReqVO.getTelephone())) {
      if (!MobileUtils
          .isMobileNO(accountSettingReqVO.getTelephone())) {
        return BaseResponse.error(ErrorEnum.PHONE_FORMAT_ERROR);
      }
      AccountInfoEntity accountInfo = accountInfoMapper
          .selectByAccountInfo(accountSettingReqVO.getTelephone());
      // Uses the same ownership rule as save: a phone held by another account id is rejected.
      if (accountInfo != null && accountInfo.getAccountNo().equals(accountSettingReqVO.getTelephone())
              && !accountInfo.getId().equals(accountSettingReqVO.getAccountId())) {
        return BaseResponse.error(ErrorEnum.PHONE_EXIST_ERROR);
      }
      updateAccountInfoEntity.setAccountNo(accountSettingReqVO.getTelephone());
      updateAccountInfoEntity.setTelephone(accountSettingReqVO.getTelephone());
      flag = true;
    }
    //密码
    if (StringUtils.isNotEmpty(accountSettingReqVO.getOldPassword()) && StringUtils
        .isNotEmpty(accountSettingReqVO.getNewPassword()) && StringUtils
        .isNotEmpty(accountSettingReqVO.getRePassword())) {
      QueryAccountByPhoneReqVo vo = new QueryAccountByPhoneReqVo();
      vo.setUserType(3);
      vo.setAppCode("PEC");
      // The remote lookup uses the stored telephone, not a new number sent in this same request.
      vo.setMobilePhone(accountInfoEntity.getTelephone());
      log.info("用户中心查询请求参数------>" + JSON.toJSONString(vo));
      BaseResponse<AccountEntity> baseResponse = accountClientApi
          .queryAccount(vo);
      log.info("用户中心查询结果------>" + JSON.toJSONString(baseResponse, SECRET_FILTER));
      if (!baseResponse.isSuccess() || Objects.isNull(baseResponse.getData())) {
        return BaseResponse.error("用户中心查询错误");
      }
      AccountEntity data = baseResponse.getData();
      // 密码比对
      if (!accountSettingReqVO.getNewPassword().equals(accountSettingReqVO.getRePassword())) {
        return BaseResponse.error(ErrorEnum.PASSWORD_DIFFERENCE);
      }

      // 盐值
      String oldPasswordMix = PasswordUtil
          .mix(accountSettingReqVO.getOldPassword(), data.getSalt());
      if (!data.getPassword().equals(oldPasswordMix)) {
        return BaseResponse.error(ErrorEnum.PASSWORD_INPUT_ERROR);
      }
      if (accountSettingReqVO.getOldPassword().equals(accountSettingReqVO.getNewPassword())) {
        return BaseResponse.error(ErrorEnum.PASSWORD_SETTING_SAME);
      }
      // The new hash reuses the remote salt, so the salt itself is not changed.
      String newPasswordMix = PasswordUtil.mix(accountSettingReqVO.getNewPassword(), data.getSalt());
      updateAccountInfoEntity.setAccountPw(newPasswordMix);
      //调用用户中心修改密码的接口
      SetPassswordVo setPassswordVo = new SetPassswordVo();
      setPassswordVo.setPassword(newPasswordMix);
      setPassswordVo.setAccountId(accountInfoEntity.getId());
      log.info("用户中心修改密码请求参数------>"+JSON.toJSONString(setPassswordVo, SECRET_FILTER));
      // The remote password is set before the local row is written further down.
      BaseResponse baseResponse1 = accountClientApi
              .setPasswoed(setPassswordVo);
      if (!baseResponse1.isSuccess()) {
        return BaseResponse.error("用户中心修改密码失败");
      }
      flag = true;
    }
    if (flag == true) {
      accountInfoMapper.updateByPrimaryKeySelective(updateAccountInfoEntity);
    }
    return BaseResponse.success(new AccountSettingRespVO(accountSettingReqVO.getAccountId()));
  }

  @Override
  public AccountInfoEntity getById(String id) {
    return accountInfoMapper.selectByPrimaryKey(id);
  }

  @Override
  public BaseResponse initAuthData(String appCode) {

    // Builds one data-permission row per account for the app code. Type 1 gets a hospital
    // permission, and type 2 gets a pharmacy permission from totalId.
    List<AccountResVO> accountResVOS = accountInfoMapper.selectByAppCode(appCode);

    List<UserDataAuthsEntity> userDataAuthsEntities = new ArrayList<>();
    List<UserDataAuthsEntity> authsEntities = new ArrayList<>();
    for (AccountResVO accountResVO : accountResVOS) {
      UserDataAuthsEntity dataAuthsEntity = new UserDataAuthsEntity();
      dataAuthsEntity.setUserId(accountResVO.getId());
      if (1 == accountResVO.getAccountType()) {
        HospitalConfigEntity hospitalConfigEntity = hospitalConfigMapper.selectByAppcode(accountResVO.getAppCode());
        if (Objects.isNull(hospitalConfigEntity)) {
          // A missing hospital config ends the whole call with an error. Since the batch insert
          // comes after the loop, no rows are written.
          return BaseResponse.error("医院为空");
        }
        dataAuthsEntity.setAuthType(1);
        dataAuthsEntity.setHospitalId(hospitalConfigEntity.getHospitalId());
      } else if (2 == accountResVO.getAccountType()) {
        dataAuthsEntity.setAuthType(2);
        dataAuthsEntity.setPharmacyId(accountResVO.getTotalId());
      }
      dataAuthsEntity.setStatus(1);
      dataAuthsEntity.setCreateTime(new Date());
      dataAuthsEntity.setCreateBy("111");
      dataAuthsEntity.setUpdateTime(new Date());
      userDataAuthsEntities.add(dataAuthsEntity);
    }
    userDataAuthsMapper.batchInsertUserDataAuth(userDataAuthsEntities);
    return BaseResponse.success();
  }

  @Override
  public BaseResponse initRoleAuthReg(String appCode) {
    // Active role-to-permission links for the given app code. The app code is put into the SQL
    // through quoteLiteral, not as a bound parameter.
    List<RoleAuthRegEntity> datas = jdbcTemplateDao.queryList("\t\t\t\t\n" +
            "SELECT\n" +
            "\treg.id,\n" +
            "\tauth_id,\n" +
            "\tauth.auth_name,\n" +
            "\tauth.path,\n" +
            "\trole.app_code \n" +
            "FROM\n" +
            "\trole_auth_reg reg\n" +
            "\tLEFT JOIN role_info role ON role.id = reg.role_id\n" +
            "\tLEFT JOIN auth_info auth ON reg.auth_id = auth.id \n" +
            "WHERE\n" +
            "\trole.`status`=1 and reg.`status` = 1 and auth.`status` = 1\n" +
            "\tand role.app_code = " + quoteLiteral(appCode), RoleAuthRegEntity.class);
    List<RoleAuthRegEntity> yclist = jdbcTemplateDao.queryList("SELECT * from auth_info where app_code= 'YCRMYY' and `status` = 1", RoleAuthRegEntity.class);
    // Maps permission name to id for one fixed app code. When two permissions share a name, the
    // first is kept.
    Map<String, String> ycmp = yclist.stream().collect(Collectors.toMap(i -> i.getAuthName(), i -> i.getId().toString(), (key1, key2) -> key1));
    for (RoleAuthRegEntity data : datas) {
      String auht_name = data.getAuthName();
      if(com.tormeria.framework.utils.StringUtil.isNotBlank(auht_name)){
        String auth_id = ycmp.get(auht_name);
        if (auth_id != null) {
          // Each link whose permission name has a match is repointed to the permission with that
          // name. Blank or unmatched names are left as they are.
          jdbcTemplateDao.update("update role_auth_reg set auth_id =? where id=? ",new Object[]{auth_id,data.getId()});
        }
      }
    }

    return BaseResponse.success();
  }

  private static String quoteLiteral(String value) {
    // Doubles each backslash and each single quote, then wraps the result in single quotes. For
    // example, O'Brien becomes 'O''Brien'. A null value becomes the text null inside quotes.
    return "'" + String.valueOf(value).replace("\\", "\\\\").replace("'", "''") + "'";
  }

  private void synToAuthCenter(AccountInfoEntity accountInfoEntity) {
    //同步账号到认证中心
    log.info("同步账号到认证中心");
    // Sends one active account (status ONE, user type 3, delFlag 1) with its hash, salt and phone
    // under a fixed app code. The response is not inspected.
    List<AccountEntityVo> accountEntityList = new ArrayList<>();
    AccountEntityVo accountEntity = new AccountEntityVo();
    accountEntity.setStatus(ONE);
    accountEntity.setUserType(3);
    accountEntity.setPassword(accountInfoEntity.getAccountPw());
    accountEntity.setSalt(accountInfoEntity.getPwSalt());
    accountEntity.setMobilePhone(accountInfoEntity.getAccountNo());
    accountEntity.setAccountId(accountInfoEntity.getId());
    accountEntity.setLoginName(accountInfoEntity.getLoginName());
    accountEntity.setDelFlag(1);
    accountEntity.setAppCode("PEC_PRES");
    accountEntityList.add(accountEntity);
    accountClientApi.insert(accountEntityList);
  }


  /**
   * Splits a list into chunks of len items. For example, size 7 and len 3 give count (7+2)/3 = 3
   * and ranges [0,3), [3,6), [6,7).
   */
  public static <T> List<List<T>> splitList(List<T> list, int len) {
    if (list == null || list.isEmpty() || len < 1) {
      // A null or empty list, or a len below 1, gives an empty list instead of an error.
      return Collections.emptyList();
    }

    List<List<T>> result = new ArrayList<>();

    int size = list.size();
    int count = (size + len - 1) / len;

    for (int i = 0; i < count; i++) {
      // subList returns views backed by the input list, so changing the input's size afterwards
      // makes these chunks unusable.
      List<T> subList = list.subList(i * len, (i + 1) * len > size ? size : len * (i + 1));
      result.add(subList);
    }

    return result;
  }

}
