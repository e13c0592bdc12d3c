/*
 * Maps the drug catalogue: single items by id or drug id, status updates over many ids, counts,
 * and paged list queries for several callers. It also matches items by spec and names or by lists
 * of maps, counts special-type items, serves shopping views and runs batch imports. Paged methods
 * return PageHelper's Page and need PageHelper.startPage on the same thread right before the call.
 * Several lookups take appCode and a pharmaceutical company id as explicit parameters to scope
 * rows.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.common.qo.DrugItemQO;
import com.tormeria.circulation.pojo.bo.DrugItemBO;
import com.tormeria.circulation.pojo.dto.CommonCodeDTO;
import com.tormeria.circulation.pojo.dto.DrugItemListDTO;
import com.tormeria.circulation.pojo.dto.DrugItemResDTO;
import com.tormeria.circulation.pojo.dto.SysnDrugItemDataDto;
import com.tormeria.circulation.pojo.entity.DrugItemEntity;
import com.tormeria.circulation.pojo.vo.item.DrugIteamListReqVO;
import com.tormeria.circulation.pojo.vo.item.DrugIteamListResVO;
import com.tormeria.circulation.pojo.vo.item.DrugIteamReqVO;
import com.tormeria.circulation.pojo.vo.item.DrugItemResVO;
import com.tormeria.circulation.pojo.vo.item.ShoppingDrugDetailVO;
import com.tormeria.circulation.pojo.vo.item.ShoppingDrugItemVO;
import com.tormeria.ml.pojo.vo.MLQueryDrugItemVO;
import com.github.pagehelper.Page;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 商品目录表(DrugItem)表数据库访问层
 *
 *
 */
@Mapper
public interface MosDrugItemMapper {

    /**
     * Returns one CommonCodeDTO for a common code within an app, or null when nothing matches.
     */
    CommonCodeDTO getCommonCode(@Param("commonCode")String commonCode,@Param("appCode")String appCode);

    DrugItemEntity selectById(@Param("id")String id);

    int updateById(DrugItemEntity drugItemEntity);

    int insert(DrugItemEntity drugItemEntity);

    DrugItemResVO selectByDrugId(DrugIteamReqVO drugItemReqVO);

    /***
     * 修改状态
     * @param productIds
     * @param tInt
     * @return
     */
    int updateStatus(@Param("ids")List<String> productIds,@Param("status")Integer tInt);

    /**
     * 查询列表数量
     * @param queryObj
     * @return
     */
    int count(DrugItemQO queryObj);

    /**
     * Returns aggregate counts as one DrugIteamListResVO, using the same query object type that
     * count takes.
     */
    DrugIteamListResVO selectDrugCount(DrugItemQO drugItemQO);

    Page<DrugItemListDTO> selectDrugItemByParam(DrugIteamListReqVO drugItemListReqVO);

    Page<DrugItemListDTO> nczkSelectDrugItemByParam(DrugIteamListReqVO drugItemListReqVO);

    Page<DrugItemBO> selectDrugItemListByQO(MLQueryDrugItemVO mlQueryDrugItemVO);

    List<DrugItemBO> selectDrugByParams(@Param("drugSpec") String drugSpec, @Param("drugAllCommonName") String drugAllCommonName, @Param("drugCommonName") String drugCommonName, @Param("appCode") String appCode, @Param("pharmaceuticalCompanyId")String pharmaceuticalCompanyId);

    /**
     * hash is a list of String-keyed maps passed whole to the mapped SQL under the name hash; the
     * Manufacturer variant below takes the same arguments.
     */
    List<DrugItemBO> selectDrugByParamsandlistname(@Param("hash") List<Map<String, Object>> hash, @Param("pharmaceuticalCompanyId")String pharmaceuticalCompanyId, @Param("drugCode")String drugCode, @Param("appCode")String appCode);

    List<DrugItemBO> selectDrugByParamsandlistnameManufacturer(@Param("hash") List<Map<String, Object>> hash, @Param("pharmaceuticalCompanyId")String pharmaceuticalCompanyId, @Param("drugCode")String drugCode, @Param("appCode")String appCode);
    /**
     * 查询特殊商品对应的个数
     * @param appCode
     * @param specialType
     * @param productCodes
     * @return
     */
    int selectSpecialTypeCount(@Param("appCode") String appCode,@Param("specialType") Integer specialType , @Param("productCodes") List<String> productCodes);

    /**
     * Expects at most one item for the product code, drug id, company and app; more than one row
     * makes MyBatis throw.
     */
    DrugItemBO selectDrugBOByDrugIdANDCompanyId(@Param("productCode")String productCode,@Param("drugId") String drugId,@Param("pharmaceuticalCompanyId") String pharmaceuticalCompanyId,@Param("appCode") String appCode);

    List<DrugItemListDTO> selectDrugItemByShopping(ShoppingDrugItemVO shoppingDrugItemVO);

    DrugItemResDTO selectDrugItemByDrugId(ShoppingDrugDetailVO shoppingDrugDetailVO);

    void batchInsert(List<SysnDrugItemDataDto> item);

    List<DrugItemEntity> getAll( @Param("pharmaceuticalCompanyId") String pharmaceuticalCompanyId,@Param("appCode") String appCode);

    /**
     * Entity counterpart of batchInsert, also without a row count.
     */
    void batchInsertEntity(List<DrugItemEntity> entitiys);
}
