package com.tormeria.circulation.mapper;

import com.tormeria.circulation.annotation.UpdateDataSqlResultValid;
import com.tormeria.circulation.pojo.bo.DataAuthListBO;
import com.tormeria.circulation.pojo.entity.UserDataAuthsEntity;
import com.tormeria.circulation.pojo.qo.UserDataAuthsQO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * updateUserDataAuthByStoreByUserIds binds its userIds argument under the name accountIds. The
 * logical-delete updates take updateTime as a String.
 */
@Mapper
public interface UserDataAuthsMapper {

	int insert(UserDataAuthsEntity userDataAuths);

	/**
	 * The id is a primitive int, so a null id cannot be passed; a null Integer fails when it is
	 * unboxed at the call site.
	 */
	int delete(int id);

	int update(UserDataAuthsEntity userDataAuths);

	UserDataAuthsEntity load(int id);

	List<UserDataAuthsEntity> pageList(int offset,int pagesize);

	List<DataAuthListBO> getUserDataAuthsByUserId(@Param("userId") String userId);

	int pageListCount(int offset,int pagesize);

	List<DataAuthListBO> getBaseUserDataAuthsByUser(UserDataAuthsQO qo);

	/**
	 * 根据用户ID逻辑删除数据权限
	 * @param userId 用户ID
	 * @return 数据权限更新条数
	 */
	int updateUserDataAuthToDisable(@Param("userId") String userId);

	/**
	 * 批量插入用户数据权限
	 * @param insertUserDataReaAuthList 批量对像
	 * @return 插入条数
	 */
	@UpdateDataSqlResultValid
	int batchInsertUserDataAuth(List<UserDataAuthsEntity> insertUserDataReaAuthList);

	/**
	 * 通过所属商户Id，根据业务门店Id，逻辑删除关联药房条件
	 * @param updateTime 更新时间
	 * @param pharmaceuticalCompanyId 商户Id
	 * @param storeCode 业务门店Id
	 * @return 更新条数
	 */
	int updateUserDataAuthByStore(@Param("updateTime") String updateTime,@Param("pharmaceuticalCompanyId") String pharmaceuticalCompanyId,@Param("storeCode") String storeCode);

	/**
	 * 通过业务门店Id，逻辑删除关联药房条件
	 * @param updateTime 更新时间
	 * @param storeCode 业务门店Id
	 * @return 更新条数
	 */
	int updateUserDataAuthByStoreByStoreCod(@Param("updateTime") String updateTime,@Param("storeCode") String storeCode);

	/**
	 * 根据药房字段,逻辑删除关联药房条件
	 * @param updateTime 更新时间
	 * @param pharmacyId 药房字段
	 * @return 更新条数
	 */
	int updateUserDataAuthByStoreByPharmacyId(@Param("updateTime") String updateTime,@Param("pharmacyId") String pharmacyId);

	/**
	 * 根据药房字段、业务门店Id,逻辑删除关联药房条件
	 * @param updateTime 更新时间
	 * @param pharmacyId 药房字段
	 * @param storeCode 业务门店Id
	 * @return 更新条数
	 */
	int updateUserDataAuthByStoreAndPharmacyId(@Param("updateTime") String updateTime,@Param("pharmacyId") String pharmacyId,@Param("storeCode") String storeCode);

	/**
	 * 根据药房字段,查询关联账号
	 * @param pharmacyId 药房字段
	 * @return 关联账号
	 */
	List<String> selectUserIdByPharmacyId(@Param("pharmacyId") String pharmacyId);

	/**
	 * 根据药业务门店id查询用户id集合
	 *
	 * @param storeId
	 * @return
	 */
	List<String> selectUserIdBystoreId(@Param("storeId") String storeId);

	/**
	 * 根据用户id，批量删除数据权限
	 *
	 * @param updateTime
	 * @param userIds
	 * @return
	 */
	int updateUserDataAuthByStoreByUserIds(@Param("updateTime") String updateTime, @Param("accountIds") List<String> userIds);
}
