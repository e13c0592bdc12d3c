/*
 * Implements the drug store service: it creates, edits, logically deletes and lists stores,
 * bulk-loads them from a spreadsheet or from generated test rows, and finds the stores that can
 * fill a patient's prescription. Writes go through the store mapper together with the
 * hospital-store relation mapper and the data-permission service. A store change therefore also
 * rewrites its hospital links and, when needed, its permission rows. Paged reads call
 * PageHelper.startPage right before one mapper query, which the helper pages. The patient-facing
 * lists then reshape each row (distance text, fees, price totals) before returning it.
 */
package com.tormeria.circulation.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.mapper.AccountInfoMapper;
import com.tormeria.circulation.mapper.MosDrugDetailMapper;
import com.tormeria.circulation.mapper.MosDrugMainMapper;
import com.tormeria.circulation.mapper.MosDrugStoreMapper;
import com.tormeria.circulation.mapper.MosHospitalStoreRegMapper;
import com.tormeria.circulation.pojo.dto.GetStoreVODTO;
import com.tormeria.circulation.pojo.dto.load.StoreExcelDTO;
import com.tormeria.circulation.pojo.entity.DrugDetailEntity;
import com.tormeria.circulation.pojo.entity.DrugItemEntity;
import com.tormeria.circulation.pojo.entity.DrugMainEntity;
import com.tormeria.circulation.pojo.entity.DrugStoreEntity;
import com.tormeria.circulation.pojo.entity.HospitalStoreRegEntity;
import com.tormeria.circulation.pojo.vo.circulation.OrderPagingListReqVO;
import com.tormeria.circulation.pojo.vo.item.ShoppingDrugDetailVO;
import com.tormeria.circulation.pojo.vo.store.AccountResVO;
import com.tormeria.circulation.pojo.vo.store.DeleteDrugstoreReqVO;
import com.tormeria.circulation.pojo.vo.store.DoctorListReqVO;
import com.tormeria.circulation.pojo.vo.store.DrugStoreListReqVO;
import com.tormeria.circulation.pojo.vo.store.DrugStoreListResVO;
import com.tormeria.circulation.pojo.vo.store.DrugStoreReqVO;
import com.tormeria.circulation.pojo.vo.store.DrugStoreResVO;
import com.tormeria.circulation.pojo.vo.store.DrugstoreInfoResVO;
import com.tormeria.circulation.pojo.vo.store.DrugstoreSaveReqVO;
import com.tormeria.circulation.pojo.vo.store.GetStoreVO;
import com.tormeria.circulation.pojo.vo.store.OnlineStatusReqVO;
import com.tormeria.circulation.service.IDataAuthService;
import com.tormeria.circulation.service.IHospitalStoreRegService;
import com.tormeria.circulation.service.MosDrugStoreService;
import com.tormeria.circulation.utils.BigDecimalUtil;
import com.tormeria.circulation.utils.ExcelUtils;
import com.tormeria.circulation.utils.GenSeqUtils;
import com.tormeria.circulation.utils.StringUtil;
import com.tormeria.circulation.utils.database.JdbcTemplateDao;
import com.tormeria.circulation.utils.drugutil.DrugHandling;
import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.UUIDUtils;
import com.tormeria.medicalcloud.pojo.dto.store.DrugStoreListResDTO;
import com.tormeria.medicalcloud.pojo.vo.PatientChooseDrugVO;
import com.tormeria.medicalcloud.pojo.vo.drugstore.PatientChooseDrugStoreReqVo;
import com.tormeria.medicalcloud.pojo.vo.drugstore.PatientChooseDrugStoreResVo;
import com.tormeria.medicalcloud.pojo.vo.drugstore.SearchPharmacyVo;
import com.tormeria.medicalcloud.pojo.vo.drugstore.SearchStoreByMl;
import com.tormeria.medicalcloud.pojo.vo.drugstore.page.DrugStoreManageListReqVO;
import com.tormeria.medicalcloud.pojo.vo.drugstore.page.DrugStoreManageListResVO;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.ObjectUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * Spring singleton whose only fields are injected collaborators and constants, so calls share no
 * per-request state.
 */
@Service
@Slf4j
public class MosDrugStoreServiceImpl implements MosDrugStoreService {

    /**
     * Metre threshold used by distanceConversion: a distance below it is shown in metres, and from
     * it upward in kilometres.
     */
    public static final int ONETHOUSAND=1000;

    @Autowired
    private MosDrugStoreMapper mosDrugStoreMapper;

    /**
     * Recreates a store's hospital links from the hospital ids in a save request; saveDrugStore
     * calls it after the old links are marked.
     */
    @Autowired
    private IHospitalStoreRegService insterHospitalStoreReg;

    @Autowired
    private MosDrugDetailMapper mosDrugDetailMapper;

    @Autowired
    private MosHospitalStoreRegMapper mosHospitalStoreRegMapper;

    /**
     * Removes permission rows tied to a store, either alone or together with its former
     * pharmaceutical company.
     */
    @Autowired
    private IDataAuthService iDataAuthService;

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private AccountInfoMapper accountInfoMapper;

    /**
     * Used only by the spreadsheet import, to turn region names into codes with plain SQL.
     */
    @Autowired
    private JdbcTemplateDao jdbcTemplateDao;


    /**
     * Status written by deleteDrugStore for a logical delete; STATUS is the value given to an
     * active, online store.
     */
    public static final Integer INVALID_STATUS = 0;
    public static final Integer STATUS = 1;
    /**
     * ONE is compared with a store's distribution status; ZERO indexes the first row of a result
     * list.
     */
    public static final int ONE = 1;
    public static final int ZERO = 0;



    /** 
    *  新增更新单个药店
    * @Param: [drugstoreSaveReqVO]
    * @return: com.tormeria.framework.response.BaseResponse<java.lang.String>
    */ 
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> saveDrugStore(DrugstoreSaveReqVO drugstoreSaveReqVO) {
        // Runs in one transaction, so an exception from the relation or permission services also
        // undoes the store write. An empty id means insert; any other id means update of an
        // existing store.
        log.info("调用了保存药房的接口");
        // 校验数据
        if(drugstoreSaveReqVO.getHospitalIds()==null){
            throw new BusinessException("请输入医院id");
        }
        int count = 0;
        // 需要保存到数据库中的药房
        DrugStoreEntity drugStoreEntity = new DrugStoreEntity();
        // Copies same-named fields from the request; the fields set below override the copy.
        BeanUtils.copyProperties(drugstoreSaveReqVO, drugStoreEntity);
        //关于药房地址字段
        drugStoreEntity.setStoreAddress(drugstoreSaveReqVO.getDetailAddress());
        drugStoreEntity.setDetailAddress(drugstoreSaveReqVO.getDetailAddress());
        // 判断时修改还是新加
        String drugstoreId = drugstoreSaveReqVO.getId();
        if(StringUtils.isNotEmpty(drugstoreId)){
            log.info("=====修改药房信息====");
            // 如果是id不为空,说明是修改
            // 先判断,药房数据库是否存在数据
            DrugStoreEntity drugStore = mosDrugStoreMapper.queryById(drugstoreId);
            // Updating an unknown id throws before anything is written.
            if(drugStore == null){
                throw new BusinessException("药房信息不存在");
            }
            drugStoreEntity.setUpdateTime(new Date());
            // The key comes from the loaded row, so updateById writes the row that was just found.
            drugStoreEntity.setxId(drugStore.getxId());
            count = mosDrugStoreMapper.updateById(drugStoreEntity);
            log.info("修改药房信息成功，条数为:{}",count);
            // When the owning pharmaceutical company changes, the permission rows linking the old
            // company to this store are removed. The count variable is reused for logging only.
            if (!drugStore.getPharmaceuticalCompanyId().equals(drugStoreEntity.getPharmaceuticalCompanyId())){
                //修改之前的药商发生变化时，删除相应的药商药房的关联信息
                count=iDataAuthService.deleteUserDataAuthByStoreAndPharmacyId(drugStore.getPharmaceuticalCompanyId(),drugstoreId);
                log.info("药房所属药商发生变化，删除相关药商药房权限数据信息成功，条数为:{}",count);
            }
        } else {
            //判断药房编码是否重复

            DrugStoreEntity query = new DrugStoreEntity();
            // On insert, the code is checked first and then the name, with the code cleared. A
            // match on either returns an error response, and nothing has been written yet to undo.
            query.setStoreCode(drugstoreSaveReqVO.getThreeMlCode());
            List<DrugStoreEntity> drugstoreList = mosDrugStoreMapper.query(query);
            if (CollectionUtils.isNotEmpty(drugstoreList)) {
                return BaseResponse.error("药房编码不可重复");
            }
            query.setStoreCode(null);
            query.setStoreName(drugstoreSaveReqVO.getStoreName());
            drugstoreList = mosDrugStoreMapper.query(query);
            if (CollectionUtils.isNotEmpty(drugstoreList)) {
                return BaseResponse.error("药房名称不可重复");
            }
            // 如果是id为空,说明是新增,没啥可说的,直接新增
            drugStoreEntity.setStoreCode(drugstoreSaveReqVO.getThreeMlCode());
            drugStoreEntity.setStatus(STATUS);
            drugStoreEntity.setExpressFee("0");
            drugStoreEntity.setServiceFee("0");
            drugStoreEntity.setDistributionType(1);
            drugStoreEntity.setDistributionStatus(BigDecimal.ZERO.intValue());
            drugStoreEntity.setBusinessDay("1,2,3,4,5,6,7");
            String uuid = UUIDUtils.getUUID();
            drugStoreEntity.setxId(uuid);
            drugStoreEntity.setCreateTime(new Date());
            drugStoreEntity.setUpdateTime(new Date());
            drugStoreEntity.setOnlineStatus(STATUS);
            count = mosDrugStoreMapper.insert(drugStoreEntity);
            //新增药房成功后为返回的参数赋值
            drugstoreSaveReqVO.setId(uuid);
            log.info("添加药房成功,条数:{}", count);
        }
        //保存关联信息

        HospitalStoreRegEntity hospitalStoreReg = new HospitalStoreRegEntity();
        // Existing links for the store are marked first, with only the store id and update time
        // set, and then recreated from the request. A save therefore replaces the whole set of
        // hospital links; a new store has no earlier links to mark.
        hospitalStoreReg.setStoreId(drugStoreEntity.getxId());
        hospitalStoreReg.setUpdateTime(new Date());
        count = mosHospitalStoreRegMapper.updateIdSbystoreId(hospitalStoreReg);
        log.info("删除药房医院关联关系成功,删除条数:{}", count);
        insterHospitalStoreReg.insterHospitalStoreReg(drugstoreSaveReqVO);
        // Returns the store key, whether new or existing.
        return BaseResponse.success(drugStoreEntity.getxId());
    }

    
    /** 
    * 批量插入药房的数据
    * @Param:
    * @return: 
    */ 
    @Override
    public void batchSaveDrugStore(Integer count) {
        // Generates count test stores that share one timestamp and the fixed app code, then
        // inserts them all with a single mapper call.
        String appCode="NCZK";
        String hospitalId = "360";
        String pharmaceuticalId = "015580618221423165442303300595";
        String createBy = "admin";

        Date now=new Date();
        List<DrugStoreEntity> storeList=new ArrayList<>();
        List<HospitalStoreRegEntity> hospitalStoreRegList=new ArrayList<>();
        for(int i=0;i<count;i++){
            DrugStoreEntity drugStoreTempEntity=new DrugStoreEntity();
            drugStoreTempEntity.setAppCode(appCode);
            drugStoreTempEntity.setStoreAddress("测试数据地址");
            drugStoreTempEntity.setDetailAddress("测试数据地址");
            // Codes run from 10000 upward and each name embeds its code; for example, a count of 3
            // gives codes 10000, 10001 and 10002.
            drugStoreTempEntity.setStoreCode(String.valueOf(10000+i));
            drugStoreTempEntity.setStoreName("批量插入的药店"+drugStoreTempEntity.getStoreCode());
            drugStoreTempEntity.setStatus(STATUS);
            drugStoreTempEntity.setExpressFee("0");
            drugStoreTempEntity.setServiceFee("0");
            drugStoreTempEntity.setDistributionType(1);
            drugStoreTempEntity.setDistributionStatus(BigDecimal.ZERO.intValue());
            drugStoreTempEntity.setBusinessDay("1,2,3,4,5,6,7");
            String uuid = UUIDUtils.getUUID();
            drugStoreTempEntity.setxId(uuid);
            drugStoreTempEntity.setCreateTime(now);
            drugStoreTempEntity.setUpdateTime(now);
            drugStoreTempEntity.setOnlineStatus(STATUS);
            storeList.add(drugStoreTempEntity);
            HospitalStoreRegEntity hospitalStoreTempReg=new HospitalStoreRegEntity();

        }
        // A single batch insert; with a count of zero the mapper receives an empty list.
        mosDrugStoreMapper.insertArrarList(storeList);
    }

    /**
     * 根据appCode查询账户列表
     *
     */
    @Override
    public BaseResponse<List<AccountResVO>> selectDoctor(DoctorListReqVO doctorListReqVO) {

        // Accounts are matched by app code only and returned as they come from the mapper.
        List<AccountResVO>  accountResVOS=accountInfoMapper.selectByAppCode(doctorListReqVO.getAppCode());
        log.info("查询账户为:{}", JSON.toJSONString(accountResVOS));
        return BaseResponse.success(accountResVOS);
    }

    /** 
    * 删除药房
    * @Param: 
    * @return: 
    */ 
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> deleteDrugStore(DeleteDrugstoreReqVO deleteDrugstoreReqVO) {
        // Runs in one transaction: the store status, hospital links and permission rows change
        // together or not at all. Only the store id is required.
        log.info("调用了删除药房的接口");
        if(Objects.isNull(deleteDrugstoreReqVO) || Objects.isNull(deleteDrugstoreReqVO.getDrugstoreId())) {
            throw new BusinessException("请输入删除药房的id");
        }
        // Counts this store's orders that have not ended; one or more blocks the delete before
        // anything is written.
        OrderPagingListReqVO orderPagingListReqVO = new OrderPagingListReqVO();
        orderPagingListReqVO.setIsNotEnd(1);
        orderPagingListReqVO.setStoreId(deleteDrugstoreReqVO.getDrugstoreId());
        // 判断当前正在进行中的订单
        int mainCount = mosDrugMainMapper.queryMainCount(orderPagingListReqVO);
        if(mainCount >= 1){
            throw new BusinessException("当前药房下面还有进行中的订单,不能删除");
        }
        // 一.直接删除药房数据(逻辑删除)
        int count = 0;
        // Logical delete: the row stays, and only its key, update time and status 0 are set on the
        // entity passed to updateById.
        DrugStoreEntity drugStoreEntity = new DrugStoreEntity();
        drugStoreEntity.setxId(deleteDrugstoreReqVO.getDrugstoreId());
        drugStoreEntity.setUpdateTime(new Date());
        drugStoreEntity.setStatus(INVALID_STATUS);
        count = mosDrugStoreMapper.updateById(drugStoreEntity);
        log.info("删除药房成功,条数为:{}",count);

        // 二.删除关联关系(逻辑删除)
        HospitalStoreRegEntity hospitalStoreReg = new HospitalStoreRegEntity();
        // The same link-marking call used in saveDrugStore, here not followed by a recreate step.
        hospitalStoreReg.setStoreId(deleteDrugstoreReqVO.getDrugstoreId());
        hospitalStoreReg.setUpdateTime(new Date());
        count = mosHospitalStoreRegMapper.updateIdSbystoreId(hospitalStoreReg);
        log.info("删除药房医院关联关系成功,删除条数:{}", count);

        // 三. 删除该药房对应的权限
        count=iDataAuthService.deleteUserDataAuthByStore(deleteDrugstoreReqVO.getDrugstoreId());
        log.info("删除药房相关权限数据成功，条数为:{}",count);

        return BaseResponse.success("删除成功");
    }

    /** 
    * 药房列表
    * @Param: [drugStoreReqVO]
    * @return: com.tormeria.framework.response.BaseResponse<com.tormeria.framework.page.PageResult<com.tormeria.circulation.pojo.vo.store.DrugStoreResVO>>
    */ 
    @Override
    public BaseResponse<PageResult<DrugStoreResVO>> drugStoreList(PageRequest<DrugStoreReqVO> drugStoreReqVO) {
        if (Objects.isNull(drugStoreReqVO)) {
            throw new BusinessException("请输入对应参数");
        }
        // Clears the app code filter from the request, so results are not limited by app code.
        drugStoreReqVO.getQuery().setAppCode(null);
        // startPage applies only to the next mapper query, so nothing may run between it and
        // selectDrugStoreByParam.
        PageHelper.startPage(drugStoreReqVO.getPageNum(), drugStoreReqVO.getPageSize());
        Page<DrugStoreResVO> page = mosDrugStoreMapper.selectDrugStoreByParam(drugStoreReqVO.getQuery());
        PageResult<DrugStoreResVO> pageResult = new PageResult<>();
        // The long total is narrowed to int for PageResult.
        pageResult.setTotal(Long.valueOf(page.getTotal()).intValue());
        pageResult.setContent(page.getResult());
        log.info("pageResult:{}" + JSONObject.toJSONString(pageResult));
        return BaseResponse.success(pageResult);
    }

    /**
    *  更新上下线状态
    * @Param: [onlineStatusReqVO]
    * @return: com.tormeria.framework.response.BaseResponse<java.lang.String>
    */ 
    @Override
    public BaseResponse<String> updateOnlineStatus(OnlineStatusReqVO onlineStatusReqVO) {
        // Sets the given online status on every listed id in one update; the count is only logged.
        int count = mosDrugStoreMapper.updateOnlineStatus(onlineStatusReqVO.getIds(), onlineStatusReqVO.getOnlineStatus());
        log.info("更新上下线状态成功,条数为:{}",count);
        return BaseResponse.success("更新成功");
    }

    @Override
    public BaseResponse<DrugstoreInfoResVO> selectDrugStore(DeleteDrugstoreReqVO deleteDrugstoreReqVO) {
         // A missing store throws instead of giving an empty response.
         DrugStoreEntity drugStoreEntity = mosDrugStoreMapper.selectById(deleteDrugstoreReqVO.getDrugstoreId());
        if(Objects.isNull(drugStoreEntity)){
            throw new BusinessException("当前药房找不到了");
        }
        log.info("drugStoreEntity:{}",JSON.toJSONString(drugStoreEntity));
        DrugstoreInfoResVO drugstoreInfoResVO = new DrugstoreInfoResVO();
        BeanUtils.copyProperties(drugStoreEntity,drugstoreInfoResVO);
        // Hospital ids are read from the relation table and replace whatever the bean copy left in
        // that field.
        List<String> hospitalids = mosHospitalStoreRegMapper.selectHospitalByStore(deleteDrugstoreReqVO.getDrugstoreId());
        drugstoreInfoResVO.setHospitalIds(hospitalids);
        return BaseResponse.success(drugstoreInfoResVO);
    }

    /**
     * 获取所有可用药房列表
     * @param
     */
    @Override
    public BaseResponse<List<DrugStoreListResVO>> paginglist(DrugStoreListReqVO drugStoreListReqVO) {
        // Returns every matching store in one list, with no paging.
        List<DrugStoreListResVO> list = mosDrugStoreMapper.selectDrugStoreList(drugStoreListReqVO);
        log.info("pageResult:{}"+ JSONObject.toJSONString(list));
        return BaseResponse.success(list);
    }

    /**
     * 分页获取药房列表
     */
    @Override
    public BaseResponse<PageResult<DrugStoreListResVO>> pagingListByPage(PageRequest<DrugStoreListReqVO> drugStoreListReqVO) {
        if(Objects.isNull(drugStoreListReqVO ) || Objects.isNull(drugStoreListReqVO.getQuery())){
            throw new BusinessException("请传入对应参数");
        }
        // Paging binds to the selectDrugStoreList call right below; PageInfo then reads the total
        // and page count from the returned page.
        PageHelper.startPage(drugStoreListReqVO.getPageNum(),drugStoreListReqVO.getPageSize());
        List<DrugStoreListResVO> list = mosDrugStoreMapper.selectDrugStoreList(drugStoreListReqVO.getQuery());
        PageResult<DrugStoreListResVO> pageResult = new PageResult<>();
        PageInfo<DrugStoreListResVO> info = new PageInfo(list);
        pageResult.setContent(list);
        pageResult.setPageSize(drugStoreListReqVO.getPageSize());
        pageResult.setPageNum(drugStoreListReqVO.getPageNum());
        // Page number and size echo the request; the total and total pages come from the page
        // info.
        pageResult.setTotal(new Long(info.getTotal()).intValue());
        pageResult.setTotalPages(info.getPages());
        return BaseResponse.success(pageResult);
    }


    @Override
    public DrugStoreEntity queryById(String xId) {
        // Plain delegation to the mapper, with no checks.
        return this.mosDrugStoreMapper.queryById(xId);
    }

    /** 
    *  查询药房列表
    * @Param: 
    * @return: 
    */ 
    @Override
    public BaseResponse<PageInfo<DrugStoreListResDTO>> list (DrugStoreListResDTO param) {
        // 查询参数
        log.info("=======>患者端药房列表参数----->{}",JSON.toJSONString(param));
        // 根据mainId查询出处方信息
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(param.getMainId());
        // Patient store search for one prescription; a missing prescription ends the call with an
        // error response before any store query runs.
        if(Objects.isNull(drugMainEntity)){
            return BaseResponse.error("没有查询到处方信息");
        }
        // Builds one map per prescription line, holding the spec and a list of name variants that
        // the store query can match against.
        List<Map<String,Object>> hash=new ArrayList<>();
        if(param.getMainId() != null) {
            // 查询处方明细
            List<DrugDetailEntity> drugDetailList = mosDrugDetailMapper.getByMainId(param.getMainId());
            log.info("=======>患者端药房列表参数----->{}",JSON.toJSONString(drugDetailList));
            for (DrugDetailEntity drugDetailEntity : drugDetailList) {
                Map<String, Object> map = new HashMap<>();
                List<String> arrayList = new ArrayList<>();
                arrayList.add(drugDetailEntity.getDrugName());
                map.put("drugSpec", drugDetailEntity.getDrugSpec());
                // Name variants start with the full name. When the spec appears inside the name,
                // cuts before the spec are added: for "AmoxCaps 0.25g" with spec "0.25g" the index
                // is 9, which adds "AmoxCaps" (one character dropped before the spec) and
                // "AmoxCaps " (cut at the spec).
                if (drugDetailEntity.getDrugName().contains(drugDetailEntity.getDrugSpec())) {
                    int index = drugDetailEntity.getDrugName().indexOf(drugDetailEntity.getDrugSpec());
                    // An index of 0 means the name starts with the spec, where index - 1 would be
                    // a negative end, so the shorter cut is skipped.
                    if (index > 0) {
                        //截取商品名称适配
                        arrayList.add(drugDetailEntity.getDrugName().substring(0, index - 1));
                    }
                    //截取药品名称适配
                    arrayList.add(drugDetailEntity.getDrugName().substring(0, index));
                }
                // Extra variants from DrugHandling are appended after the cut forms.
                List<String> drugHandling = DrugHandling.getDrugHandling(drugDetailEntity.getDrugName());
                arrayList.addAll(drugHandling);
                map.put("arrayList", arrayList);
                hash.add(map);
            }
            // Narrows the query to the prescription's organisation, its item codes and its line
            // count, with the app code taken from the prescribing organisation.
            param.setOrganId(drugMainEntity.getOrganId());
            param.setDrugCodes(drugDetailList.stream().map(DrugDetailEntity::getArcimCode).collect(Collectors.toList()));
            param.setDrugDetailEntities(hash);
            param.setDrugCount(drugDetailList.size());
            param.setAppCode(drugMainEntity.getPresOrgan());
        }
        // Pages the queryPatient call right below.
        PageHelper.startPage(param.getPageNum(), param.getPageSize());
        List<DrugStoreListResDTO> list = mosDrugStoreMapper.queryPatient(param);
        log.info("=======>分页药房列表结果----->{}",JSON.toJSONString(list));
        // Rows are reshaped in place while the list is still the helper's page, so the PageInfo
        // built afterwards keeps the real total.
        for (DrugStoreListResDTO drugStoreListResDTO : list) {
            // A null or empty distance becomes an empty string; any other value is turned into
            // metre or kilometre text.
            if ((drugStoreListResDTO.getDistance() != null) && !("".equals(drugStoreListResDTO.getDistance()))) {
                drugStoreListResDTO.setDistance(distanceConversion(drugStoreListResDTO.getDistance()));
            }else {
                drugStoreListResDTO.setDistance("");
            }
            //获取店铺运费并添加到返回参数中
            if (Objects.nonNull(drugStoreListResDTO.getDistributionStatus()) && Integer.valueOf(ONE).equals(drugStoreListResDTO.getDistributionStatus()) && StringUtils.isNotBlank(drugStoreListResDTO.getExpressFee())){
                //设置运费
                drugStoreListResDTO.setExpressFee(BigDecimalUtil.getPriceByString(drugStoreListResDTO.getExpressFee(),2));
            }else{
                //无配置默认为0.00
                drugStoreListResDTO.setExpressFee("0.00");
            }
            // Each row's pharmaceuticalCompanyId is overwritten with that row's xId value.
            drugStoreListResDTO.setPharmaceuticalCompanyId(drugStoreListResDTO.getxId());
        }
        PageInfo<DrugStoreListResDTO> info = new PageInfo(list);
        return BaseResponse.success(info);
    }

   /** 
   * 药房管理的药房列表分页
   * @Param: 
   * @return: 
   */ 
    @Override
    public BaseResponse<PageResult<DrugStoreManageListResVO>> managePagingList(DrugStoreManageListReqVO vo) {
        // 查询参数
        log.info("=======>分页药房列表参数----->{}",JSON.toJSONString(vo));
        // With no requested online status, an empty list is returned and neither a query nor
        // paging is started, so no page setting is left pending.
        PageResult<DrugStoreManageListResVO> result = new PageResult<DrugStoreManageListResVO>();
        List<Integer> statusList = vo.getOnlineStatus();
        List<DrugStoreManageListResVO> list;
        if (CollectionUtils.isNotEmpty(statusList)) {
            PageHelper.startPage(vo.getPageNum(), vo.getPageSize());
            list = mosDrugStoreMapper.managePageQuery(vo, statusList);
        } else {
            list = new ArrayList<>();
        }
        // In the empty case, the page fields come from PageInfo over the plain empty list, not
        // from the request.
        PageInfo<DrugStoreManageListResVO> info = new PageInfo<>(list);
        result.setPageNum(info.getPageNum());
        result.setPageSize(info.getPageSize());
        result.setTotalPages(info.getPages());
        result.setTotal(Long.valueOf(info.getTotal()).intValue());
        result.setContent(list);
        return BaseResponse.success(result);
    }

    @Override
    public BaseResponse<List<PatientChooseDrugStoreResVo>> patientChoose(PatientChooseDrugStoreReqVo vo) {
        // Lists the online stores of the request's app that stock every distinct drug in the
        // prescription, with line and total prices, and flags the store the patient chose last.
        String lastChooseStoreId = "";
        List<PatientChooseDrugStoreResVo> resVoList = new ArrayList<>();
        List<DrugMainEntity> drugMainList = this.mosDrugMainMapper.queryByPatientId(vo.getPatientId(), vo.getMainId());
        if(CollectionUtils.isNotEmpty(drugMainList)){
            // The store of the first prescription returned for the patient counts as the last
            // choice; it stays empty when there is none.
            lastChooseStoreId = drugMainList.get(ZERO).getStoreId();
        }
        DrugStoreEntity queryDrugstoreEntity = new DrugStoreEntity();
        queryDrugstoreEntity.setAppCode(vo.getAppCode());
        queryDrugstoreEntity.setOnlineStatus(STATUS);
        List<DrugStoreEntity> drugstoreList = this.mosDrugStoreMapper.query(queryDrugstoreEntity);
        if(CollectionUtils.isNotEmpty(drugstoreList)) {
            List<DrugDetailEntity> drugDetailList = this.mosDrugDetailMapper.getByMainId(vo.getMainId());
            // Counts distinct name-plus-spec pairs, so repeated lines of one drug count once; for
            // example, lines A 10mg, A 10mg and B 5mg give 2.
            long drugCount = drugDetailList.stream().map(s -> s.getDrugName() + s.getDrugSpec()).distinct().count();
            if(CollectionUtils.isNotEmpty(drugDetailList)) {
                for (DrugStoreEntity item : drugstoreList) {
                    // Runs one query per store, filtered by the prescription lines, the store's
                    // company and the store id.
                    List<DrugItemEntity> drugItemList = this.mosDrugStoreMapper.queryByDrugDetailAndStoreId(drugDetailList, item.getPharmaceuticalCompanyId(), item.getxId());
                    long drugStoreCount = drugItemList.stream().map(s -> s.getCommonName() + s.getDrugSpec()).distinct().count();
                    // A store qualifies only when its distinct matching items equal the
                    // prescription's distinct drugs. Against the example above, a store stocking
                    // only A 10mg gives 1 and is left out.
                    if(CollectionUtils.isNotEmpty(drugItemList) && drugStoreCount == drugCount) {
                        PatientChooseDrugStoreResVo resVo = new PatientChooseDrugStoreResVo();
                        List<PatientChooseDrugVO> patientChooseDrugList = new ArrayList<>();

                        resVo.setLastChooseFlag(false);
                        resVo.setStoreId(item.getxId());
                        // Copies matching store fields into the result after the id and flag are
                        // set.
                        BeanUtils.copyProperties(item, resVo);
                        if(StringUtils.isNotEmpty(lastChooseStoreId) && lastChooseStoreId.equals(item.getxId())){
                            resVo.setLastChooseFlag(true);
                        }
                        resVo.setDrugItemList(patientChooseDrugList);
                        for (DrugItemEntity drugItem : drugItemList) {
                            // Each item is priced against the first prescription line with the
                            // same name and spec; an item with no such line adds nothing. The line
                            // total is price times amount, rounded half-up to two places; for
                            // example, 3.335 × 3 = 10.005 gives "10.01".
                            drugDetailList.stream().filter(d -> (d.getDrugName() + d.getDrugSpec()).equals(drugItem.getCommonName() + drugItem.getDrugSpec())).findFirst().ifPresent(d -> {
                                PatientChooseDrugVO chooseDrug = new PatientChooseDrugVO();
                                chooseDrug.setDrugName(drugItem.getCommonName());
                                chooseDrug.setDrugSpec(drugItem.getDrugSpec());
                                chooseDrug.setPrice(drugItem.getPrice());
                                chooseDrug.setAmount(d.getAmount());
                                chooseDrug.setTotalPrice(drugItem.getPrice().multiply(d.getAmount()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                                patientChooseDrugList.add(chooseDrug);
                            });
                        }
                        // The store total sums the line totals parsed back from their strings,
                        // then rounds to two places again.
                        resVo.setPrice(resVo.getDrugItemList().stream().map(v -> new BigDecimal(v.getTotalPrice())).reduce(BigDecimal.ZERO, BigDecimal::add).setScale(2, BigDecimal.ROUND_HALF_UP).toString());

                        resVoList.add(resVo);
                    }
                }
            }
        }
        return BaseResponse.success(resVoList);
    }

    @Override
    public SearchPharmacyVo selectStoreByThreeMlCode(SearchStoreByMl searchStoreByMl) {
        // Rejects both a null request and an empty code; the company id may be null and is passed
        // on as it is.
        if(searchStoreByMl == null || StringUtils.isEmpty(searchStoreByMl.getThreeMlCode())) {
            throw new BusinessException("请输入药房编码");
        }
        return this.mosDrugStoreMapper.selectStoreByThreeMlCode(searchStoreByMl.getThreeMlCode(),searchStoreByMl.getPharmaceuticalCompanyId());
    }


    /**
     * Takes a distance string of whole metres; a non-numeric string throws NumberFormatException.
     * Below 1000 it returns metres, for example "850" gives "850m".
     */
    private String distanceConversion(String distance){
        Long distancelong = Long.valueOf(distance);
        if(distancelong<ONETHOUSAND){
            return distancelong+"m";
        }
        // 去掉末两位后除以10,得到保留一位小数的公里数
        double distancekm = Long.valueOf(distance.substring(0,distance.length()-2)).longValue()/10.0;
        return distancekm+"km";
    }


    //这里是通过excel导入
    @Override
    public void insterStoreByExcel(MultipartFile file,String pharmaceuticalId,String pharmaceuticalName) throws IOException {
        // Rows are parsed up front and then inserted one by one, outside any transaction, so rows
        // before a failing row stay saved.
        List<StoreExcelDTO> storeExcels = ExcelUtils.importExcel(file, StoreExcelDTO.class);
        StringBuilder stErro  = new StringBuilder();
        for (StoreExcelDTO storeExcelDTO : storeExcels) {
            // Any failure in a row, including a duplicate code, is caught and noted against the
            // store name. The method still returns normally, and the collected errors are only
            // logged.
            try{
            DrugStoreEntity drugStoreEntity = new DrugStoreEntity();
            String storeCode="";
            if (StringUtil.isNotEmpty(storeExcelDTO.getStoreCode())){
                storeCode=storeExcelDTO.getStoreCode();
            }else {
                // With no code in the sheet, a random 8-character sequence is generated; the same
                // value becomes both the store code and the three-ml code.
                storeCode = GenSeqUtils.genRandomSeq(8);
            }
            // Duplicates are checked within the fixed app code only.
            DrugStoreEntity storeEntity = this.mosDrugStoreMapper.queryStoreByCode("NCZK", storeCode);
            if (Objects.nonNull(storeEntity)) {
                throw new BusinessException(storeExcelDTO.getStoreCode() + "编码重复");
            }
            drugStoreEntity.setStoreCode(storeCode);
            drugStoreEntity.setThreeMlCode(storeCode);
            drugStoreEntity.setxId(UUIDUtils.getUUID());
            drugStoreEntity.setCreateTime(new Date());
            drugStoreEntity.setUpdateTime(new Date());

            drugStoreEntity.setStoreName(storeExcelDTO.getStoreName());
            drugStoreEntity.setStoreAddress(storeExcelDTO.getStoreAddress());
            // Imported stores default to active and online, open all week from 7:00 to 23:00, with
            // distribution off, zero fees, insurance value 3 and the given pharmaceutical company.
            drugStoreEntity.setStatus(1);
            drugStoreEntity.setStoreTelephone(storeExcelDTO.getStoreTelephone());
            drugStoreEntity.setInsuranceMedical(3);
            // An empty logo cell falls back to a fixed default image address.
            if (StringUtils.isEmpty(storeExcelDTO.getStoreLogo())) {
                drugStoreEntity.setStoreLogo("https://assets.example/default_store_logo.jpg");
            } else {
                drugStoreEntity.setStoreLogo(storeExcelDTO.getStoreLogo());
            }
            drugStoreEntity.setBusinessDay("1,2,3,4,5,6,7");
            drugStoreEntity.setBusinessTime("7:00-23:00");
            drugStoreEntity.setOnlineStatus(1);
            drugStoreEntity.setDownStoreStatus(0);
            drugStoreEntity.setDistributionStatus(0);
            drugStoreEntity.setDistributionType(1);
            drugStoreEntity.setExpressFee("0");
            drugStoreEntity.setServiceFee("0");
            drugStoreEntity.setAppCode("NCZK");
            drugStoreEntity.setPharmaceuticalCompanyId(pharmaceuticalId);
            drugStoreEntity.setLongitude(storeExcelDTO.getLongitude());
            drugStoreEntity.setLatitude(storeExcelDTO.getLatitude());
            //查询区域的数据
            drugStoreEntity.setProvince(storeExcelDTO.getProvince());
            drugStoreEntity.setCity(storeExcelDTO.getCity());
            drugStoreEntity.setDistrict(storeExcelDTO.getDistrict());
            //sql查询
            DrugStoreEntity map1 = this.jdbcTemplateDao.get("select code storeCode from mos_city_info where parent_id = ? and name =?", new Object[]{"0", storeExcelDTO.getProvince()},
                    DrugStoreEntity.class);
            if (Objects.nonNull(map1)) {
                drugStoreEntity.setProvinceCode(map1.getStoreCode());
            }
            DrugStoreEntity map2 = this.jdbcTemplateDao.get("select code storeCode from mos_city_info where parent_id = ? and name =?", new Object[]{drugStoreEntity.getProvinceCode(), storeExcelDTO.getCity()}, DrugStoreEntity.class);
            if (Objects.nonNull(map2)) {
                drugStoreEntity.setCityCode(map2.getStoreCode());
            }
            DrugStoreEntity map3 = this.jdbcTemplateDao.get("select code storeCode from mos_city_info where parent_id = ? and name =?", new Object[]{drugStoreEntity.getCityCode(), storeExcelDTO.getDistrict()},
                    DrugStoreEntity.class);
            if (Objects.nonNull(map3)) {
                drugStoreEntity.setDistrictCode(map3.getStoreCode());
            }
            drugStoreEntity.setDetailAddress(storeExcelDTO.getStoreAddress());
            drugStoreEntity.setPharmaceuticalCompanyName(pharmaceuticalName);
            mosDrugStoreMapper.insert(drugStoreEntity);

        }catch (Exception e){
                // Each error line holds the store name and the exception text.
                stErro.append(storeExcelDTO.getStoreName()+"------>"+e+"\n");
            }
        }
        log.info("导入错误的药房--->"+stErro.toString());
    }

    @Override
    public BaseResponse<PageInfo<GetStoreVODTO>> getStore(GetStoreVO getStoreVO) {
        // Pages the getStore query directly below.
        PageHelper.startPage(getStoreVO.getPageNum(), getStoreVO.getPageSize());
        List<GetStoreVODTO> storeVODTOList = this.mosDrugStoreMapper.getStore(getStoreVO);
        PageInfo<GetStoreVODTO> pageInfo = new PageInfo<>(storeVODTOList);
        return BaseResponse.success(pageInfo);
    }

    @Override
    public PageInfo<DrugStoreListResDTO>  shoppingDrugStoreList(ShoppingDrugDetailVO shoppingDrugDetailVO) {
        log.info("查询药房传参:{}", JSON.toJSONString(shoppingDrugDetailVO));
        // Every one of these fields is required; a missing one throws before paging starts, so no
        // page setting is left pending.
        if(ObjectUtils.isEmpty(shoppingDrugDetailVO)
                ||StringUtils.isEmpty(shoppingDrugDetailVO.getDrugItemId())
                ||StringUtils.isEmpty(shoppingDrugDetailVO.getAppCode())
                ||StringUtils.isEmpty(shoppingDrugDetailVO.getLatitude())
                ||StringUtils.isEmpty(shoppingDrugDetailVO.getLongitude())
                ||Objects.isNull(shoppingDrugDetailVO.getPageNum())
                ||Objects.isNull(shoppingDrugDetailVO.getPageSize())){
            throw new BusinessException("参数空");
        }
        PageHelper.startPage(shoppingDrugDetailVO.getPageNum(), shoppingDrugDetailVO.getPageSize());
        List<DrugStoreListResDTO> list = mosDrugStoreMapper.queryShoppingPatient(shoppingDrugDetailVO);
        // Returns the PageInfo itself rather than a wrapped response.
        return new PageInfo<>(list);
    }

    @Override
    public BaseResponse<List<DrugStoreEntity>> selectStoreByHospitalId(Integer isBm,String hospitalId,String pharmaceuticalCompanyId) {
        List<DrugStoreEntity> drugStoreEntityList=new ArrayList<>();
        // An isBm of 1 picks the Bm query and any other value uses the plain one; both receive the
        // hospital and company ids unchanged.
        if(1 == isBm.intValue()){
            drugStoreEntityList=mosDrugStoreMapper.selectStoreBmByHospitalId(hospitalId,pharmaceuticalCompanyId);
        }else {
            drugStoreEntityList=mosDrugStoreMapper.selectStoreByHospitalId(hospitalId,pharmaceuticalCompanyId);
        }
        return BaseResponse.success(drugStoreEntityList);
    }
}
