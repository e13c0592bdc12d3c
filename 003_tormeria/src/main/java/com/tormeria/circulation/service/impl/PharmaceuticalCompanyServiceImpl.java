/*
 * Manages company records and the rows that link each company to hospitals by organ id, and
 * answers several list and detail queries over them. Creation checks code and name against
 * existing rows, inserts the company and then one link row per requested hospital through
 * insertPharmaceuticalCompanyRel. Update compares stored links with the requested ones and refuses
 * when a dropped hospital still has stores tied to the company, then rewrites the company row and
 * replaces its links. Deletion refuses while store rows reference the company, sets status to
 * INVALID_STATUS and then clears links and data-auth entries. Status values shared by these paths
 * come from STATUS and INVALID_STATUS.
 */
package com.tormeria.circulation.service.impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.circulation.config.NodeConfig;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.mapper.HospitalConfigMapper;
import com.tormeria.circulation.mapper.MosDrugStoreMapper;
import com.tormeria.circulation.mapper.MosHospitalStoreRegMapper;
import com.tormeria.circulation.mapper.PharmaceuticalCompanyHospitalRegMapper;
import com.tormeria.circulation.mapper.PharmaceuticalCompanyMapper;
import com.tormeria.circulation.pojo.bo.PharmaceuticalCompanyEntityBO;
import com.tormeria.circulation.pojo.dto.PharmaceuticalCompanyDTO;
import com.tormeria.circulation.pojo.entity.DrugStoreEntity;
import com.tormeria.circulation.pojo.entity.HospitalConfigEntity;
import com.tormeria.circulation.pojo.entity.PharmaceuticalCompanyEntity;
import com.tormeria.circulation.pojo.entity.PharmaceuticalCompanyHospitalRegEntity;
import com.tormeria.circulation.pojo.vo.company.DeletePharmaceuticalCompanyReqVO;
import com.tormeria.circulation.pojo.vo.company.HosptialDataVO;
import com.tormeria.circulation.pojo.vo.company.PharmaceuticalCompanyListReqVO;
import com.tormeria.circulation.pojo.vo.company.PharmaceuticalCompanyListResVO;
import com.tormeria.circulation.pojo.vo.company.PharmaceuticalCompanyReqVO;
import com.tormeria.circulation.pojo.vo.company.PharmaceuticalCompanyResVO;
import com.tormeria.circulation.pojo.vo.company.PharmaceuticalCompanyVO;
import com.tormeria.circulation.service.IDataAuthService;
import com.tormeria.circulation.service.PharmaceuticalCompanyService;
import com.tormeria.circulation.utils.DateUtils;
import com.tormeria.circulation.utils.GenSeqUtils;
import com.tormeria.circulation.utils.database.JdbcTemplateDao;
import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.PharmaceuticalCompanyBO;
import com.tormeria.medicalcloud.pojo.vo.SearchHospitals;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring singleton bean whose write methods run in one transaction each, so any exception thrown
 * after the first write undoes all earlier writes of that call.
 */
@Service
public class PharmaceuticalCompanyServiceImpl implements PharmaceuticalCompanyService {

    private static final Logger log = LoggerFactory.getLogger(PharmaceuticalCompanyServiceImpl.class);

    /**
     * Used only by deletePharmacist, to drop data-permission entries tied to the company id.
     */
    @Autowired
    private IDataAuthService iDataAuthService;
    /**
     * Supplies the app code that list() filters on; no other method reads it.
     */
    @Autowired
    private NodeConfig nodeConfig;

    @Autowired
    private PharmaceuticalCompanyMapper pharmaceuticalCompanyMapper;

    @Autowired
    private HospitalConfigMapper mosHospitalConfigMapper;

    @Autowired
    private PharmaceuticalCompanyHospitalRegMapper pharmaceuticalCompanyHospitalRegMapper;

    /**
     * Read only by deletePharmacist, as the guard that blocks deleting a company that still has
     * stores.
     */
    @Autowired
    private MosDrugStoreMapper mosDrugStoreMapper;

    /**
     * Used only by updatePharmacist, to find and then update store links through hospitals being
     * dropped.
     */
    @Autowired
    private MosHospitalStoreRegMapper mosHospitalStoreRegMapper;

    /**
     * Runs the one hand-written SQL query, in getPharmaList.
     */
    @Autowired
    private JdbcTemplateDao jdbcTemplateDao;

    /**
     * Status written by deletePharmacist to mark a company as removed instead of deleting its row.
     */
    public static final Integer INVALID_STATUS = 0;

    /**
     * Status given to new company rows and new link rows; getPharmaList's SQL filters on the
     * literal 1, which must stay equal to this value.
     */
    public static final Integer STATUS = 1;

    @Override
    public BaseResponse<PageResult<PharmaceuticalCompanyResVO>> pharmacistList(PageRequest<PharmaceuticalCompanyReqVO> pharmaceuticalCompanyReqVO) {
        log.info("调用了查询药商列表接口");
        PharmaceuticalCompanyReqVO pharmaceuticalCompanyQuery = pharmaceuticalCompanyReqVO.getQuery();
        PharmaceuticalCompanyDTO pharmaceuticalCompanyDTO = new PharmaceuticalCompanyDTO();
        // Copies only properties with matching names from the request query into the mapper's
        // filter object.
        BeanUtils.copyProperties(pharmaceuticalCompanyQuery, pharmaceuticalCompanyDTO);
        // PageHelper pages only the next query on this thread, so it must stay directly before the
        // mapper call; the returned Page then carries the page rows and the full match count.
        PageHelper.startPage(pharmaceuticalCompanyReqVO.getPageNum(), pharmaceuticalCompanyReqVO.getPageSize());
        Page<PharmaceuticalCompanyEntityBO> pharmaceuticalCompanyList = pharmaceuticalCompanyMapper.pharmacistList(pharmaceuticalCompanyDTO);

        PageResult<PharmaceuticalCompanyResVO> pageResult = new PageResult<>();
        pageResult.setContent(new ArrayList<>());
        for (PharmaceuticalCompanyEntityBO pharmaceuticalCompanyEntityBO : pharmaceuticalCompanyList) {
            PharmaceuticalCompanyResVO pharmaceuticalCompanyResVO = new PharmaceuticalCompanyResVO();
            BeanUtils.copyProperties(pharmaceuticalCompanyEntityBO, pharmaceuticalCompanyResVO);
            // The id is set by hand because the source property is named id and the target
            // pharmaceuticalCompanyId, which copyProperties does not match.
            pharmaceuticalCompanyResVO.setPharmaceuticalCompanyId(pharmaceuticalCompanyEntityBO.getId());
            pageResult.getContent().add(pharmaceuticalCompanyResVO);
        }

        pageResult.setPageSize(pharmaceuticalCompanyReqVO.getPageSize());
        pageResult.setPageNum(pharmaceuticalCompanyReqVO.getPageNum());
        // The long total is narrowed with intValue, so counts above Integer.MAX_VALUE would wrap.
        pageResult.setTotal(Long.valueOf(pharmaceuticalCompanyList.getTotal()).intValue());
        return BaseResponse.success(pageResult);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> addPharmacist(PharmaceuticalCompanyVO pharmaceuticalCompanyVO) {
        log.info("执行了新增药商接口");
        // Only the code is required here; an empty name passes this check.
        if (Objects.isNull(pharmaceuticalCompanyVO) || StringUtils.isEmpty(pharmaceuticalCompanyVO.getPharmaceuticalCode())) {
            throw new BusinessException("请输入参数");
        }
        PharmaceuticalCompanyListReqVO companyListReqVO = new PharmaceuticalCompanyListReqVO();
        companyListReqVO.setPharmaceuticalCode(pharmaceuticalCompanyVO.getPharmaceuticalCode());
        //根据编码判断是否重复
        int codeCount = pharmaceuticalCompanyMapper.selectCountByQO(companyListReqVO);
        // Any existing row with the same code rejects the request before anything is written.
        if (codeCount >= 1) {
            throw new BusinessException("药商编码重复");
        }
        // The same query object is reused, so the code is cleared before setting the name, else
        // the second count would also be bound to the code.
        companyListReqVO.setPharmaceuticalCode(null);
        companyListReqVO.setPharmaceuticalCompanyName(pharmaceuticalCompanyVO.getPharmaceuticalCompanyName());
        //根据名称判断是否重复
        Integer nameCount = pharmaceuticalCompanyMapper.selectCountByQO(companyListReqVO);
        if (nameCount >= 1) {
            // A duplicate name returns an error response instead of throwing; nothing has been
            // written yet, so there is nothing to roll back.
            return BaseResponse.error("药商名称重复");
        }
        PharmaceuticalCompanyEntity pharmaceuticalCompanyEntity = new PharmaceuticalCompanyEntity();
        pharmaceuticalCompanyEntity.setCreateTime(DateUtils.getThisDateTime(new Date()));
        pharmaceuticalCompanyEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));
        pharmaceuticalCompanyEntity.setStatus(STATUS);
        pharmaceuticalCompanyEntity.setPharmaceuticalCode(pharmaceuticalCompanyVO.getPharmaceuticalCode());
        pharmaceuticalCompanyEntity.setPharmaceuticalCompanyName(pharmaceuticalCompanyVO.getPharmaceuticalCompanyName());
        // The generated id is also passed to insertPharmaceuticalCompanyRel so each link row
        // points at this company.
        pharmaceuticalCompanyEntity.setId(GenSeqUtils.getUniqueNo());
        pharmaceuticalCompanyEntity.setAppCode("YPT");
        pharmaceuticalCompanyEntity.setIsBm(pharmaceuticalCompanyVO.getIsBm());
        int count = pharmaceuticalCompanyMapper.insert(pharmaceuticalCompanyEntity);
        if (count <= 0) {
            throw new BusinessException("请稍后重试");
        }
        // Called on this instance, so Spring's proxy does not apply the helper's own annotation;
        // it runs inside this method's transaction, and its exception on a failed link insert also
        // rolls back the company insert above.
        insertPharmaceuticalCompanyRel(pharmaceuticalCompanyVO, pharmaceuticalCompanyEntity.getId(), pharmaceuticalCompanyEntity.getPharmaceuticalCompanyName());
        return BaseResponse.success(pharmaceuticalCompanyEntity.getId());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> deletePharmacist(DeletePharmaceuticalCompanyReqVO deletePharmaceuticalCompanyReqVO) {
        log.info("执行了删除药商接口");
        if (Objects.isNull(deletePharmaceuticalCompanyReqVO) || StringUtils.isEmpty(deletePharmaceuticalCompanyReqVO.getPharmaceuticalCompanyId())) {
            throw new BusinessException("请输入参数");
        }
        // Only id and status 0 are set, so the row is kept and marked removed instead of being
        // deleted.
        PharmaceuticalCompanyEntity pharmaceuticalCompanyEntity = new PharmaceuticalCompanyEntity();
        pharmaceuticalCompanyEntity.setId(deletePharmaceuticalCompanyReqVO.getPharmaceuticalCompanyId());
        pharmaceuticalCompanyEntity.setStatus(INVALID_STATUS);
        List<DrugStoreEntity> drugStoreEntities = mosDrugStoreMapper.selectByCompanyId(deletePharmaceuticalCompanyReqVO.getPharmaceuticalCompanyId());
        // Checked before any write, so a company with store rows is left fully unchanged.
        if (CollectionUtils.isNotEmpty(drugStoreEntities)) {
            throw new BusinessException("该药商下存在未删除的药房信息，不允许删除");
        }
        // The returned counts are only logged; an id that matches no row still ends in a success
        // response.
        int count = pharmaceuticalCompanyMapper.updateById(pharmaceuticalCompanyEntity);
        log.info("删除药商成功,成功数为:{}", count);

        // Runs the link mapper's batch update keyed on the company id, the same call
        // updatePharmacist uses before re-inserting links.
        count = pharmaceuticalCompanyHospitalRegMapper.updateBatchByPharmaceuticalCompanyId(deletePharmaceuticalCompanyReqVO.getPharmaceuticalCompanyId());
        log.info("删除药商医院关联关系成功,删除条数:{}", count);

        count = iDataAuthService.deleteUserDataAuthByPharmacyId(deletePharmaceuticalCompanyReqVO.getPharmaceuticalCompanyId());
        log.info("删除药商相关权限数据成功，条数为:{}", count);
        return BaseResponse.success("删除成功");
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> updatePharmacist(PharmaceuticalCompanyVO pharmaceuticalCompanyVO) {
        if (StringUtils.isEmpty(pharmaceuticalCompanyVO.getPharmaceuticalCompanyId())) {
            throw new BusinessException("药商id为空");
        }
        //查询当前药商所属医院
        List<HosptialDataVO> oldHospitalList = pharmaceuticalCompanyHospitalRegMapper.selectByPharmaceuticalCompanyId(pharmaceuticalCompanyVO.getPharmaceuticalCompanyId());
        // A null hospital list is treated as empty, so every stored hospital counts as dropped.
        List<HosptialDataVO> newHospitalList = pharmaceuticalCompanyVO.getHosptialDataVo() == null ? new ArrayList<>() : pharmaceuticalCompanyVO.getHosptialDataVo();
        //获取新选医院与旧所属医院对比，在旧有医院中，去除新选取的医院 得到被删除的医院;
        List<HosptialDataVO> delOldHospitalList = oldHospitalList.stream().filter(item -> !newHospitalList.stream().map(HosptialDataVO::getOrganId).collect(Collectors.toList()).contains(item.getOrganId())).collect(Collectors.toList());
        if (delOldHospitalList.size() > 0) {
            List<String> storesList = mosHospitalStoreRegMapper.selectStoreByHospital(delOldHospitalList, pharmaceuticalCompanyVO.getPharmaceuticalCompanyId());
            // Any store tied to this company through a dropped hospital aborts the update before
            // any write.
            if (storesList.size() > 0) {
                throw new BusinessException("去除的医院已被部分药房关联至本药商所属医院，请先解绑药房后操作");
            }
            log.info("药商:{},所属医院发生变化，删除的医院:{}", pharmaceuticalCompanyVO.getPharmaceuticalCompanyId(), delOldHospitalList);
            // Runs only when hospitals were dropped and no store blocked it, passing the dropped
            // hospitals, the company id and the current time.
            int i = mosHospitalStoreRegMapper.updateStartOrganIdAndHospitalList(delOldHospitalList, pharmaceuticalCompanyVO.getPharmaceuticalCompanyId(), DateUtils.getDateTime());
            log.info("药商医院发生变动删除相关药房关联此药商关联该医院数据：" + i);
        }
        PharmaceuticalCompanyEntity entity = new PharmaceuticalCompanyEntity();
        entity.setId(pharmaceuticalCompanyVO.getPharmaceuticalCompanyId());
        // Unlike addPharmacist, no duplicate check on code or name runs here, and isBm and status
        // are not changed.
        entity.setPharmaceuticalCode(pharmaceuticalCompanyVO.getPharmaceuticalCode());
        entity.setPharmaceuticalCompanyName(pharmaceuticalCompanyVO.getPharmaceuticalCompanyName());
        entity.setUpdateTime(new Date());
        int count = pharmaceuticalCompanyMapper.updateById(entity);
        log.info("修改药商成功,成功数为:{}", count);

        // Existing links go through the batch update and all requested hospitals are inserted
        // again, so even unchanged hospitals get new link rows with new ids.
        count = pharmaceuticalCompanyHospitalRegMapper.updateBatchByPharmaceuticalCompanyId(pharmaceuticalCompanyVO.getPharmaceuticalCompanyId());
        log.info("删除药商医院关联关系成功,删除条数:{}", count);

        insertPharmaceuticalCompanyRel(pharmaceuticalCompanyVO, pharmaceuticalCompanyVO.getPharmaceuticalCompanyId(), pharmaceuticalCompanyVO.getPharmaceuticalCompanyName());

        return BaseResponse.success("更新成功");
    }

    @Transactional(rollbackFor = Exception.class, propagation = Propagation.SUPPORTS)
    public void insertPharmaceuticalCompanyRel(PharmaceuticalCompanyVO pharmaceuticalCompanyVO, String pharmaceuticalCompanyId, String pharmaceuticalCompanyName) {
        if (CollectionUtils.isNotEmpty(pharmaceuticalCompanyVO.getHosptialDataVo())) {
            List<PharmaceuticalCompanyHospitalRegEntity> regEntities = new ArrayList<>();
            List<HosptialDataVO> hospitalList = pharmaceuticalCompanyVO.getHosptialDataVo();
            for (HosptialDataVO vo : hospitalList) {
                //创建药商医院关联数据对象
                PharmaceuticalCompanyHospitalRegEntity companyHospitalRegEntity = new PharmaceuticalCompanyHospitalRegEntity();
                companyHospitalRegEntity.setStatus(STATUS);
                companyHospitalRegEntity.setCreateTime(new Date());
                companyHospitalRegEntity.setUpdateTime(new Date());
                companyHospitalRegEntity.setHospitalName(vo.getHospitalName());
                companyHospitalRegEntity.setOrganId(vo.getOrganId());
                companyHospitalRegEntity.setPharmaceuticalCompanyId(pharmaceuticalCompanyId);
                companyHospitalRegEntity.setPharmaceuticalCompanyName(pharmaceuticalCompanyName);
                companyHospitalRegEntity.setId(GenSeqUtils.getUniqueNo());
                // The app code comes from each hospital entry, not from the company.
                companyHospitalRegEntity.setAppCode(vo.getAppCode());
                regEntities.add(companyHospitalRegEntity);
            }
            log.info("regEntities:{}", JSON.toJSONString(regEntities));
            //批量插入药商医院关联数据
            int count = pharmaceuticalCompanyHospitalRegMapper.insertBatch(regEntities);
            // The batch count is compared only with zero, not with the number of rows built, so a
            // partial insert still passes.
            if (count <= 0) {
                throw new BusinessException("添加失败，请稍后重试");
            }
            log.info("======>添加药商医院对照关系 - 添加数量:{},成功数量:{}", regEntities.size(), count);
        }
    }

    @Override
    public BaseResponse<PharmaceuticalCompanyVO> selectPharmacistById(DeletePharmaceuticalCompanyReqVO deletePharmaceuticalCompanyReqVO) {
        log.info("调用了查询药商详情接口");
        // Only the id is validated; the user id may be empty and is passed through unchanged.
        if (StringUtils.isEmpty(deletePharmaceuticalCompanyReqVO.getPharmaceuticalCompanyId())) {
            throw new BusinessException("药商id不能为空");
        }
        PharmaceuticalCompanyVO pharmaceuticalCompanyVO = new PharmaceuticalCompanyVO();
        PharmaceuticalCompanyEntity pharmaceuticalCompanyEntity = pharmaceuticalCompanyMapper.selectPharmacistById(deletePharmaceuticalCompanyReqVO.getPharmaceuticalCompanyId());
        log.info("pharmaceuticalCompanyEntity:{}", JSON.toJSONString(pharmaceuticalCompanyEntity));
        // An unknown or deleted id ends in a business error.
        if (Objects.isNull(pharmaceuticalCompanyEntity)) {
            throw new BusinessException("药商不存在");
        }
        pharmaceuticalCompanyVO.setPharmaceuticalCompanyId(pharmaceuticalCompanyEntity.getId());
        pharmaceuticalCompanyVO.setPharmaceuticalCode(pharmaceuticalCompanyEntity.getPharmaceuticalCode());
        pharmaceuticalCompanyVO.setPharmaceuticalCompanyName(pharmaceuticalCompanyEntity.getPharmaceuticalCompanyName());
        SearchHospitals searchHospitals = new SearchHospitals();
        searchHospitals.setPharmaceuticalCompanyId(pharmaceuticalCompanyEntity.getId());
        searchHospitals.setUserId(deletePharmaceuticalCompanyReqVO.getUserId());
        // Hospitals are filtered by both company id and user id, through the same mapper query
        // that selectPharmacistAffiliatedHospitals uses.
        List<HosptialDataVO> list = pharmaceuticalCompanyHospitalRegMapper.selectByPharmaceuticalCompanyIdToUser(searchHospitals);
        log.info("list:{}", JSON.toJSONString(pharmaceuticalCompanyVO));
        pharmaceuticalCompanyVO.setHosptialDataVo(list);
        pharmaceuticalCompanyVO.setIsBm(pharmaceuticalCompanyEntity.getIsBm());
        return BaseResponse.success(pharmaceuticalCompanyVO);
    }

    @Override
    public BaseResponse<List<HospitalConfigEntity>> selectHospitalList(String appCode) {
        // The result list always holds exactly one element; when no config matches the app code
        // that element is null, whereas getPharmaList returns an error in the same case.
        HospitalConfigEntity entities = mosHospitalConfigMapper.selectByAppcode(appCode);
        List<HospitalConfigEntity> entityList = new ArrayList<>();
        entityList.add(entities);
        log.info("entities:{}", JSON.toJSONString(entities));
        return BaseResponse.success(entityList);
    }

    @Override
    public BaseResponse<List<PharmaceuticalCompanyListResVO>> paginglist(PharmaceuticalCompanyListReqVO pharmaceuticalCompanyListReqVO) {

        List<PharmaceuticalCompanyListResVO> list = pharmaceuticalCompanyMapper.selectList(pharmaceuticalCompanyListReqVO);
        // Without a first-letter filter, rows are collapsed by company id through a TreeSet: the
        // first row per id is kept and the output is sorted by id as strings, e.g. ids "2", "1",
        // "2" become "1", "2". With the filter, rows come back as the mapper returns them,
        // duplicates included.
        if (StringUtils.isEmpty(pharmaceuticalCompanyListReqVO.getHospitalNameFirstLetter())) {
            list = list.stream().collect(Collectors.collectingAndThen(
                    Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(PharmaceuticalCompanyListResVO::getPharmaceuticalCompanyId))), ArrayList::new));
        }
        log.info("药商列表为:{}", JSON.toJSONString(list));
        return BaseResponse.success(list);
    }

    @Override
    public BaseResponse<List<PharmaceuticalCompanyBO>> list() {
        PharmaceuticalCompanyDTO dto = new PharmaceuticalCompanyDTO();
        dto.setAppCode(nodeConfig.getAppCode());
        // No PageHelper.startPage is called here, so this uses the same query as pharmacistList
        // but is meant to return every match for the configured app code.
        Page<PharmaceuticalCompanyEntityBO> pharmaceuticalCompanyList = pharmaceuticalCompanyMapper.pharmacistList(dto);
        List<PharmaceuticalCompanyBO> boList = new ArrayList<>();
        for (PharmaceuticalCompanyEntityBO pharmaceuticalCompanyEntityBO : pharmaceuticalCompanyList) {
            PharmaceuticalCompanyBO bo = new PharmaceuticalCompanyBO();
            BeanUtils.copyProperties(pharmaceuticalCompanyEntityBO, bo);
            boList.add(bo);
        }
        return BaseResponse.success(boList);
    }

    @Override
    public BaseResponse<List<PharmaceuticalCompanyBO>> listByCode(PharmaceuticalCompanyDTO dto) {
        // The caller's filter object is passed to the mapper unchanged, with no validation here.
        Page<PharmaceuticalCompanyEntityBO> pharmaceuticalCompanyList = pharmaceuticalCompanyMapper.pharmacistListByOrganId(dto);
        List<PharmaceuticalCompanyBO> boList = new ArrayList<>();
        for (PharmaceuticalCompanyEntityBO pharmaceuticalCompanyEntityBO : pharmaceuticalCompanyList) {
            PharmaceuticalCompanyBO bo = new PharmaceuticalCompanyBO();
            BeanUtils.copyProperties(pharmaceuticalCompanyEntityBO, bo);
            boList.add(bo);
        }
        return BaseResponse.success(boList);
    }

    @Override
    public BaseResponse<List<PharmaceuticalCompanyBO>> getPharmaList(String appCode) {
        HospitalConfigEntity hospitalConfigEntity = mosHospitalConfigMapper.selectByAppcode(appCode);
        if (Objects.isNull(hospitalConfigEntity)) {
            // A missing hospital config returns an error response rather than throwing.
            return BaseResponse.error("找不到该医院");
        }
        String hospitalId = hospitalConfigEntity.getHospitalId();
        // The hospital id is bound through the ? placeholder; only companies with status 1 are
        // returned, and a company linked to the hospital by several link rows appears once per
        // row.
        String sql = "SELECT ph.* from pharmaceutical_company_hospital_reg reg INNER JOIN pharmaceutical_company ph on reg.pharmaceutical_company_id = ph.id and ph.`status` = 1 where reg.organ_id = ?";
        List<PharmaceuticalCompanyBO> companyBOList = jdbcTemplateDao.queryList(sql, new Object[]{hospitalId}, PharmaceuticalCompanyBO.class);
        return BaseResponse.success(companyBOList);
    }

    @Override
    public BaseResponse<List<HosptialDataVO>> selectPharmacistAffiliatedHospitals(SearchHospitals searchHospitals) {
        // Same query as the hospital part of selectPharmacistById, without loading the company
        // itself.
        if (StringUtils.isEmpty(searchHospitals.getPharmaceuticalCompanyId())) {
            throw new BusinessException("药商id不能为空");
        }
        List<HosptialDataVO> hospitalDataVOS = pharmaceuticalCompanyHospitalRegMapper.selectByPharmaceuticalCompanyIdToUser(searchHospitals);
        return BaseResponse.success(hospitalDataVOS);
    }

    @Override
    public BaseResponse<List<PharmaceuticalCompanyHospitalRegEntity>> selectPhCompanyByAppCode(String appCode, Integer isBm) {
        List<PharmaceuticalCompanyHospitalRegEntity> list = new ArrayList<>();
        // isBm is unboxed for the comparison, so a null value throws NullPointerException; 1
        // selects the BM query and any other value the general one, and the initial empty list is
        // always replaced.
        if (1 == isBm) {
            list=pharmaceuticalCompanyHospitalRegMapper.selectBmByAppCode(appCode);
        }else {
            list=pharmaceuticalCompanyHospitalRegMapper.selectByAppCode(appCode);
        }
        return BaseResponse.success(list);
    }

}
