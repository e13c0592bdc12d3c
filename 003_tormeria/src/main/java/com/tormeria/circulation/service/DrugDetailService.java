/*
 * Defines read and write operations for drug detail entities: lookup by id, insert, update by id,
 * and lookup of all rows for a main id.
 */
package com.tormeria.circulation.service;

import com.tormeria.circulation.pojo.entity.DrugDetailEntity;

import java.util.List;

public interface DrugDetailService {

    DrugDetailEntity getById(String id);

    int insert(DrugDetailEntity entity);

    int updateById(DrugDetailEntity entity);

    List<DrugDetailEntity> listByMainId(String mainId);

    /**
     * Takes one String, although the name is plural; listByMainId takes a single main id and
     * returns the same list type.
     */
    List<DrugDetailEntity> getByMainIds(String mainIds);
}
