package com.tormeria.circulation.service;

import com.tormeria.circulation.pojo.entity.DrugRemarkEntity;

import java.util.List;

/**
 * (MosDrugRemark)表服务接口
 *
 */
public interface MosDrugRemarkService {

    /**
     * 通过ID查询单条数据
     *
     * @param remarkId 主键
     * @return 实例对象
     */
    DrugRemarkEntity queryById(String remarkId);



    /**
     * 新增数据
     *
     * @param drugRemarkEntity 实例对象
     * @return 实例对象
     */
    DrugRemarkEntity insert(DrugRemarkEntity drugRemarkEntity);

    /**
     * 修改数据
     *
     * @param drugRemarkEntity 实例对象
     * @return
     */
    DrugRemarkEntity update(DrugRemarkEntity drugRemarkEntity);


    /**
     * The Integer argument is the remark type to match, per the method name. A single entity is
     * returned for each main id and type pair.
     */
    DrugRemarkEntity queryByMainIdAndRamarkType(String mainId, Integer remark);

    /**
     * 查询最新备注信息
     * @param mainId 主处方ID
     * @return 最新的处方备注信息
     */
    DrugRemarkEntity getNewestRemarkEntityByMainId(String mainId);

    /**
     * 批量查询最新备注信息
     * @param mainId 主处方ID
     * @return 最新的处方备注信息
     */
    List<DrugRemarkEntity> getBatchNewestRemarkEntityByMainIds(String mainId);
}
