/*
 * Role management service: it pages and lists roles, shows one role with its permission list,
 * soft-deletes roles, and creates or edits roles together with their role-permission links.
 * Nothing is physically removed here. Deleting and editing mark rows with the FORBIDDEN status,
 * and detail and delete treat a FORBIDDEN role as invalid. save and delete each run in one
 * transaction, so a failure rolls back the role row and its links together. After a save commits,
 * the login cache of each account bound to the role is cleared on the thread pool.
 */
package com.tormeria.circulation.service.impl;

import com.tormeria.circulation.common.enums.BaseStatusEnum;
import com.tormeria.circulation.common.enums.ErrorEnum;
import com.tormeria.circulation.common.enums.RoleDefaultEnum;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.mapper.AccountInfoMapper;
import com.tormeria.circulation.mapper.RoleAuthRegMapper;
import com.tormeria.circulation.mapper.RoleInfoMapper;
import com.tormeria.circulation.mapper.UserRoleRegMapper;
import com.tormeria.circulation.pojo.dto.AuthInfoDTO;
import com.tormeria.circulation.pojo.entity.AccountInfoEntity;
import com.tormeria.circulation.pojo.entity.RoleAuthRegEntity;
import com.tormeria.circulation.pojo.entity.RoleInfoEntity;
import com.tormeria.circulation.pojo.entity.UserRoleRegEntity;
import com.tormeria.circulation.pojo.vo.role.RoleDeleteReqVO;
import com.tormeria.circulation.pojo.vo.role.RoleDetailReqVO;
import com.tormeria.circulation.pojo.vo.role.RoleDetailRespVO;
import com.tormeria.circulation.pojo.vo.role.RolePagingListReqVO;
import com.tormeria.circulation.pojo.vo.role.RolePagingListRespVO;
import com.tormeria.circulation.pojo.vo.role.RoleSaveReqVO;
import com.tormeria.circulation.pojo.vo.role.RoleSaveRespVO;
import com.tormeria.circulation.service.AccountService;
import com.tormeria.circulation.service.AuthService;
import com.tormeria.circulation.service.RoleService;
import com.tormeria.circulation.utils.database.JdbcTemplateDao;
import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.UUIDUtils;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.util.ObjectUtils;

/**
 * @description: 角色service实现
 **/
@Service
public class RoleServiceImpl implements RoleService {
    private static final Logger log = LoggerFactory.getLogger(RoleServiceImpl.class);

    @Autowired
    private RoleInfoMapper roleInfoMapper;

    @Autowired
    private AccountInfoMapper accountInfoMapper;

    @Autowired
    private UserRoleRegMapper userRoleRegMapper;

    @Autowired
    private RoleAuthRegMapper roleAuthRegMapper;

    @Autowired
    private AuthService authService;

    /**
     * Used only to drop the login caches of accounts bound to a saved role.
     */
    @Autowired
    private AccountService accountService;
    @Autowired
    private JdbcTemplateDao jdbcTemplateDao;
    /**
     * Runs the post-commit cache clearing from save off the request thread.
     */
    @Autowired
    private ThreadPoolTaskExecutor threadPoolTaskExecutor;
    private static final Integer ZERO = 0;
    @Override
    public BaseResponse<PageResult<RolePagingListRespVO>> pagingList(PageRequest<RolePagingListReqVO> pageVo) {
        log.info("请求了查询角色列表的接口");
        // PageHelper attaches the page to the next query on this thread, so this call must stay
        // directly before the mapper call; any query placed in between would be paged instead.
        PageHelper.startPage(pageVo.getPageNum(), pageVo.getPageSize());
        List<RolePagingListRespVO> list = roleInfoMapper.pagingList(pageVo.getQuery());
        // PageInfo reads the total row count and page count that PageHelper attached to the
        // returned list.
        PageInfo<RolePagingListRespVO> info = new PageInfo<RolePagingListRespVO>(list);
        PageResult<RolePagingListRespVO> result = new PageResult<>();
        result.setContent(list);
        result.setPageSize(pageVo.getPageSize());
        result.setPageNum(pageVo.getPageNum());
        // The long total is narrowed to int, so a total above Integer.MAX_VALUE would wrap.
        result.setTotal(new Long(info.getTotal()).intValue());
        result.setTotalPages(info.getPages());
        return BaseResponse.success(result);
    }

    /**
     * Maps each role returned for the caller's own role into a response object. Properties are
     * copied by matching name, so response fields with no same-named entity property stay unset.
     */
    @Override
    public BaseResponse<List<RolePagingListRespVO>> roleBySelf(RolePagingListReqVO pageVo) {
        log.info("调用了查询平台新建成员的角色列表");
        // ObjectUtils.isEmpty only catches a null request here; which roles come back is decided
        // entirely by the mapper query.
        if (ObjectUtils.isEmpty(pageVo)) {
            throw new BusinessException("请输入用户id");
        }
        List<RolePagingListRespVO> pagingListRespVOS = new ArrayList<>();

        //所有可分配角色
        List<RoleInfoEntity> allRoleInfo = roleInfoMapper.getRoleListBySelfRole(pageVo);
        for (RoleInfoEntity roleInfoEntityBO : allRoleInfo) {
            RolePagingListRespVO rolePagingListRespVO = new RolePagingListRespVO();
            BeanUtils.copyProperties(roleInfoEntityBO, rolePagingListRespVO);
            pagingListRespVOS.add(rolePagingListRespVO);
        }
        return BaseResponse.success(pagingListRespVOS);
    }

    /**
     * Soft-deletes a role. The checks run in this order: role id and user id present, caller
     * account exists with status 1, caller authType is 0, role exists and is not FORBIDDEN,
     * isDefault equals the NORMAL_ADMINISTRATORS value, and no user is bound. Only then are the
     * role and its permission links set to FORBIDDEN.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Object> delete(RoleDeleteReqVO roleDeleteReqVO) {
        log.info("调用了删除角色的接口");
        if (ObjectUtils.isEmpty(roleDeleteReqVO) || StringUtils.isEmpty(roleDeleteReqVO.getRoleId())) {
            throw new BusinessException("请输入角色id");
        }
        if (Objects.isNull(roleDeleteReqVO.getUserId())) {
            throw new BusinessException("请输入用户id");
        }
        AccountInfoEntity accountInfoEntity = accountInfoMapper.selectByPrimaryKey(roleDeleteReqVO.getUserId());
        if (Objects.isNull(accountInfoEntity) || !Integer.valueOf(1).equals(accountInfoEntity.getStatus())) {
            throw new BusinessException("当前用户已禁用");
        }
        // 0 表示超级管理员权限
        Integer authType = 0;
        if (!authType.equals(accountInfoEntity.getAuthType())) {
            throw new BusinessException("只有超级管理员权限才可以删除角色!");
        }

        RoleInfoEntity entity = roleInfoMapper.selectByPrimaryKey(roleDeleteReqVO.getRoleId());
        if (entity != null && !BaseStatusEnum.FORBIDDEN.getValue().equals(entity.getStatus())) {
            // A role already at status 0 returns success without writing anything.
            if (Integer.valueOf(0).equals(entity.getStatus())) {
                return BaseResponse.success();
            }

            // Any isDefault other than the NORMAL_ADMINISTRATORS value is refused with
            // DEFAULT_NOT_DELETE rather than an exception.
            if (!RoleDefaultEnum.NORMAL_ADMINISTRATORS.getValue().equals(entity.getIsDefault())) {
                return BaseResponse.error(ErrorEnum.DEFAULT_NOT_DELETE);
            }
            List<UserRoleRegEntity> userRoleRegEntities = userRoleRegMapper.getAccountListByRoleId(entity.getId());
            // Still bound users block the delete; nothing has been written yet at this point.
            if (CollectionUtils.isNotEmpty(userRoleRegEntities)) {
                throw new BusinessException("该角色下还有绑定的用户，不可以删除！");
            }
            // A fresh entity holding only id and status keeps the selective update to the status
            // column.
            RoleInfoEntity roleInfoEntity = new RoleInfoEntity();
            roleInfoEntity.setId(roleDeleteReqVO.getRoleId());
            roleInfoEntity.setStatus(BaseStatusEnum.FORBIDDEN.getValue());
            roleInfoMapper.updateByPrimaryKeySelective(roleInfoEntity);

            // Links are disabled in the same transaction, so a failure here also undoes the role's
            // status change.
            roleAuthRegMapper.updateStatusByRoleId(roleDeleteReqVO.getRoleId(), BaseStatusEnum.FORBIDDEN.getValue());
            return BaseResponse.success();
        }
        // Reached when the role is missing or already FORBIDDEN.
        return BaseResponse.error(ErrorEnum.DATA_INVALID);
    }

    /**
     * Returns name, description, isDefault and the role's permission list; a missing or FORBIDDEN
     * role gives DATA_INVALID.
     */
    @Override
    public BaseResponse<RoleDetailRespVO> detail(RoleDetailReqVO roleDetailReqVO) {
        log.info("调用了查询角色详情的接口");
        RoleDetailRespVO roleDetailRespVO = new RoleDetailRespVO();
        //查询角色详情
        RoleInfoEntity roleInfoEntity = roleInfoMapper.selectByPrimaryKey(roleDetailReqVO.getRoleId());
        if (roleInfoEntity == null || BaseStatusEnum.FORBIDDEN.getValue().equals(roleInfoEntity.getStatus())) {
            return BaseResponse.error(ErrorEnum.DATA_INVALID);
        }
        roleDetailRespVO.setRoleName(roleInfoEntity.getRoleName());
        roleDetailRespVO.setDescription(roleInfoEntity.getDescription());
        roleDetailRespVO.setIsDefault(roleInfoEntity.getIsDefault());
        //权限列表
        List<AuthInfoDTO> leftList = authService.getAuthListByRoleId(roleDetailReqVO.getRoleId());
        // left is only set for a non-empty list; otherwise it keeps whatever default
        // RoleDetailRespVO gives it.
        if (CollectionUtils.isNotEmpty(leftList)) {
            roleDetailRespVO.setLeft(leftList);
        }
        return BaseResponse.success(roleDetailRespVO);
    }

    /**
     * Creates a role when roleId is empty, otherwise edits it, then replaces its permission links
     * with authIds. totalType must be non-null, and authIds must be non-null because it is
     * streamed without a check.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<RoleSaveRespVO> save(RoleSaveReqVO roleSaveReqVO) {
        if (Objects.isNull(roleSaveReqVO) || Objects.isNull(roleSaveReqVO.getTotalType())) {
            throw new BusinessException("参数错误");
        }
        log.info("调用了保存角色接口");
        RoleInfoEntity roleInfoEntity = new RoleInfoEntity();
        // Copies same-named properties from the request; the key is then set explicitly in each
        // branch.
        BeanUtils.copyProperties(roleSaveReqVO, roleInfoEntity);
        if (StringUtils.isEmpty(roleSaveReqVO.getRoleId())) {
            // A new role gets a generated UUID key, which the links below and the response reuse.
            String roleId = UUIDUtils.getUUID();
            roleInfoEntity.setId(roleId);
            //插入角色
            roleInfoMapper.insertSelective(roleInfoEntity);
        } else {
            RoleInfoEntity updateRoleInfoEntity = roleInfoMapper.selectByPrimaryKey(roleSaveReqVO.getRoleId());
            if (updateRoleInfoEntity == null) {
                return BaseResponse.error(ErrorEnum.DATA_INVALID);
            }
            // The check reads isDefault from the stored row, not from the request, so a role
            // stored with the SUPER_ADMINISTRATORS value can never be edited here.
            if (RoleDefaultEnum.SUPER_ADMINISTRATORS.getValue().equals(updateRoleInfoEntity.getIsDefault())) {
                return BaseResponse.error(ErrorEnum.ROLE_DEFAULT_SUPER_ERROR);
            }
            // The row is updated selectively, then all of the role's current links are set to
            // FORBIDDEN. After the batch insert below, only the ids in authIds have newly inserted
            // links.
            roleInfoEntity.setId(roleSaveReqVO.getRoleId());
            //更新角色
            roleInfoMapper.updateByPrimaryKeySelective(roleInfoEntity);

            //移除authId
            roleAuthRegMapper.updateStatusByRoleId(roleSaveReqVO.getRoleId(), BaseStatusEnum.FORBIDDEN.getValue());
        }

        // One link per auth id, all pointing at the role's id; duplicate ids in authIds are not
        // merged here.
        List<RoleAuthRegEntity> regEntityList = new ArrayList<>();
        //插入权限注册
        roleSaveReqVO.getAuthIds().stream().forEach(authId -> {
            RoleAuthRegEntity regEntity = new RoleAuthRegEntity();
            regEntity.setAuthId(authId);
            regEntity.setRoleId(roleInfoEntity.getId());
            regEntityList.add(regEntity);
        });
        //批量保存
        roleAuthRegMapper.insertBatch(regEntityList);
        //事务提交后异步清除用户登录缓存
        TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
            // Runs only after a successful commit, so a rolled-back save clears no caches.
            // Registration needs the active transaction that @Transactional opens.
            @Override
            public void afterCommit() {
                // The bound accounts are read on the pool thread after commit, so the request does
                // not wait for the cache clearing.
                threadPoolTaskExecutor.execute(() -> {
                    List<UserRoleRegEntity> userRoleRegEntities = userRoleRegMapper.getAccountListByRoleId(roleInfoEntity.getId());
                    userRoleRegEntities.forEach(userRoleRegEntity ->{
                        accountService.deleteLoginCache(userRoleRegEntity.getAccountId());
                    });
                });
            }
        });
        // Returns the role id, whether generated above or taken from the request.
        return BaseResponse.success(new RoleSaveRespVO(roleInfoEntity.getId()));
    }

}
