package com.tormeria.circulation.service;

import com.tormeria.circulation.pojo.dto.auth.DataAuthBaseListDto;
import com.tormeria.circulation.pojo.vo.auth.GetDataAuthBaseListRequestVO;
import com.tormeria.circulation.pojo.vo.auth.InsertOrUpdateDataAuthVO;

import java.util.List;

/**
 * Data permission queries and removal by store, pharmacy, or both.
 */
public interface IDataAuthService {
    /**
     * Returns base data permission list entries for the given request.
     */
    List<DataAuthBaseListDto> getDataAuthBaseList(GetDataAuthBaseListRequestVO dataAuthBase);
    /**
     * 新增或更新 用户的数据权限
     * @param reqVo
     * @return
     */
    int insertOrUpdateUserDataAuth(InsertOrUpdateDataAuthVO reqVo);

    /**
     * 根据storeid 更新 用户数据权限
     * @param userId
     * @param loginAccountStore
     * @return
     */
    int updateUserDataAuthByStore(String userId, String loginAccountStore);

    /**
     * @param storeId
     * @return
     * @description 根据第三方系统storeid删除用户的数据权限
     */
    int deleteUserDataAuthByStore(String storeId);

    /**
     * @param pharmacyId
     * @return
     */
    int deleteUserDataAuthByPharmacyId(String pharmacyId);

    /**
     * @param loginAccountStore
     * @param pharmacyId
     * @return
     * @description 根据 storeid 和 pharmacyID 逻辑删除关联重的数据权限
     */
    int deleteUserDataAuthByStoreAndPharmacyId(String loginAccountStore, String pharmacyId);
}
