/*
 * Declares MyBatis statements for account rows: the usual primary-key insert, read, update and
 * delete, plus lookups by account number and app code, a paged list, a detail view and batch
 * status and auth-type updates. @Mapper lets MyBatis build an implementation of the interface, and
 * each call runs the mapped statement bound to the method's name.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.pojo.entity.AccountInfoEntity;
import com.tormeria.circulation.pojo.vo.account.AccountDetailRespVO;
import com.tormeria.circulation.pojo.vo.account.AccountPagingListReqVO;
import com.tormeria.circulation.pojo.vo.account.AccountPagingListRespVO;
import com.tormeria.circulation.pojo.vo.store.AccountResVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AccountInfoMapper {
    int deleteByPrimaryKey(String id);

    int insert(AccountInfoEntity record);

    int insertSelective(AccountInfoEntity record);

    AccountInfoEntity selectByPrimaryKey(@Param("id") String id);

    int updateByPrimaryKeySelective(AccountInfoEntity record);

    int updateByPrimaryKey(AccountInfoEntity record);

    AccountInfoEntity selectByAccountInfo(@Param("accountNo")String accountNo);

    /**
     * The request is bound under the name param, so the mapped SQL reads its fields as param.field
     * rather than by bare property names.
     */
    List<AccountPagingListRespVO> pagingList(@Param("param")AccountPagingListReqVO req);

    AccountDetailRespVO selectAccountDetailById(@Param("accountId")String accountId);

    void updateStatusByAccountIds(@Param("list") List<String> accountIds, @Param("status")Integer status);

    List<AccountResVO> selectByAppCode(@Param("appCode")String appCode);

    int updateAuthTypeByUsersIds(@Param("userIds") List<String> userIds);
}
