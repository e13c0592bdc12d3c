/*
 * Defines the account operations for the circulation module: paged listing, detail with
 * permissions, batch deletion, saving, password settings, syncing, and setting up permission data.
 * Most calls return a BaseResponse wrapper; syncAccount, deleteLoginCache and getById return plain
 * values.
 */
package com.tormeria.circulation.service;

import com.tormeria.circulation.pojo.entity.AccountInfoEntity;
import com.tormeria.circulation.pojo.vo.account.AccountBatchDeleteReqVO;
import com.tormeria.circulation.pojo.vo.account.AccountDetailReqVO;
import com.tormeria.circulation.pojo.vo.account.AccountDetailRespVO;
import com.tormeria.circulation.pojo.vo.account.AccountPagingListReqVO;
import com.tormeria.circulation.pojo.vo.account.AccountPagingListRespVO;
import com.tormeria.circulation.pojo.vo.account.AccountSaveReqVO;
import com.tormeria.circulation.pojo.vo.account.AccountSaveRespVO;
import com.tormeria.circulation.pojo.vo.account.AccountSettingReqVO;
import com.tormeria.circulation.pojo.vo.account.AccountSettingRespVO;
import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;

/**
 * Request objects come in as VOs, and each result is wrapped in BaseResponse, except for the few
 * methods that return entities or primitives.
 */
public interface AccountService {

    /**
     * 分页查询帐号列表
     * @param requestParam
     * @return
     */
    BaseResponse<PageResult<AccountPagingListRespVO>> pagingList(PageRequest<AccountPagingListReqVO> requestParam);

    /**
     * 查看帐号详细信息（含权限列表）
     *
     * @param reqVO
     * @return
     */
    BaseResponse<AccountDetailRespVO> detail(AccountDetailReqVO reqVO);

    /**
     * 批量删除帐号信息
     *
     * @param reqVO
     * @return
     */
    BaseResponse<Object> batchDelete(AccountBatchDeleteReqVO reqVO);

    /**
     * Takes the same AccountBatchDeleteReqVO as batchDelete and returns the same wrapper, so
     * callers can switch between the two without changing the request.
     */
    BaseResponse<Object> batchDeletepat(AccountBatchDeleteReqVO reqVO);

    /**
     * 删除帐号的缓存认证信息
     *
     * @param accountId 帐号Id
     */
    void deleteLoginCache(String accountId);
    /**
     * 保存帐号信息
     *
     * @param reqVO
     * @return
     */
    BaseResponse<AccountSaveRespVO> save(AccountSaveReqVO reqVO);

    /**
     * 同步saas中的帐号信息
     *
     * @return boolean
     */
    boolean syncAccount(AccountInfoEntity accountInfo);

    /**
     * 修改帐号密码
     *
     * @return
     */
    BaseResponse<AccountSettingRespVO> setting(AccountSettingReqVO reqVO);

    /**
     * Returns the stored entity directly, not a response wrapper.
     */
    AccountInfoEntity getById(String accountId);

    /**
     * Returns a raw BaseResponse, so the type of its payload is not fixed by this signature.
     */
    BaseResponse initAuthData(String accountId);

    /**
     * Like initAuthData, this takes only an account id and returns a raw BaseResponse.
     */
    BaseResponse initRoleAuthReg(String accountId);
}
