/*
 * Maps prescription drug detail rows: single-row access by id, and deletion and lookup per main
 * record or per prescription id. It also offers batch lookup over many main ids and example-based
 * queries that return entities or PDF view rows. Pairs such as queryByMainId and getByMainId take
 * the same argument and are told apart only by their mapped statements.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.annotation.UpdateDataSqlResultValid;
import com.tormeria.circulation.pojo.bo.DrugDetailEntityBO;
import com.tormeria.circulation.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.vo.DrugDetailPdfVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 药方药品详细表(DrugDetail)表数据库访问层
 *
 *
 */
@Mapper
public interface MosDrugDetailMapper {

    int deleteByPrimaryKey(String id);

    @UpdateDataSqlResultValid
    int insert(DrugDetailEntity drugDetailEntity);

    DrugDetailEntity getById(@Param("id")String id);

    DrugDetailEntity selectByPrimaryKey(@Param("id")String id);

    /**
     * Deletion is scoped by both mainId and presId; the return value counts the rows removed, so
     * zero means nothing matched.
     */
    int deleteDetailsByMainId(@Param("mainId")String mainId, @Param("presId")String presId);

    int updateByPrimaryKey(DrugDetailEntity drugDetailEntity);

    List<DrugDetailEntity> queryByMainId(@Param("mainId")String mainId);

    DrugDetailEntity getByMainIdAndDrugCommonCode(@Param("mainId") String mainId, @Param("drugCommonCode") String drugCommonCode);

    /**
     * 根据mainId集合获取 药品明细
     * @param list
     * @return
     */
    List<DrugDetailEntity> queryByMainIds(@Param("list") List<String> list);

    /**
     * Takes the same id list as queryByMainIds but yields DrugDetailEntityBO rows.
     */
    List<DrugDetailEntityBO> queryBOByMainIds(@Param("list") List<String> list);

    List<DrugDetailEntity> query(DrugDetailEntity detailEntity);

    List<DrugDetailPdfVO> queryForPdf(DrugDetailEntity detailEntity);

    /**
     * 多个处方id获取 处方药品信息
     * @param drugMainIds
     * @return
     */
    List<DrugDetailEntity> getByMainIds(@Param("drugMainIds") String drugMainIds);

    List<DrugDetailEntity> getByMainId(String mainId);

    List<DrugDetailEntityBO> getBOByMainId(String mainId);

    List<DrugDetailEntity> getByPresId(@Param("presId")String presId);

}
