/*
 * Declares two writes to user role authorization records, each returning an int.
 */
package com.tormeria.circulation.service;

import com.tormeria.circulation.pojo.vo.account.AccountSaveReqVO;

/**
 * (UserRoleAuthReg)表服务接口
 */
public interface UserRoleAuthRegService {

    int updateRegStatusByAccountId(String accountId);

    int insertUserRoleAuthReg(AccountSaveReqVO accountSaveReqVO, String accountId);

}
