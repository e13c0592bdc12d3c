/*
 * Manages drug items across a pharmacy back office, a shopping front end and a patient
 * prescription flow. It creates and edits items together with their item-to-store link rows and
 * classification links, soft-deletes them, changes link status and stock, and lists and pages
 * items. It also matches prescription drug names to a pharmacy's items and bulk imports or syncs
 * items from another source. Descriptions are HTML-escaped on save and unescaped on read, and
 * picture lists are stored as one comma-joined string and split back on read. The default-medicine
 * path chains getDefaultMedicine, updatePresPrice and modifyPrescriptionPrice, so choosing an item
 * rewrites a prescription detail line and then recomputes the prescription total. Paged reads rely
 * on PageHelper.startPage being called directly before the mapper query it should page.
 */
package com.tormeria.circulation.service.impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.circulation.common.enums.DrugItemSpecialPolicyTypeEnum;
import com.tormeria.circulation.common.qo.DrugItemQO;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.mapper.MosDrugDetailMapper;
import com.tormeria.circulation.mapper.MosDrugItemClassificationMapper;
import com.tormeria.circulation.mapper.MosDrugItemClassificationRegMapper;
import com.tormeria.circulation.mapper.MosDrugItemMapper;
import com.tormeria.circulation.mapper.MosDrugItemStoreRegMapper;
import com.tormeria.circulation.mapper.MosDrugStoreMapper;
import com.tormeria.circulation.mapper.MosDrugUnitMapper;
import com.tormeria.circulation.mapper.MosDrugUsageMapper;
import com.tormeria.circulation.mapper.MosHospitalStoreRegMapper;
import com.tormeria.circulation.mapper.PharmaceuticalCompanyHospitalRegMapper;
import com.tormeria.circulation.mapper.PharmaceuticalCompanyMapper;
import com.tormeria.circulation.pojo.bo.DrugItemBO;
import com.tormeria.circulation.pojo.bo.MosDrugItemStoreRegEntityBO;
import com.tormeria.circulation.pojo.dto.CommonCodeDTO;
import com.tormeria.circulation.pojo.dto.DrugItemListDTO;
import com.tormeria.circulation.pojo.dto.DrugItemResDTO;
import com.tormeria.circulation.pojo.dto.DrugUnitEntityBO;
import com.tormeria.circulation.pojo.dto.SysnDrugItemDataDto;
import com.tormeria.circulation.pojo.dto.SysnStoreDrugDataDto;
import com.tormeria.circulation.pojo.entity.DrugDetailEntity;
import com.tormeria.circulation.pojo.entity.DrugItemEntity;
import com.tormeria.circulation.pojo.entity.DrugItemMedicalCloudEntity;
import com.tormeria.circulation.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.circulation.pojo.entity.DrugStoreEntity;
import com.tormeria.circulation.pojo.entity.DrugUnitEntity;
import com.tormeria.circulation.pojo.entity.DrugUsageEntity;
import com.tormeria.circulation.pojo.entity.HospitalStoreRegEntity;
import com.tormeria.circulation.pojo.entity.MosDrugItemClassificationEntity;
import com.tormeria.circulation.pojo.entity.MosDrugItemClassificationRegEntity;
import com.tormeria.circulation.pojo.entity.MosDrugItemStoreRegEntity;
import com.tormeria.circulation.pojo.entity.PharmaceuticalCompanyEntity;
import com.tormeria.circulation.pojo.vo.company.HosptialResVO;
import com.tormeria.circulation.pojo.vo.item.AddDrugItemVO;
import com.tormeria.circulation.pojo.vo.item.DrugIteamListReqVO;
import com.tormeria.circulation.pojo.vo.item.DrugIteamListResVO;
import com.tormeria.circulation.pojo.vo.item.DrugIteamReqVO;
import com.tormeria.circulation.pojo.vo.item.DrugItemResVO;
import com.tormeria.circulation.pojo.vo.item.DrugItemStatusReqVO;
import com.tormeria.circulation.pojo.vo.item.DrugUnitReqVO;
import com.tormeria.circulation.pojo.vo.item.DrugUsageReqVO;
import com.tormeria.circulation.pojo.vo.item.ShoppingDrugDetailVO;
import com.tormeria.circulation.pojo.vo.item.ShoppingDrugItemVO;
import com.tormeria.circulation.service.DrugDetailService;
import com.tormeria.circulation.service.MosDrugItemService;
import com.tormeria.circulation.service.MosDrugPrescriptionService;
import com.tormeria.circulation.utils.DateUtils;
import com.tormeria.circulation.utils.HanyuPinyinUtil;
import com.tormeria.circulation.utils.StringUtil;
import com.tormeria.circulation.utils.drugutil.DrugHandling;
import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.UUIDUtils;
import com.tormeria.medicalcloud.pojo.dto.SyncHospitalDrugVO;
import com.tormeria.medicalcloud.pojo.vo.drugItem.JYItemMedicalInsuranceVO;
import com.tormeria.medicalcloud.pojo.vo.drugItem.PatientChooseDrugReqVo;
import com.tormeria.medicalcloud.pojo.vo.drugItem.PatientChooseDrugResVo;
import com.tormeria.medicalcloud.pojo.vo.drugItem.PatientSelectsDefaultMedicationVo;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.ObjectUtils;
import org.springframework.web.util.HtmlUtils;

/**
 * <p>
 * 药品商品信息表 服务实现类
 * </p>
 */
@Service
public class MosDrugItemServiceImpl  implements MosDrugItemService {

    private static final Logger log = LoggerFactory.getLogger(MosDrugItemServiceImpl.class);
    /**
     * 最多的分类个数
     */
    public static final int MAX_CLASSIFICATION_SIZE = 8;
    /**
     * 最多的手机图片
     */
    public static final int MAX_PHONE_SIZE = 5;
    /**
     * 获取所有类型
     */
    public static final String ALL_TYPE = "0";
    @Autowired
    private MosDrugUsageMapper mosDrugUsageMapper;
    @Autowired
    private MosDrugUnitMapper mosDrugUnitMapper;
    @Autowired
    private MosDrugItemMapper mosDrugItemMapper;
    /**
     * Mapper for item-to-store link rows, which carry a per-store quantity, price text and status
     * for each item.
     */
    @Autowired
    private MosDrugItemStoreRegMapper mosDrugItemStoreRegMapper;
    @Autowired
    private PharmaceuticalCompanyMapper pharmaceuticalCompanyMapper;
    @Autowired
    private MosDrugStoreMapper mosDrugStoreMapper;
    @Autowired
    private MosDrugDetailMapper mosDrugDetailMapper;
    /**
     * Used by the default-medicine path to load, update and list prescription detail rows.
     */
    @Autowired
    private DrugDetailService detailService;
    /**
     * Loads and saves the prescription header whose prices modifyPrescriptionPrice recomputes.
     */
    @Autowired
    private MosDrugPrescriptionService mosDrugPrescriptionService;

    @Resource
    private MosDrugItemClassificationRegMapper mosDrugItemClassificationRegMapper;

    @Resource
    private MosDrugItemClassificationMapper mosDrugItemClassificationMapper;

    @Autowired
    private PharmaceuticalCompanyHospitalRegMapper pharmaceuticalCompanyHospitalRegMapper;

    @Autowired
    private MosHospitalStoreRegMapper mosHospitalStoreRegMapper;

    /**
     * Status that deleteDrugItem writes to an item and to all of its store links, marking them
     * deleted without removing rows.
     */
    public static final Integer INVALID_STATUS = 0;
    //有效状态
    public static final Integer STATUS = 1;
    /**
     * 停售状态
     */
    public static final Integer STOP_SELL_STATUS = 3;
    public static final int FOUR = 4;
    public static final int TWO = 2;
    public static final int ONE = 1;
    public static final int ZERO = 0;
    /**
     * Minimum size each binding lookup in syncHospitalDrug must reach; a smaller result ends the
     * sync with an error response.
     */
    public static final int NUMBEROFDATA = 1;


    /**
     * 插入药品
     */
    @Override
    @org.springframework.transaction.annotation.Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> addDrugItem(AddDrugItemVO addDrugItemVO) {
        log.info("调用了保存药品信息的接口");
        // A null VO is rejected up front, because every later step reads fields from it.
        if (Objects.isNull(addDrugItemVO)) {
            throw new BusinessException("请输入药品的通用名");
        }
        // At most eight classification codes and five pictures are accepted, so a list of nine
        // codes or six pictures throws before anything is written.
        if (!ObjectUtils.isEmpty(addDrugItemVO.getClassificationCode()) &&
                addDrugItemVO.getClassificationCode().size() > MAX_CLASSIFICATION_SIZE) {
            throw new BusinessException("药品分类数过多");
        }
        if (CollectionUtils.isNotEmpty(addDrugItemVO.getDrugPictureList()) &&
                addDrugItemVO.getDrugPictureList().size() > MAX_PHONE_SIZE) {
            throw new BusinessException("药品图片数过多");
        }
        if (!ObjectUtils.isEmpty(addDrugItemVO.getDetailedDescription())) {
            // Escaped to hex HTML entities before copying onto the entity; selectDrugItem and
            // shoppingSelectDrugItem unescape it on read, so both sides must change together.
            addDrugItemVO.setDetailedDescription(HtmlUtils.htmlEscapeHex(addDrugItemVO.getDetailedDescription()));
        }
        DrugItemEntity drugItemEntity = new DrugItemEntity();
        // Copies properties with matching names from the VO; the values set afterwards on each
        // path override whatever was copied.
        BeanUtils.copyProperties(addDrugItemVO, drugItemEntity);
        if (!ObjectUtils.isEmpty(addDrugItemVO.getDrugPictureList())) {
            // Pictures are stored as one comma-joined string, e.g. [a.jpg, b.jpg] becomes
            // "a.jpg,b.jpg"; readers split it on commas.
            drugItemEntity.setDrugPicture(StringUtils.join(addDrugItemVO.getDrugPictureList().toArray(), ","));
        }
        int count = ZERO;
        // The target pharmacy must exist. An unknown totalId returns an error response instead of
        // throwing, and nothing has been written yet at this point.
        DrugStoreEntity storeEntity = mosDrugStoreMapper.queryById(addDrugItemVO.getTotalId());
        if (Objects.isNull(storeEntity)) {
            return BaseResponse.error("查询不到药房");
        }
        // Looks up an existing item holding this common code under this app code; both the edit
        // and the create path use it to keep common codes unique.
        CommonCodeDTO commonCode = mosDrugItemMapper.getCommonCode(addDrugItemVO.getCommonCode(),addDrugItemVO.getAppCode());
        // A non-empty drugItemId selects the edit path; otherwise a new item is created with a
        // fresh id.
        if (StringUtils.isNotEmpty(addDrugItemVO.getDrugItemId())) {
            DrugItemEntity entity = mosDrugItemMapper.selectById(addDrugItemVO.getDrugItemId());
            if(null == entity) {
                throw new BusinessException("查询商品信息失败");
            }
            // An edit may keep the item's own common code, but a code already held by a different
            // item is rejected.
            if (Objects.nonNull(commonCode) && !entity.getId().equals(commonCode.getDrugItemId())){
                throw new BusinessException("药品通用编号不能重复");
            }
            // The edit path always resets the special policy type to 0 and marks the item valid,
            // whatever the VO carried.
            drugItemEntity.setSpecialPolicyType(0);
            drugItemEntity.setUpdateTime(new Date());
            drugItemEntity.setId(addDrugItemVO.getDrugItemId());
            drugItemEntity.setStatus(STATUS);
            drugItemEntity.setAppCode(addDrugItemVO.getAppCode());
            count = mosDrugItemMapper.updateById(drugItemEntity);
            // Classification links are replaced only when codes are supplied; an empty or missing
            // list leaves the existing links as they are.
            if (!ObjectUtils.isEmpty(addDrugItemVO.getClassificationCode())) {
                updateDrugClassification(addDrugItemVO.getClassificationCode(), drugItemEntity.getId());
            }
            log.info("修改药品信息成功，条数为:{}", count);
            //更新关系表
            MosDrugItemStoreRegEntityBO storeRegEntityBO = new MosDrugItemStoreRegEntityBO();
            storeRegEntityBO.setTotalId(addDrugItemVO.getTotalId());
            storeRegEntityBO.setDrugId(addDrugItemVO.getDrugItemId());
            storeRegEntityBO.setIsPharmaceuticalCompany(addDrugItemVO.getTotalType());
            // Finds this item's link row for the given store and holder type. When one exists,
            // only its quantity, price and status are updated and the method returns early, so no
            // second link is created.
            List<MosDrugItemStoreRegEntity> itemStoreRegEntities = mosDrugItemStoreRegMapper.selectByCompanyId(storeRegEntityBO);
            if (CollectionUtils.isNotEmpty(itemStoreRegEntities)) {
                // If several rows come back, only the first is updated.
                MosDrugItemStoreRegEntity storeRegEntity = itemStoreRegEntities.get(0);
                MosDrugItemStoreRegEntity regEntity = new MosDrugItemStoreRegEntity();
                regEntity.setId(storeRegEntity.getId());
                regEntity.setUpdateTime(new Date());
                regEntity.setQty(addDrugItemVO.getQty());
                regEntity.setPrice(String.valueOf(addDrugItemVO.getPrice()));
                regEntity.setStatus(addDrugItemVO.getStatus());
                count = mosDrugItemStoreRegMapper.updateById(regEntity);
                log.info("更新药房跟药品关系表,成功条数:{}", count);
                return BaseResponse.success(drugItemEntity.getId());
            }


        } else {
            // Creation rejects any common code already present under this app code.
            if ( null != commonCode && StringUtils.isNotEmpty(commonCode.getCommonCode())) {
                throw new BusinessException("药品通用编号不能重复");
            }
            // The store is looked up again by selectById; a miss here throws, which rolls back the
            // transaction.
            DrugStoreEntity drugStoreEntity = mosDrugStoreMapper.selectById(addDrugItemVO.getTotalId());
            if (Objects.isNull(drugStoreEntity)) {
                throw new BusinessException("当前药房找不到了");
            }
            //新增药品
            drugItemEntity.setAppCode(addDrugItemVO.getAppCode());
            // New items get a fresh UUID, and the method returns this id.
            drugItemEntity.setId(UUIDUtils.getUUID());
            drugItemEntity.setCreateTime(new Date());
            drugItemEntity.setUpdateTime(new Date());
            drugItemEntity.setStatus(STATUS);
            count = mosDrugItemMapper.insert(drugItemEntity);
            if (!ObjectUtils.isEmpty(addDrugItemVO.getClassificationCode())) {
                updateDrugClassification(addDrugItemVO.getClassificationCode(), drugItemEntity.getId());
            }
            log.info("新增药品信息成功，条数为:{}", count);
        }

        //插入药品和药商关系表
        MosDrugItemStoreRegEntity mosDrugItemStoreRegEntity = new MosDrugItemStoreRegEntity();
        // Reached on creation and on an edit whose item had no link row for this store. In both
        // cases a new link row with its own UUID is inserted, carrying the VO's quantity, price
        // and status.
        mosDrugItemStoreRegEntity.setDrugId(drugItemEntity.getId());
        mosDrugItemStoreRegEntity.setStatus(addDrugItemVO.getStatus());
        mosDrugItemStoreRegEntity.setIsPharmaceuticalCompany(addDrugItemVO.getTotalType());
        mosDrugItemStoreRegEntity.setUpdateTime(new Date());
        mosDrugItemStoreRegEntity.setQty(addDrugItemVO.getQty());
        mosDrugItemStoreRegEntity.setCreateTime(new Date());
        mosDrugItemStoreRegEntity.setId(UUIDUtils.getUUID());
        mosDrugItemStoreRegEntity.setPrice(String.valueOf(addDrugItemVO.getPrice()));
        //来源id
        mosDrugItemStoreRegEntity.setTotalId(addDrugItemVO.getTotalId());
        mosDrugItemStoreRegEntity.setTotalName(addDrugItemVO.getTotalName());
        count = mosDrugItemStoreRegMapper.insert(mosDrugItemStoreRegEntity);
        log.info("新增药品与药房关系,成功条数为:{}", count);
        return BaseResponse.success(drugItemEntity.getId());
    }

    /**
     * Replaces an item's classification links. updateByDrugId is called with a record carrying
     * only the drug id, then one new link per code is batch-inserted with status 1 and a fresh
     * UUID. Codes are not de-duplicated, so [A, A] yields two A records in the batch. With
     * SUPPORTS propagation it joins a transaction that is already open, as when addDrugItem calls
     * it, and otherwise runs without one.
     */
    @Transactional(rollbackFor = Exception.class, propagation = Propagation.SUPPORTS)
    public void updateDrugClassification(List<String> classificationCodelist, String drugId) {
        log.info("变更分类关系drugId：{}", drugId);
        MosDrugItemClassificationRegEntity record = new MosDrugItemClassificationRegEntity();
        record.setDrugId(drugId);
        //移除已经添加的关系
        mosDrugItemClassificationRegMapper.updateByDrugId(record);
        List<MosDrugItemClassificationRegEntity> records = new ArrayList<>();
        for (String classificationCode : classificationCodelist) {
            MosDrugItemClassificationRegEntity mos = new MosDrugItemClassificationRegEntity();
            mos.setClassificationCode(classificationCode);
            mos.setDrugId(drugId);
            mos.setStatus(STATUS);
            mos.setId(UUIDUtils.getUUID());
            records.add(mos);
        }
        int i = mosDrugItemClassificationRegMapper.batchInsert(records);
        log.info("新增药品与分类关系,成功条数为:{}", i);
    }

    /**
     * 根据信息为类型查询单位
     */
    @Override
    public BaseResponse<List<DrugUnitEntityBO>> findDrugUnitByType(DrugUnitReqVO drugUnitReqVO) {
        // Units are filtered by the request type; an empty result is reported as an error
        // response, not as an empty success list.
        List<DrugUnitEntity> listAlias = mosDrugUnitMapper.findDrugUnitByType(drugUnitReqVO.getType());
        if (listAlias.isEmpty()) {
            return BaseResponse.error("单位为空");
        }
        List<DrugUnitEntityBO> list = new ArrayList<>();
        for (DrugUnitEntity alias : listAlias) {
            DrugUnitEntityBO drugUnitEntityBO = new DrugUnitEntityBO();
            // Copies properties whose names match. Remark, id and both timestamps sit behind
            // X-prefixed getters whose property names differ, so they are set by hand right after.
            BeanUtils.copyProperties(alias, drugUnitEntityBO);
            //特殊处理
            drugUnitEntityBO.setRemark(alias.getXRemark());
            drugUnitEntityBO.setId(alias.getXId());
            drugUnitEntityBO.setCreateTime(alias.getXCreateTime());
            drugUnitEntityBO.setUpdateTime(alias.getXUpdateTime());
            list.add(drugUnitEntityBO);
        }
        return BaseResponse.success(list);
    }

    /**
     * 根据医院名称首字母查询服用方式
     */
    @Override
    public BaseResponse<List<DrugUsageEntity>> findDrugUsage(DrugUsageReqVO drugUsageReqVO) {
        log.info("查询药品的服用方式,{}", drugUsageReqVO.getHospitalName());
        // Null for a null or empty hospital name; otherwise the upper-case pinyin first letters,
        // which are the lookup key for usage modes.
        String hospitalNameFirstLetter = getHospitalNameFirstLetter(drugUsageReqVO.getHospitalName());
        List<DrugUsageEntity> drugUsageEntityList = new ArrayList<>();
        drugUsageEntityList = mosDrugUsageMapper.findDrugUsageByHospitalNameFirstLetter(hospitalNameFirstLetter);
        // When no usage is registered for those letters, the query is repeated with a null key to
        // load the fallback list.
        if (CollectionUtils.isEmpty(drugUsageEntityList)) {
            drugUsageEntityList = mosDrugUsageMapper.findDrugUsageByHospitalNameFirstLetter(null);
        }
        log.info("查询药品的服用方式drugUsageEntityList:{}", JSON.toJSONString(drugUsageEntityList));
        // Only a null list gives the error response; an empty fallback list is still returned as
        // success.
        if (drugUsageEntityList == null) {
            return BaseResponse.error("暂无服用模式");
        }
        return BaseResponse.success(drugUsageEntityList);
    }

    /**
     * 根据药品id查询详情
     */
    @Override
    public BaseResponse<DrugItemResVO> selectDrugItem(DrugIteamReqVO drugIteamReqVO) {
        DrugItemResVO drugItemResVO = mosDrugItemMapper.selectByDrugId(drugIteamReqVO);
        if (!ObjectUtils.isEmpty(drugItemResVO.getDrugPicture())) {
            // Splits the stored picture string back into the list form that addDrugItem joined.
            drugItemResVO.setDrugPictureList(Arrays.asList(drugItemResVO.getDrugPicture().split(",")));
        }
        //转码
        if (!ObjectUtils.isEmpty(drugItemResVO.getDetailedDescription())) {
            // Reverses the hex escaping applied on save, so callers receive the original HTML.
            drugItemResVO.setDetailedDescription(
                    HtmlUtils.htmlUnescape(drugItemResVO.getDetailedDescription()));
        }
        // Attaches the classification records linked to the item through its id.
        List<MosDrugItemClassificationEntity> mosDrugItemClassificationEntities = mosDrugItemClassificationMapper.selectByDrugId(drugItemResVO.getId());
        drugItemResVO.setMosDrugItemClassificationList(mosDrugItemClassificationEntities);
        log.info("查询的药品详情为:{}", JSON.toJSONString(drugItemResVO));
        return BaseResponse.success(drugItemResVO);
    }

    /**
     * 删除药品
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public BaseResponse<String> deleteDrugItem(DrugIteamReqVO drugIteamReqVO) {
        // Soft delete: the item row gets status 0, then every store link for that item gets 0 as
        // well. Both updates run in one transaction, so a failure in the second also undoes the
        // first.
        DrugItemEntity drugItemEntity = new DrugItemEntity();
        int count = 0;
        drugItemEntity.setId(drugIteamReqVO.getDrugItemId());
        drugItemEntity.setStatus(INVALID_STATUS);
        drugItemEntity.setUpdateTime(new Date());
        count = mosDrugItemMapper.updateById(drugItemEntity);
        log.info("删除药品成功,条数:{}",count);
        //把相关联的也删除了
        MosDrugItemStoreRegEntity mosDrugItemStoreRegEntity = new MosDrugItemStoreRegEntity();
        mosDrugItemStoreRegEntity.setDrugId(drugIteamReqVO.getDrugItemId());
        mosDrugItemStoreRegEntity.setStatus(INVALID_STATUS);
        mosDrugItemStoreRegEntity.setUpdateTime(new Date());
        count = mosDrugItemStoreRegMapper.updateByDrugItemId(mosDrugItemStoreRegEntity);
        log.info("删除药品药商关系成功,条数:{}",count);
        return BaseResponse.success("更新成功");
    }

    /**
     * 药品上下架
     */
    @Override
    public BaseResponse<String> updateStatus(DrugItemStatusReqVO drugItemStatusReqVO) {
        // Only a stop-sell request (status 3) is checked: the pharmacy must exist and must not be
        // online (online status 1). Any other status goes straight to the update.
        if (STOP_SELL_STATUS == drugItemStatusReqVO.getStatus().intValue()) {
            String pharmaceuticalCompanyId = drugItemStatusReqVO.getPharmaceuticalCompanyId();
            DrugStoreEntity drugStoreEntity = mosDrugStoreMapper.queryById(pharmaceuticalCompanyId);
            if (Objects.isNull(drugStoreEntity)) {
                throw new BusinessException("当前药房不存在");
            }else {
                if (STATUS == drugStoreEntity.getOnlineStatus().intValue()) {
                    throw new BusinessException("药房已上线，不允许下架药品");
                }
            }
        }
        // Applies the status to each link row whose id is listed and stamps the current time. The
        // count is only logged, so zero matches still reports success.
        int count = mosDrugItemStoreRegMapper.updateStatus(drugItemStatusReqVO.getIds(), drugItemStatusReqVO.getStatus(),new Date());
        log.info("更新状态成功,条数为:{}", count);
        return BaseResponse.success("更新成功");
    }

    /**
     * 查询药房商品列表
     */
    @Override
    public BaseResponse<DrugIteamListResVO> drugItemList(PageRequest<DrugIteamListReqVO> drugItemListReqVO) {
        // A pharmacy id is required; a null request, a null query or an empty id throws.
        if (!Objects.isNull(drugItemListReqVO) &&
                !Objects.isNull(drugItemListReqVO.getQuery()) &&
                !StringUtils.isEmpty(drugItemListReqVO.getQuery().getPharmaceuticalCompanyId())) {
            DrugIteamListReqVO vo = drugItemListReqVO.getQuery();
            // Source type defaults to 2 when the caller leaves it unset.
            vo.setSourceType(Objects.isNull(vo.getSourceType()) ? 2 : vo.getSourceType());
            // PageHelper pages the next query on this thread, so no other mapper call may come
            // between here and selectDrugItemByParam.
            PageHelper.startPage(drugItemListReqVO.getPageNum(), drugItemListReqVO.getPageSize());
            PageResult<DrugItemListDTO> pageResult = new PageResult<>();

            DrugIteamListResVO drugIteamListResVO = new DrugIteamListResVO();
            Page<DrugItemListDTO> list = mosDrugItemMapper.selectDrugItemByParam(vo);
            for (DrugItemListDTO drugItem : list) {
                // Displayed status: stop-sell (3) stays 3; otherwise zero quantity shows as 2;
                // otherwise the stored status. E.g. status 1 with qty 0 becomes 2, while status 3
                // with qty 0 stays 3.
                drugItem.setStatus(drugItem.getStatus() == STOP_SELL_STATUS.intValue()? STOP_SELL_STATUS: drugItem.getQty() == 0?2:drugItem.getStatus());
            }
            // Summary counts come from a separate, unpaged query, run only when this page has
            // rows. It replaces the response object; an empty page sets all three counts to 0 and
            // skips the query.
            if (list.size() > 0) {
                DrugItemQO drugItemQO = new DrugItemQO();
                drugItemQO.setTotalId(vo.getPharmaceuticalCompanyId());
                drugItemQO.setUserId(vo.getUserId());
                drugItemQO.setAppCode(vo.getAppCode());
                drugIteamListResVO = mosDrugItemMapper.selectDrugCount(drugItemQO);
            } else {
                drugIteamListResVO.setCount(0);
                drugIteamListResVO.setStopSellCount(0);
                drugIteamListResVO.setZeroCount(0);
            }

            // The total is the full match count that PageHelper reports, not the size of this
            // page.
            pageResult.setTotal(Long.valueOf(list.getTotal()).intValue());
            pageResult.setContent(list.getResult());

            drugIteamListResVO.setList(pageResult);
            return BaseResponse.success(drugIteamListResVO);
        } else {
            throw new BusinessException("请选择药房");
        }
    }

    /**
     * 更新药品库存
     */
    @Override
    public Integer updateItemStoreCount(AddDrugItemVO addDrugItemVO) {
        // Requires the item id, the store id and the holder type; if any is missing the method
        // throws.
        if (!Objects.isNull(addDrugItemVO) && !StringUtils.isEmpty(addDrugItemVO.getDrugItemId()) &&
                !StringUtils.isEmpty(addDrugItemVO.getTotalId()) &&
                !Objects.isNull(addDrugItemVO.getTotalType())) {
            //添加补货数量
            if(!Objects.isNull(addDrugItemVO.getQty())&&addDrugItemVO.getQty()>0){
                // Reached only for a positive quantity; zero, a negative value or null throws
                // before any lookup.
                MosDrugItemStoreRegEntityBO regEntityBO = new MosDrugItemStoreRegEntityBO();
                regEntityBO.setTotalId(addDrugItemVO.getTotalId());
                regEntityBO.setDrugId(addDrugItemVO.getDrugItemId());
                regEntityBO.setIsPharmaceuticalCompany(addDrugItemVO.getTotalType());
                List<MosDrugItemStoreRegEntity> itemStoreRegEntities = mosDrugItemStoreRegMapper.selectByCompanyId(regEntityBO);
                // Restocking targets the first link row for this item, store and holder type,
                // passing the requested quantity to updateDrugStoreCount. Zero affected rows
                // throws, so a miss is never silent.
                if (CollectionUtils.isNotEmpty(itemStoreRegEntities)) {
                    MosDrugItemStoreRegEntity storeRegEntity = itemStoreRegEntities.get(0);
                    MosDrugItemStoreRegEntity regEntity = new MosDrugItemStoreRegEntity();
                    regEntity.setId(storeRegEntity.getId());
                    regEntity.setUpdateTime(new Date());
                    regEntity.setQty(addDrugItemVO.getQty());
                    int count = mosDrugItemStoreRegMapper.updateDrugStoreCount(regEntity);
                    if (count <= 0) {
                        throw new BusinessException("更新药品库存失败！");
                    }
                    // Returns 1 on success; every failure path throws instead of returning.
                    return 1;
                } else {
                    throw new BusinessException("没有找到该药房或药商下的药品");
                }
            }else {
                throw new BusinessException("请输入有效的补货数量");
            }
        } else {
            throw new BusinessException("请选择药品或者药房");
        }
    }

    /**
     * Returns null for a null or empty name, otherwise the name's pinyin first letters in upper
     * case.
     */
    private String getHospitalNameFirstLetter(String hospitalNameFirstLetter) {
        String hospitalNameFirstLetter1 = null;
        if (StringUtils.isNotEmpty(hospitalNameFirstLetter)) {
            hospitalNameFirstLetter1 = HanyuPinyinUtil.getFirstLetters(hospitalNameFirstLetter, HanyuPinyinCaseType.UPPERCASE);
        }
        return hospitalNameFirstLetter1;
    }

    /**
     * 第三方进行查询药品
     * @param patientChooseDrugReqVo
     * @return
     */
    @Override
    public BaseResponse<List<PatientChooseDrugResVo>> selectDrugByParams(PatientChooseDrugReqVo patientChooseDrugReqVo) {
        // Both the name and the spec must be non-null, since contains and indexOf are called with
        // them.
        String commonName = patientChooseDrugReqVo.getDrugCommonName();
        // Cuts off the spec and the single character before it when the spec appears after the
        // start. E.g. "Amoxicillin 0.25g" with spec "0.25g": index 12, substring(0, 11) gives
        // "Amoxicillin". A spec at index 0 leaves the name whole.
        if (commonName.contains(patientChooseDrugReqVo.getDrugSpec())) {
            int index = commonName.indexOf(patientChooseDrugReqVo.getDrugSpec());
            if (index > 0) {
                commonName = commonName.substring(0, index - 1);
            }

        }
        List<Map<String,Object>> hash = new ArrayList<>() ;
        // Candidate names for matching: the full name, the trimmed name (the same string when
        // nothing was cut) and the variants from DrugHandling.
        List<String> arrayList = new ArrayList<>();
        //添加全称
        arrayList.add(patientChooseDrugReqVo.getDrugCommonName());

        //对名称进行分割
        arrayList.add(commonName);
        //对特殊情况处理
        List<String> drugHandling = DrugHandling.getDrugHandling(patientChooseDrugReqVo.getDrugCommonName());
        arrayList.addAll(drugHandling);
        Map<String,Object> detailMap = new HashMap<>();


        // The query takes a list of maps keyed drugSpec and arrayList. The keys are passed by
        // name, so renaming them changes what the mapper receives.
        detailMap.put("drugSpec",patientChooseDrugReqVo.getDrugSpec());
        detailMap.put("arrayList",arrayList);
        hash.add(detailMap);

        String code = null;
        // When the request names a prescription detail, its arcim code is added to the query; an
        // unknown detail id leaves the code null.
        if (StringUtils.isNotBlank(patientChooseDrugReqVo.getPresDetailId())) {
            DrugDetailEntity drugDetailEntity = mosDrugDetailMapper.getById(patientChooseDrugReqVo.getPresDetailId());
            if (Objects.nonNull(drugDetailEntity)){
                code = drugDetailEntity.getArcimCode();
            }
        }
        List<DrugItemBO> drugItemEntityList = mosDrugItemMapper.selectDrugByParamsandlistname(hash, patientChooseDrugReqVo.getPharmaceuticalCompanyId(),code,patientChooseDrugReqVo.getAppCode());


        // No match returns success with no data, rather than an empty list.
        if (CollectionUtils.isEmpty(drugItemEntityList)) {
            return BaseResponse.success();
        } else {
            // The pharmacy and its company are loaded once; the company name, or an empty string,
            // is reused for every result row.
            DrugStoreEntity drugStoreEntity = mosDrugStoreMapper.queryById(patientChooseDrugReqVo.getPharmaceuticalCompanyId());
            if (Objects.isNull(drugStoreEntity)) {
                throw new BusinessException("当前药房不存在");
            }
            PharmaceuticalCompanyEntity pharmaceuticalCompany = pharmaceuticalCompanyMapper.selectPharmacistById(drugStoreEntity.getPharmaceuticalCompanyId());
            String pharmaceuticalCompanyName = StringUtil.isEmpty(pharmaceuticalCompany.getPharmaceuticalCompanyName())?"":pharmaceuticalCompany.getPharmaceuticalCompanyName();
            List<PatientChooseDrugResVo> patientChooseDrugResVoList = drugItemEntityList.stream().map(drugItemEntity -> {
                PatientChooseDrugResVo patientChooseDrugResVo = new PatientChooseDrugResVo();
                patientChooseDrugResVo.setRegId(drugItemEntity.getRegId());
                patientChooseDrugResVo.setDrugId(drugItemEntity.getId());
                patientChooseDrugResVo.setCommonCode(drugItemEntity.getCommonCode());
                patientChooseDrugResVo.setCommonName(drugItemEntity.getCommonName());
                patientChooseDrugResVo.setDrugSpec(drugItemEntity.getDrugSpec());
                patientChooseDrugResVo.setManufacturer(drugItemEntity.getManufacturer());
                patientChooseDrugResVo.setWholePackingUnitName(drugItemEntity.getWholePackingUnitName());
                // A null price on any matched item aborts the whole call with an error.
                if (null == drugItemEntity.getPrice()) {
                    throw new BusinessException("药品价格出现错误，请联系管理员");
                }
                patientChooseDrugResVo.setDrugId(drugItemEntity.getId());
                patientChooseDrugResVo.setPrice(drugItemEntity.getPrice());
                patientChooseDrugResVo.setMedicalCompany(pharmaceuticalCompanyName);
                // True only when specialNewType equals 1; null or any other value gives false.
                patientChooseDrugResVo.setInjectionDrugFlag(Integer.valueOf(1).equals(drugItemEntity.getSpecialNewType()));
                return patientChooseDrugResVo;
            }).collect(Collectors.toList());
            return BaseResponse.success(patientChooseDrugResVoList);
        }
    }

    /**
     * Runs in one transaction, so the detail-line and prescription price updates made for every
     * line roll back together on failure.
     */
    @Override
    @org.springframework.transaction.annotation.Transactional(rollbackFor = Exception.class)
    public BaseResponse<List<PatientChooseDrugResVo>> selectDefaultMedicine(PatientSelectsDefaultMedicationVo param) {
        log.info("=======>患者端查找默认药品参数----->{}",JSON.toJSONString(param));
        List<PatientChooseDrugResVo> data = new ArrayList<>();
        // Each detail row under the prescription main id is processed in turn, and
        // getDefaultMedicine appends its auto-selected items to one shared list.
        List<DrugDetailEntity> drugDetailList = mosDrugDetailMapper.getByMainId(param.getMainId());
        // With no detail rows, a bare response is returned rather than success with an empty list.
        if (drugDetailList.size() == 0){
            return new BaseResponse<>();
        }
        for (DrugDetailEntity drugDetailEntity :drugDetailList){
            getDefaultMedicine(param, data, drugDetailEntity);
        }
        return BaseResponse.success(data);
    }

    /**
     * 根据用户传入的productCode查询系统中是否有医保双通道的药品
     * @param jyItemMedicalInsuranceVO productCodes
     * @return
     * true :是有医保双通道的商品
     *false：不是
     */
    @Override
    public boolean isHaveMedicalInsurance(JYItemMedicalInsuranceVO jyItemMedicalInsuranceVO) {
        // Null input or an empty product code list returns false.
        if (Objects.isNull(jyItemMedicalInsuranceVO) || CollectionUtils.isEmpty(jyItemMedicalInsuranceVO.getProductCodes())) {
            return false;
        } else {
            // Counts double-channel items among the distinct codes and returns true only when that
            // count reaches the number of distinct codes. E.g. [A, A, B] gives 2 distinct codes,
            // so a count of 2 returns true and a count of 1 returns false.
            int count = mosDrugItemMapper.selectSpecialTypeCount( jyItemMedicalInsuranceVO.getAppCode(),
                    DrugItemSpecialPolicyTypeEnum.MEDICAL_INSURANCE_DOUBLE_CHANNEL.getValue(), jyItemMedicalInsuranceVO.getProductCodes().stream().distinct().collect(Collectors.toList()));
            return count >= jyItemMedicalInsuranceVO.getProductCodes().stream().distinct().count();
        }
    }
    /**
     * Matches one prescription detail line to a pharmacy item by name variants, spec, arcim code
     * and organ code. Exactly one match is auto-selected: it is added to data with selected set to
     * true, and its price is written onto the detail line. Zero or several matches leave the line
     * for the patient to choose. The prescription total is recomputed afterwards in every case.
     */
    @Transactional(propagation = Propagation.SUPPORTS)
    public void getDefaultMedicine(PatientSelectsDefaultMedicationVo param, List<PatientChooseDrugResVo> data, DrugDetailEntity drugDetailEntity) {
        List<String> arrayList = new ArrayList<>();
        List<Map<String,Object>> hash = new ArrayList<>() ;
        HashMap<String, Object> detailMap = new HashMap<>(3);
        getDrugName(drugDetailEntity, arrayList);
        detailMap.put("drugSpec",drugDetailEntity.getDrugSpec());
        detailMap.put("arrayList",arrayList);
        hash.add(detailMap);
        List<DrugItemBO> drugItemEntityList = mosDrugItemMapper.selectDrugByParamsandlistnameManufacturer(hash,param.getPharmaceuticalCompanyId(),drugDetailEntity.getArcimCode(),drugDetailEntity.getOrganCode());
        if (drugItemEntityList.size() == 1){
            List<PatientChooseDrugResVo> patientChooseDrugResVoList = drugItemEntityList.stream().map(drugItemEntity -> {
                PatientChooseDrugResVo patientChooseDrugResVo = new PatientChooseDrugResVo();
                patientChooseDrugResVo.setCommonCode(drugItemEntity.getCommonCode());
                // The display name comes from the prescription line rather than the item, and in
                // this path medicalCompany is filled with the manufacturer.
                patientChooseDrugResVo.setCommonName(drugDetailEntity.getDrugName());
                patientChooseDrugResVo.setDrugSpec(drugItemEntity.getDrugSpec());
                patientChooseDrugResVo.setManufacturer(drugItemEntity.getManufacturer());
                patientChooseDrugResVo.setWholePackingUnitName(drugItemEntity.getWholePackingUnitName());
                if (null == drugItemEntity.getPrice()) {
                    throw new BusinessException("药品价格出现错误，请联系管理员");
                }
                patientChooseDrugResVo.setDrugId(drugItemEntity.getId());
                patientChooseDrugResVo.setPrice(drugItemEntity.getPrice());
                patientChooseDrugResVo.setMedicalCompany(drugItemEntity.getManufacturer());
                patientChooseDrugResVo.setInjectionDrugFlag(Integer.valueOf(1).equals(drugItemEntity.getSpecialNewType()));
                patientChooseDrugResVo.setSelected(true);
                return patientChooseDrugResVo;
            }).collect(Collectors.toList());
             data.add(patientChooseDrugResVoList.get(0));
            //默认添加药品，修改药方价格
            updatePresPrice(drugDetailEntity.getxId(),drugItemEntityList.get(0));
        }
        //处方金额
        modifyPrescriptionPrice(drugDetailEntity);
    }

    /**
     * Fills arrayList with the same name variants that selectDrugByParams builds: the full name,
     * the name with the spec and the character before it cut off, then the DrugHandling variants.
     * The name and spec must be non-null.
     */
    private void getDrugName(DrugDetailEntity drugDetailEntity, List<String> arrayList) {
        String commonName = drugDetailEntity.getDrugName();
        if (commonName.contains(drugDetailEntity.getDrugSpec())) {
            int index = commonName.indexOf(drugDetailEntity.getDrugSpec());
            if (index > 0) {
                commonName = commonName.substring(0, index - 1);
            }

        }
        //添加全称
        arrayList.add(drugDetailEntity.getDrugName());

        //对名称进行分割
        arrayList.add(commonName);
        //对特殊情况处理
        List<String> drugHandling = DrugHandling.getDrugHandling(drugDetailEntity.getDrugName());
        arrayList.addAll(drugHandling);
    }
    /**
     * Rewrites one prescription detail line for the chosen item: unit price, drug id, packing
     * unit, and total price equal to unit price times amount, e.g. 12.50 × 3 = 37.50. When the
     * item has an id, its common code and manufacturer are also copied from the stored item row.
     * The item price must be non-null, since multiply is called on it.
     */
    @Transactional(propagation = Propagation.SUPPORTS)
    public void updatePresPrice(String presDetailId,DrugItemBO drugItemBO ){
        DrugDetailEntity drugDetailEntity = detailService.getById(presDetailId);
        BigDecimal price = drugItemBO.getPrice();
        if (Objects.nonNull(drugItemBO.getId())) {
            DrugItemEntity itemEntity = mosDrugItemMapper.selectById(drugItemBO.getId());
            drugDetailEntity.setDrugCommonCode(itemEntity.getCommonCode());
            drugDetailEntity.setManufacturer(itemEntity.getManufacturer());
        }
        drugDetailEntity.setUnitPrice(price);
        drugDetailEntity.setDrugId(drugItemBO.getId());
        drugDetailEntity.setTotalPrice(price.multiply(drugDetailEntity.getAmount()));
        drugDetailEntity.setAmountUnit(drugItemBO.getWholePackingUnitName());
        drugDetailEntity.setWholePackingUnit(drugItemBO.getWholePackingUnitName());
        detailService.updateById(drugDetailEntity);
    }
    /**
     * Recomputes the prescription header from all of its detail lines. Line totals are summed as
     * doubles, then stored with four decimals as the store price and two as the price; rounding
     * mode 4 is BigDecimal.ROUND_HALF_UP. E.g. a sum of 10.0055 gives 10.0055 and 10.01. Because
     * it rereads every line, calling it after each line update keeps the header in step with the
     * latest lines.
     */
    @Transactional(propagation = Propagation.SUPPORTS)
    public void modifyPrescriptionPrice(DrugDetailEntity drugDetailEntity) {
        List<DrugDetailEntity> drugDetailEntityList = detailService.listByMainId(drugDetailEntity.getMainId());
        double totalCostDouble = drugDetailEntityList.stream().mapToDouble(drugPrescriptionEntity -> drugPrescriptionEntity.getTotalPrice().doubleValue()).sum();
        BigDecimal totalCost = BigDecimal.valueOf(totalCostDouble);
        DrugPrescriptionEntity drugPrescriptionEntity = mosDrugPrescriptionService.queryByMainId(drugDetailEntity.getMainId());
        drugPrescriptionEntity.setStorePrice(totalCost.setScale(4, 4));
        drugPrescriptionEntity.setPrice(totalCost.setScale(2, 4));
        mosDrugPrescriptionService.update(drugPrescriptionEntity);
    }

    /**
     * 查询药品列表
     *
     * @param vo 条件
     * @return 结果
     */
    @Override
    public BaseResponse<PageResult<DrugItemListDTO>> selectDrugByPharmacy(PageRequest<DrugIteamListReqVO> vo) {
        // Search parameters are required; an empty value throws before any query runs.
        if (vo.getQuery().getSearchParams().isEmpty()) {
            throw new BusinessException("请输入药品名称或编码搜索药品");
        }
        // Source type is forced to 2 here, whatever the caller sent.
        vo.getQuery().setSourceType(2);
        // Pages the next query on this thread, which must be nczkSelectDrugItemByParam.
        PageHelper.startPage(vo.getPageNum(), vo.getPageSize());
        Page<DrugItemListDTO> list = mosDrugItemMapper.nczkSelectDrugItemByParam(vo.getQuery());
        for (DrugItemListDTO drugItem : list) {
            // Same display-status rule as drugItemList: stop-sell stays 3, zero quantity shows as
            // 2, anything else keeps its stored status.
            drugItem.setStatus(drugItem.getStatus() == STOP_SELL_STATUS.intValue()? STOP_SELL_STATUS: drugItem.getQty() == 0?2:drugItem.getStatus());
        }
        PageResult<DrugItemListDTO> pageResult = new PageResult<>();
        // Page metadata combines PageHelper's totals with the requested page number and size.
        pageResult.setTotal(Long.valueOf(list.getTotal()).intValue());
        pageResult.setContent(list);
        pageResult.setPageSize(vo.getPageSize());
        pageResult.setPageNum(vo.getPageNum());
        pageResult.setTotalPages(list.getPages());
        return BaseResponse.success(pageResult);
    }

    @Override
    public PageInfo<DrugItemListDTO> shoppingDrugItemList(ShoppingDrugItemVO shoppingDrugItem) {
        log.info("查询商城药品，传参:{}", JSON.toJSONString(shoppingDrugItem));
        if (ObjectUtils.isEmpty(shoppingDrugItem)) {
            throw new BusinessException("参数空");
        }
        // Classification code "0" means all types, so it is cleared to drop the filter.
        if (StringUtils.isNotEmpty(shoppingDrugItem.getClassificationCode()) && ALL_TYPE.equals(shoppingDrugItem.getClassificationCode())) {
            shoppingDrugItem.setClassificationCode(null);
        }

        // Paging applies to selectDrugItemByShopping, the next query; PageInfo then reads the
        // totals from the returned page.
        PageHelper.startPage(shoppingDrugItem.getPageNum(), shoppingDrugItem.getPageSize());
        List<DrugItemListDTO> list = mosDrugItemMapper.selectDrugItemByShopping(shoppingDrugItem);
        for (DrugItemListDTO item : list) {
            if (!ObjectUtils.isEmpty(item.getDrugPicture())) {
                // Splits the comma-joined picture string into a list for each row.
                item.setDrugPictureList(Arrays.asList(item.getDrugPicture().split(",")));
            }
        }
        return new PageInfo<>(list);
    }

    @Override
    public DrugItemResDTO shoppingSelectDrugItem(ShoppingDrugDetailVO shoppingDrugDetailVO) {
        log.info("查询药品详情传参:{}", JSON.toJSONString(shoppingDrugDetailVO));
        // Item id and app code are both required.
        if (ObjectUtils.isEmpty(shoppingDrugDetailVO) || StringUtils.isEmpty(shoppingDrugDetailVO.getDrugItemId()) || StringUtils.isEmpty(shoppingDrugDetailVO.getAppCode())) {
            throw new BusinessException("详情参数空");
        }
        DrugItemResDTO drugItemResDTO = mosDrugItemMapper.selectDrugItemByDrugId(shoppingDrugDetailVO);
        if (ObjectUtils.isEmpty(drugItemResDTO)) {
            throw new BusinessException("药品不存在");
        }

        if (!StringUtils.isEmpty(drugItemResDTO.getDrugPicture())) {
            drugItemResDTO.setDrugPictureList(Arrays.asList(drugItemResDTO.getDrugPicture().split(",")));
        }

        //转码
        if (!StringUtils.isEmpty(drugItemResDTO.getDetailedDescription())) {
            drugItemResDTO.setDetailedDescription(
                    HtmlUtils.htmlUnescape(drugItemResDTO.getDetailedDescription()));
        }
        return drugItemResDTO;
    }

    @Override
    @org.springframework.transaction.annotation.Transactional(rollbackFor = Exception.class)
    public BaseResponse sysnDrugItemDataInfo(List<SysnDrugItemDataDto> drugItemEntityList) {
        log.info("导入药品开始时间------>"+DateUtils.getDateTime());
        // Inserts the whole list in one mapper call inside a transaction; the start and end times
        // are logged around it to show how long the import took.
        mosDrugItemMapper.batchInsert(drugItemEntityList);
        log.info("导入药品结束时间------>" + DateUtils.getDateTime());
        return BaseResponse.success();
    }

    @Override
    @org.springframework.transaction.annotation.Transactional(rollbackFor = Exception.class)
    public BaseResponse sysnStoreDrugDataInfo(List<SysnStoreDrugDataDto> drugDataDtos) {
        log.info("导入药店药品开始时间------>" + DateUtils.getDateTime());
        // Same pattern for the store link rows: one batch insert, with timestamps logged before
        // and after.
        mosDrugItemStoreRegMapper.batchInsert(drugDataDtos);
        log.info("导入药店药品结束时间------>" + DateUtils.getDateTime());
        return BaseResponse.success();
    }
    /**
     * 同步医院药品
     *
     * @param syncHospitalDrugVO
     * @return 成功条数
     */
    @Override
    public BaseResponse<Integer> syncHospitalDrug(SyncHospitalDrugVO syncHospitalDrugVO) {
        String hospitalId = syncHospitalDrugVO.getHospitalId();
        String pharmaceuticalCompanyId = syncHospitalDrugVO.getPharmaceuticalCompanyId();
        String appCode = syncHospitalDrugVO.getAppCode();
        Integer status = syncHospitalDrugVO.getStatus();
        // The company must be bound to at least one hospital under this app code; otherwise an
        // error response ends the sync before any write.
        List<HosptialResVO> hosptialResVOS = pharmaceuticalCompanyHospitalRegMapper.selectByPCompanyIdAndAppCode(pharmaceuticalCompanyId, appCode);
        if(null == hosptialResVOS || hosptialResVOS.size() < NUMBEROFDATA){
            return BaseResponse.error("药商和医院未绑定");
        }
        // The stores linked to both this hospital and this company are the targets; if none is
        // found, the sync ends with an error.
        List<HospitalStoreRegEntity> drugStoreEntityList = mosHospitalStoreRegMapper.selectByHospitalIdAndpharmaceuticalCompanyId(hospitalId, pharmaceuticalCompanyId);
        if(null == drugStoreEntityList || drugStoreEntityList.size() < NUMBEROFDATA){
            return BaseResponse.error("该药商无药店可供选择");
        }
        List<DrugItemMedicalCloudEntity> drugList = syncHospitalDrugVO.getDrugItemEntityList();
        List<DrugItemEntity> insertList = new ArrayList<>();
        List<MosDrugItemStoreRegEntity> drugItemStoreRegEntities = new ArrayList<>();
        //参数进行转换，转换为商城格式
        for(DrugItemMedicalCloudEntity drugItemResDto : drugList){
            //转换为商城格式
            DrugItemEntity drugItemEntity = new DrugItemEntity();
            // Converts each incoming item, keeping its source id as the item id, so the link rows
            // built below can point at it.
            drugConverBean(drugItemEntity,drugItemResDto,pharmaceuticalCompanyId,appCode,status);
            insertList.add(drugItemEntity);
            //将药品与每个药店关联起来
            for(HospitalStoreRegEntity drugStore :drugStoreEntityList){
                //插入药店与药品关系
                MosDrugItemStoreRegEntity mosDrugItemStoreRegEntity = new MosDrugItemStoreRegEntity();
                // Each item is linked to every target store, so 3 items and 2 stores give 3 item
                // rows and 6 link rows.
                mosDrugItemStoreRegEntity.setId(UUIDUtils.getUUID());
                mosDrugItemStoreRegEntity.setTotalId(drugStore.getStoreId());
                mosDrugItemStoreRegEntity.setDrugId(drugItemEntity.getId());
                // The price must be non-null. toPlainString writes it without exponent notation,
                // e.g. 1E+1 becomes "10".
                mosDrugItemStoreRegEntity.setPrice(drugItemEntity.getPrice().toPlainString());
                mosDrugItemStoreRegEntity.setStatus(STATUS);
                // Link rows are marked as non-company holders (0), valid, with a fixed quantity of
                // 999.
                mosDrugItemStoreRegEntity.setIsPharmaceuticalCompany(ZERO);
                mosDrugItemStoreRegEntity.setQty(999);
                drugItemStoreRegEntities.add(mosDrugItemStoreRegEntity);
            }
        }
        // Items are inserted before their links; the returned number counts items, not links.
        mosDrugItemMapper.batchInsertEntity(insertList);
        mosDrugItemStoreRegMapper.insertBatch(drugItemStoreRegEntities);
        return BaseResponse.success(insertList.size());
    }

    /**
     * 数据转换
     * @param entity
     * @param bean
     * @param pharmaceuticalCompanyId
     * @param appCode
     * @param status
     */
    private  void drugConverBean(DrugItemEntity entity, DrugItemMedicalCloudEntity bean, String pharmaceuticalCompanyId, String appCode, Integer status){
        // The id comes from the source xId. wholePackingNum is narrowed with intValue, so it must
        // be non-null.
        entity.setId(bean.getxId());
        entity.setDrugType(bean.getType());
        entity.setProductName(bean.getProductName());
        entity.setProductCode(bean.getProductCode());
        entity.setCommonCode(bean.getCommonCode());
        entity.setCommonName(bean.getCommonName());
        entity.setWholePackingUnitId(bean.getWholePackingUnitId());
        entity.setWholePackingUnitName(bean.getWholePackingUnitName());
        entity.setMinBillPackingUnitId(bean.getMinBillPackingUnitId());
        entity.setMinBillPackingUnitName(bean.getMinBillPackingUnitName());
        entity.setWholePackingUnitNum(bean.getWholePackingNum().intValue());
        entity.setSpecialNewType(bean.getSpecialNewType());
        entity.setInsuranceType(bean.getInsuranceType());
        entity.setDosageForm(bean.getDosageForm());
        entity.setMeasureUnitId(bean.getMeasureUnitId());
        entity.setMeasureUnitName(bean.getMeasureUnitName());
        entity.setMeasureNum(bean.getMeasureNum());
        entity.setManufacturer(bean.getManufacturer());
        entity.setStorageConditions(bean.getStorageConditions());
        // Status comes from the sync request, not from the source item, so every item in one sync
        // shares it.
        entity.setStatus(status);
        entity.setDrugSpec(bean.getDrugSpec());
        entity.setPrice(bean.getPrice());
        entity.setAppCode(appCode);
        entity.setDrugApprovalNumber(bean.getDrugApprovalNumber());
        entity.setPharmaceuticalCompanyId(pharmaceuticalCompanyId);
        //特殊政策类型取自specialNewType
        entity.setSpecialPolicyType(bean.getSpecialNewType());
        entity.setUpdateTime(new Date());
    }

}
