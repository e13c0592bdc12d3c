/*
 * Manages drug item classifications through two MyBatis mappers: one for the classification rows
 * and one for the links between classifications and items. Query methods check the required fields
 * on the request object and pass it to the mapper; the list variant wraps that call in PageHelper
 * paging. Saving inserts when the request has no classification code, and otherwise updates the
 * stored row found by that code, after a duplicate-name check. Deleting is soft: one transaction
 * sets the deleted status and then updates the classification's item links by code. The plain CRUD
 * methods forward straight to the classification mapper.
 */
package com.tormeria.circulation.service.impl;

import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.mapper.MosDrugItemClassificationMapper;
import com.tormeria.circulation.mapper.MosDrugItemClassificationRegMapper;
import com.tormeria.circulation.pojo.dto.DrugMosDrugItemClassificationDTO;
import com.tormeria.circulation.pojo.entity.MosDrugItemClassificationEntity;
import com.tormeria.circulation.pojo.entity.MosDrugItemClassificationRegEntity;
import com.tormeria.circulation.pojo.vo.item.DrugMosDrugItemClassificationSaveVO;
import com.tormeria.circulation.pojo.vo.item.DrugMosDrugItemClassificationVO;
import com.tormeria.circulation.service.MosDrugItemClassificationService;
import com.tormeria.framework.utils.UUIDUtils;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

@Service
public class MosDrugItemClassificationServiceImpl implements MosDrugItemClassificationService {

    private static final Logger log = LoggerFactory.getLogger(MosDrugItemClassificationServiceImpl.class);

    /**
     * saveClassification writes this status on insert; deleteClassification writes DELSTATUS
     * instead of removing the row.
     */
    public final static int STATUS = 1;
    public final static int DELSTATUS = 0;
    @Resource
    private MosDrugItemClassificationMapper mosDrugItemClassificationMapper;

    @Resource
    private MosDrugItemClassificationRegMapper mosDrugItemClassificationRegMapper;

    /**
     * This method and the next four do no validation or status handling and return the mapper's
     * affected-row count.
     */
    @Override
    public int deleteByPrimaryKey(String id) {
        return mosDrugItemClassificationMapper.deleteByPrimaryKey(id);
    }

    @Override
    public int insert(MosDrugItemClassificationEntity record) {
        return mosDrugItemClassificationMapper.insert(record);
    }

    @Override
    public int insertSelective(MosDrugItemClassificationEntity record) {
        return mosDrugItemClassificationMapper.insertSelective(record);
    }

    @Override
    public int updateByPrimaryKeySelective(MosDrugItemClassificationEntity record) {
        return mosDrugItemClassificationMapper.updateByPrimaryKeySelective(record);
    }

    @Override
    public int updateByPrimaryKey(MosDrugItemClassificationEntity record) {
        return mosDrugItemClassificationMapper.updateByPrimaryKey(record);
    }

    @Override
    public List<DrugMosDrugItemClassificationDTO> queryClassification(DrugMosDrugItemClassificationVO drugMosDrugItemClassification){
        // Classification type is required; an empty string is treated like null, and both raise
        // BusinessException.
        if(ObjectUtils.isEmpty(drugMosDrugItemClassification)||StringUtils.isEmpty(drugMosDrugItemClassification.getClassificationType())){
            throw new BusinessException("查询分类参数为空");
        }
        return mosDrugItemClassificationMapper.queryClassification(drugMosDrugItemClassification);
    }

    @Override
    public DrugMosDrugItemClassificationDTO queryClassificationDatile(DrugMosDrugItemClassificationVO drugMosDrugItemClassification) {
        // The detail lookup keys on classification code, not type, so a request with only a type
        // set is rejected here.
        if(ObjectUtils.isEmpty(drugMosDrugItemClassification)||StringUtils.isEmpty(drugMosDrugItemClassification.getClassificationCode())){
            throw new BusinessException("查询分类参数为空");
        }
        return mosDrugItemClassificationMapper.queryClassificationDatile(drugMosDrugItemClassification);
    }

    @Override
    public PageInfo<DrugMosDrugItemClassificationDTO> queryClassificationList(DrugMosDrugItemClassificationVO drugMosDrugItemClassification ){
        // Both paging fields must be present because there is no default page, so a missing
        // pageIndex or pageSize fails before any query runs.
        if(ObjectUtils.isEmpty(drugMosDrugItemClassification)||StringUtils.isEmpty(drugMosDrugItemClassification.getClassificationType())
                ||null==drugMosDrugItemClassification.getPageIndex()
                ||null==drugMosDrugItemClassification.getPageSize()
        ){
            throw new BusinessException("查询分类参数为空");
        }
        // PageHelper applies paging to the next query on this thread, so startPage must stay
        // immediately before the mapper call; with one-based pages, pageIndex 2 and pageSize 10
        // fetches rows 11 to 20, and PageInfo carries the total count.
        PageHelper.startPage(drugMosDrugItemClassification.getPageIndex(),drugMosDrugItemClassification.getPageSize());
        List<DrugMosDrugItemClassificationDTO> drugMosDrugItem = mosDrugItemClassificationMapper.queryClassification(drugMosDrugItemClassification);
        return new PageInfo<>(drugMosDrugItem);
    }


    @Override
    public int saveClassification(DrugMosDrugItemClassificationSaveVO drugMosDrugItemClassificationSaveVO){
        if(ObjectUtils.isEmpty(drugMosDrugItemClassificationSaveVO)){
            throw new BusinessException("分类参数为空");
        }
        MosDrugItemClassificationEntity record=new MosDrugItemClassificationEntity();
        // Properties are copied by matching name and type, so only fields the save VO shares with
        // the entity reach the record.
        BeanUtils.copyProperties(drugMosDrugItemClassificationSaveVO,record);
        MosDrugItemClassificationEntity recordqo=new MosDrugItemClassificationEntity();
        recordqo.setClassificationName(record.getClassificationName());
        // This name check runs for both new and existing classifications, so any save whose name
        // already matches another stored row is rejected.
        List<MosDrugItemClassificationEntity> mosDrugItemClassificationEntities = mosDrugItemClassificationMapper
                .selectByPrimaryKey(recordqo);
        if(!CollectionUtils.isEmpty(mosDrugItemClassificationEntities)){
            for(MosDrugItemClassificationEntity existing : mosDrugItemClassificationEntities){
                // A same-name row passes only when it is the row being saved: for an update with
                // code "A", a match with code "A" passes, but for a new save with no code, any
                // same-name match with a non-null code throws.
                if(!StringUtils.equals(existing.getClassificationCode(), record.getClassificationCode())){
                    throw new BusinessException("药品分类请勿重复添加！");
                }
            }
        }
        // An empty code selects the insert path; the generated UUID becomes both id and
        // classification code, so later updates and deletes that look up by code find this row.
        if(StringUtils.isEmpty(record.getClassificationCode())){
            String uuid = UUIDUtils.getUUID();
            record.setId(uuid);
            record.setClassificationCode(uuid);
            record.setStatus(STATUS);
            record.setCreateTime(new Date());
            record.setUpdateTime(new Date());
            return mosDrugItemClassificationMapper.insertSelective(record);
        }
        MosDrugItemClassificationEntity recordquer=new MosDrugItemClassificationEntity();
        recordquer.setClassificationCode(drugMosDrugItemClassificationSaveVO.getClassificationCode());
        // On the update path the stored row is loaded by code and edited in place, so fields not
        // set below keep their stored values.
        MosDrugItemClassificationEntity mosDrugItemClassification = mosDrugItemClassificationMapper.selectByPrimary(recordquer);
        if(ObjectUtils.isEmpty(mosDrugItemClassification)){
            throw new BusinessException("药品不存在！");
        }
        // The name is always copied, but sort and logo change only when supplied, so a caller can
        // leave them out to keep the current values.
        mosDrugItemClassification.setClassificationName(record.getClassificationName());
        if(record.getSort()!=null){
            mosDrugItemClassification.setSort(record.getSort());
        }
        if(!StringUtils.isEmpty(record.getLogoUrl())){
            mosDrugItemClassification.setLogoUrl(record.getLogoUrl());
        }
        mosDrugItemClassification.setUpdateTime(new Date());
        return mosDrugItemClassificationMapper.updateByPrimaryKeySelective(mosDrugItemClassification);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int deleteClassification(DrugMosDrugItemClassificationSaveVO record){
        log.info("调用删除分类:{}",record);
        if(ObjectUtils.isEmpty(record)||StringUtils.isEmpty(record.getClassificationCode())){
            throw new BusinessException("参数为空");
        }
        MosDrugItemClassificationEntity recordqo=new MosDrugItemClassificationEntity();
        recordqo.setClassificationCode(record.getClassificationCode());
        MosDrugItemClassificationEntity mosDrugItemClassification = mosDrugItemClassificationMapper.selectByPrimary(recordqo);
        if(ObjectUtils.isEmpty(mosDrugItemClassification)){
            throw new BusinessException("药品不存在！");
        }
        // The check runs before any write, so nothing changes when a home-page classification is
        // refused.
        if(mosDrugItemClassification.getHomeDisplay()==1){
            throw new BusinessException("分类已在首页展示，不能删除！");
        }
        //删除分类信息
        mosDrugItemClassification.setStatus(DELSTATUS);
        mosDrugItemClassificationMapper.updateByPrimaryKeySelective(mosDrugItemClassification);
        //删除分类和项目的关联
        MosDrugItemClassificationRegEntity recordreg=new MosDrugItemClassificationRegEntity();
        recordreg.setClassificationCode(record.getClassificationCode());
        // The return value counts updated link rows, not the classification update, so deleting a
        // classification with no linked items returns 0 even though its status changed.
        int i = mosDrugItemClassificationRegMapper.updateByCode(recordreg);
        log.info("删除分类关联数{}",i);
        return i;
    }
}
