/*
 * Declares the MyBatis statements for drug stores: reading and writing store entities, filtered
 * and paged store lists for management and patient-facing screens, bulk online-status changes and
 * bulk inserts. It also links stores to pharmaceutical companies, hospitals, users, store codes
 * and threeMlCode values. The methods that return a PageHelper Page expect PageHelper.startPage to
 * be called on the same thread just before the call. A lone unannotated argument is read by its
 * properties directly, while the multi-argument methods bind each argument by its @Param name.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.pojo.dto.GetStoreVODTO;
import com.tormeria.circulation.pojo.dto.RoleStoreRegDTO;
import com.tormeria.circulation.pojo.entity.DrugDetailEntity;
import com.tormeria.circulation.pojo.entity.DrugItemEntity;
import com.tormeria.circulation.pojo.entity.DrugStoreEntity;
import com.tormeria.circulation.pojo.vo.item.ShoppingDrugDetailVO;
import com.tormeria.circulation.pojo.vo.store.DrugStoreListReqVO;
import com.tormeria.circulation.pojo.vo.store.DrugStoreListResVO;
import com.tormeria.circulation.pojo.vo.store.DrugStoreReqVO;
import com.tormeria.circulation.pojo.vo.store.DrugStoreResVO;
import com.tormeria.circulation.pojo.vo.store.GetStoreVO;
import com.tormeria.medicalcloud.pojo.dto.store.DrugStoreListResDTO;
import com.tormeria.medicalcloud.pojo.vo.drugstore.SearchPharmacyVo;
import com.tormeria.medicalcloud.pojo.vo.drugstore.page.DrugStoreManageListReqVO;
import com.tormeria.medicalcloud.pojo.vo.drugstore.page.DrugStoreManageListResVO;
import com.tormeria.ml.pojo.vo.MLQueryDrugStoreVO;
import com.github.pagehelper.Page;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MosDrugStoreMapper {

    /**
     * Takes an entity as the query and returns one store, so the query must match at most one row
     * or MyBatis throws TooManyResultsException.
     */
    DrugStoreEntity queryEntity(DrugStoreEntity query);

    int updateById(DrugStoreEntity update);

    int insert(DrugStoreEntity mlPharmacy);

    /**
     * queryById and selectById both take an id bound as "id", and the columns each fills come from
     * its own mapped result.
     */
    DrugStoreEntity queryById(@Param("id") String id);

    /**
     * This method and selectDrugStoreByParam return Page, so paging must be started on the calling
     * thread first.
     */
    Page<DrugStoreEntity> selectDrugStoreListByQO(MLQueryDrugStoreVO mlQueryDrugStoreVO);

    Page<DrugStoreResVO> selectDrugStoreByParam(DrugStoreReqVO drugStorePageQueryVO);

    /**
     * 批量修改药店的上线状态
     * @param ids 药店的id集合
     * @param onlineStatus 修改后的状态
     * @return 修改的数量
     */
    int updateOnlineStatus(@Param("ids") List<String> ids, @Param("onlineStatus") Integer onlineStatus);

    /**
     * 根据id查询药店信息
     * @param id 药店id
     * @return 药店的实体信息
     */
    DrugStoreEntity selectById(@Param("id") String id);

    /**
     * 查询所有状态正常的药店信息
     * @param drugStoreListReqVO 查询药店的条件
     * @return 药店的列表
     */
    List<DrugStoreListResVO> selectDrugStoreList(DrugStoreListReqVO drugStoreListReqVO);

    /**
     * 根据制药厂id查询所有的门店
     * @param pharmaceuticalCompanyId 制药厂id
     * @return 门店的集合
     */
    List<DrugStoreEntity> selectByCompanyId(@Param("pharmaceuticalCompanyId") String pharmaceuticalCompanyId);

    /**
     * The SQL receives the single argument under the name "userId".
     */
    List<RoleStoreRegDTO> selectByRoleId(@Param("userId") String userId);

    /**
     * Both organCode and xId are bound by name and passed to the SQL as given.
     */
    DrugStoreEntity queryStoreByCode(@Param("organCode") String organCode, @Param("xId")String xId);

    List<DrugStoreEntity> query(DrugStoreEntity drugStore);

    /**
     * selectStoreBmByHospitalId and selectStoreByHospitalId take the same hospitalId and
     * pharmaceuticalCompanyId pair and differ only in their mapped SQL.
     */
    List<DrugStoreEntity> selectStoreBmByHospitalId(@Param("hospitalId") String hospitalId,
                                                    @Param("pharmaceuticalCompanyId") String pharmaceuticalCompanyId);

    List<DrugStoreEntity> selectStoreByHospitalId(@Param("hospitalId") String hospitalId,@Param("pharmaceuticalCompanyId") String pharmaceuticalCompanyId);

    List<DrugStoreListResDTO> queryPatient(DrugStoreListResDTO drugStoreListResDTO);

    /**
     * The request is bound as "vo" and the Integer list nowDate as "list", so the SQL reads
     * vo.field and iterates list.
     */
    List<DrugStoreManageListResVO> managePageQuery(@Param("vo")DrugStoreManageListReqVO drugStoreManageListReqVO,
                                                   @Param("list")List<Integer> nowDate);

    /**
     * The detail entities are bound as "list", and the company and store ids narrow the item rows
     * returned.
     */
    List<DrugItemEntity> queryByDrugDetailAndStoreId(@Param("list")List<DrugDetailEntity> drugDetailEntityList,
                                                     @Param("pharmaceuticalCompanyId") String pharmaceuticalCompanyId,
                                                     @Param("storeId") String storeId);

    /**
     * 根据三目录编码查询所属的店铺
     *
     * @param threeMlCode             三目录编码
     * @param pharmaceuticalCompanyId 企业id
     * @return 所属店铺的信息
     */
    SearchPharmacyVo selectStoreByThreeMlCode(@Param("threeMlCode") String threeMlCode,
                                              @Param("pharmaceuticalCompanyId") String pharmaceuticalCompanyId);

    /**
     * Inserts the whole list, bound as "drugStoreList", in one call and returns the rows inserted.
     */
    int insertArrarList(@Param("drugStoreList") List<DrugStoreEntity> drugStoreList);

    List<GetStoreVODTO> getStore(GetStoreVO getStoreVO);

    List<DrugStoreListResDTO> queryShoppingPatient(ShoppingDrugDetailVO shoppingDrugDetailVO);

    /**
     * 根据编码集合查询
     *
     * @param drugStoreCodes 编码集合
     */
    List<SearchPharmacyVo> getStoreIdByCodes(List<String> drugStoreCodes);

    DrugStoreEntity getStoreAndPharmInfo(@Param("storeId") String storeId);

    /**
     * Here threeMlCode is a list of codes, whereas in selectStoreByThreeMlCode it is a single
     * String.
     */
    List<RoleStoreRegDTO> selectByThreeMlCode(@Param("pharmaceuticalCompanyId") String pharmaceuticalCompanyId, @Param("threeMlCode") List<String> threeMlCode);

    /**
     * Returns a Page over the given storeIds, filtered by storeName, and needs paging started on
     * the same thread first.
     */
    Page<DrugStoreResVO> queryByIds(@Param("storeIds") List<String> storeIds, @Param("storeName") String storeName);
}
