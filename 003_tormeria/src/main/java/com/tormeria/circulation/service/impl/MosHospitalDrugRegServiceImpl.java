/*
 * Links hospital drugs, which come from a remote hospital drug client, to a pharmaceutical
 * company's drugs through rows in MosHospitalDrugRegMapper. Auto-linking gathers the company
 * drug's barcodes, asks the remote client for hospital drugs with those barcodes and hands them to
 * MosDrugItemService.syncHospitalDrug. Manual linking is split into a barcode-overlap check and a
 * write that updates an existing link or inserts a new one. Paged listing adds readable names for
 * each enum code. Remote and sync responses count as successful only when their code is "1".
 */
package com.tormeria.circulation.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.common.enums.DrugTypeNewEnum;
import com.tormeria.circulation.common.enums.InsuranceTypeEnum;
import com.tormeria.circulation.common.enums.ManageTypeEnum;
import com.tormeria.circulation.common.enums.SpecialNewTypeEnum;
import com.tormeria.circulation.common.enums.SpecialPolicyTypeEnum;
import com.tormeria.circulation.feign.HospitalDrugItemClient;
import com.tormeria.circulation.mapper.MosDrugItemMapper;
import com.tormeria.circulation.mapper.MosHospitalDrugRegMapper;
import com.tormeria.circulation.pojo.entity.MosDrugItemBarCodeEntity;
import com.tormeria.circulation.pojo.entity.MosHospitalDrugReg;
import com.tormeria.circulation.pojo.vo.item.AddDrugItemV2VO;
import com.tormeria.circulation.pojo.vo.item.DrugIteamReqVO;
import com.tormeria.circulation.pojo.vo.item.DrugItemResDto;
import com.tormeria.circulation.pojo.vo.item.DrugItemResVO;
import com.tormeria.circulation.pojo.vo.item.HospitalDrugRefReqVO;
import com.tormeria.circulation.pojo.vo.item.HospitalDrugRefResVO;
import com.tormeria.medicalcloud.pojo.dto.SyncHospitalDrugVO;
import com.tormeria.circulation.service.MosDrugItemBarCodeService;
import com.tormeria.circulation.service.MosDrugItemService;
import com.tormeria.circulation.service.MosHospitalDrugRegService;
import com.tormeria.circulation.utils.StringUtil;
import com.tormeria.circulation.utils.StringUtils;
import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Service;

/**
 * 
 *  医院药品关联服务
 */
@Service
public class MosHospitalDrugRegServiceImpl implements MosHospitalDrugRegService {

    private static final Logger log = LogManager.getLogger(MosHospitalDrugRegServiceImpl.class);

    @Resource
    private MosHospitalDrugRegMapper mosHospitalDrugRegMapper;
    /**
     * Remote source of hospital drug data; its responses carry a code that this class compares
     * with "1".
     */
    @Resource
    private HospitalDrugItemClient hospitalDrugItemClient;
    @Resource
    private MosDrugItemMapper mosDrugItemMapper;
    @Resource
    private MosDrugItemService mosDrugItemService;

    /**
     * Supplies the company drug barcodes that auto-linking matches against hospital drugs.
     */
    @Resource
    private MosDrugItemBarCodeService mosDrugItemBarCodeService;

    @Override
    public void batchInsert(List<MosHospitalDrugReg> insertList) {
        // The list goes to the mapper as is, with no empty check like the one in the barcode
        // service.
        mosHospitalDrugRegMapper.batchInsert(insertList);
    }

    @Override
    public List<MosHospitalDrugReg> getByHospitalDrugsAndPharmaceutical(Set<String> hospitalDrugIdSet, String pharmaceuticalCompanyId) {
        return mosHospitalDrugRegMapper.getByHospitalDrugsAndPharmaceutical(hospitalDrugIdSet, pharmaceuticalCompanyId);
    }

    @Override
    public BaseResponse<PageResult<HospitalDrugRefResVO>> pageList(PageRequest<HospitalDrugRefReqVO> pageRequest) {
        // PageHelper pages the next mapper query on this thread; getQuery below is not a query, so
        // the paging still applies to pageList.
        PageHelper.startPage(pageRequest.getPageNum(), pageRequest.getPageSize());
        HospitalDrugRefReqVO hospitalDrugRefReqVO = pageRequest.getQuery();
        Page<HospitalDrugRefResVO> page = mosHospitalDrugRegMapper.pageList(hospitalDrugRefReqVO);
        List<HospitalDrugRefResVO> result = page.getResult();
        result.forEach(bean->{
            // The hospital name is copied from the request filter onto every row rather than read
            // from the query result.
            bean.setHospitalName(hospitalDrugRefReqVO.getHospitalName());
            // Each enum name is looked up only when its code is present, so null codes leave the
            // matching name field unset.
            if (bean.getDrugType()!=null){
                bean.setDrugTypeName(DrugTypeNewEnum.getValue(bean.getDrugType()));
            }
            if (bean.getSpecialPolicyType()!=null){
                bean.setSpecialPolicyTypeName(SpecialPolicyTypeEnum.getValue(bean.getSpecialPolicyType()));
            }
            if (bean.getManageType()!=null){
                bean.setManageTypeName(ManageTypeEnum.getValue(bean.getManageType()));
            }
            if (bean.getInsuranceType()!=null){
                bean.setInsuranceTypeName(InsuranceTypeEnum.getValue(bean.getInsuranceType()));
            }
            if (bean.getSpecialNewType()!=null){
                bean.setSpecialNewTypeName(SpecialNewTypeEnum.getValue(bean.getSpecialNewType()));
            }
        });
        PageResult<HospitalDrugRefResVO> pageResult = new PageResult<>();
        pageResult.setTotal(Long.valueOf(page.getTotal()).intValue());
        pageResult.setContent(result);
        return BaseResponse.success(pageResult);
    }

    @Override
    public BaseResponse<String> ZDRelevancy(String appCode, String pharmaceuticalCompanyId, String hospitalId, String drugItemId) {
        // Barcodes for the company drug; blank barcodes are dropped by the filter below and
        // duplicates collapse in the set.
        List<MosDrugItemBarCodeEntity> entity=  mosDrugItemBarCodeService.getByDrugIdAndPharmaceutical(drugItemId,pharmaceuticalCompanyId);
        Set<String> barCodeSet = entity.stream().map(MosDrugItemBarCodeEntity::getBarCode).filter(StringUtil::isNotEmpty).collect(Collectors.toSet());
        // With no usable barcode there is nothing to match, so the remote client is not called.
        if(CollectionUtils.isEmpty(barCodeSet)){
            return BaseResponse.error("关联失败，没有查到符合条件的药品");
        }
        BaseResponse<List<Object>> drugItemEntityBaseResponse = hospitalDrugItemClient.queryByBarCodes(appCode, hospitalId, barCodeSet);
        // Any code other than "1" passes the remote error message back to the caller.
        if (!"1".equals(drugItemEntityBaseResponse.getCode())) {
            return BaseResponse.error(drugItemEntityBaseResponse.getMsg());
        }
        List<DrugItemResDto> hospitalDrugList = new ArrayList();
        drugItemEntityBaseResponse.getData().forEach(bean->{
            // Each element comes back untyped, so it is converted by serializing to JSON and
            // parsing as DrugItemResDto.
            DrugItemResDto resDto = JSONObject.parseObject(JSONObject.toJSONString(bean),DrugItemResDto.class);
            hospitalDrugList.add(resDto);
        });
        HospitalDrugRefReqVO hospitalDrugRefReqVO = new HospitalDrugRefReqVO();
        hospitalDrugRefReqVO.setHospitalId(hospitalId);
        hospitalDrugRefReqVO.setPharmaceuticalCompanyId(pharmaceuticalCompanyId);
        hospitalDrugRefReqVO.setRefStatus(2);
        // Only the total is read from this query, so page 1 of size 10 just limits the rows
        // fetched; the total counts every link row for this hospital and company with refStatus 2,
        // read before the sync changes anything.
        PageHelper.startPage(1, 10);
        Page<HospitalDrugRefResVO> page = mosHospitalDrugRegMapper.pageList(hospitalDrugRefReqVO);
        long total = page.getTotal();
        SyncHospitalDrugVO syncHospitalDrugVO = new SyncHospitalDrugVO();
        syncHospitalDrugVO.setAppCode(appCode);
        syncHospitalDrugVO.setHospitalId(hospitalId);
        syncHospitalDrugVO.setPharmaceuticalCompanyId(pharmaceuticalCompanyId);
        // The sync request carries every matched hospital drug with status 1.
        syncHospitalDrugVO.setStatus(1);
        syncHospitalDrugVO.setDrugItemEntityList(new ArrayList<>(hospitalDrugList));
        BaseResponse<Integer> integerBaseResponse = mosDrugItemService.syncHospitalDrug(syncHospitalDrugVO);
        if (integerBaseResponse.getCode().equals("1")){
            Integer count = integerBaseResponse.getData();
            // Only when no drug item id was given is the synced count compared with the earlier
            // total; with an id the method falls through to plain success.
            if (StringUtils.isEmpty(drugItemId)){
                // For example, total 5 and count 3 returns success with data "2"; count 5 returns
                // success with no data.
                if (count<total){
                    return BaseResponse.success("2");
                }
                return BaseResponse.success();
            }
        }else {
            return BaseResponse.error(integerBaseResponse.getMsg());
        }
        return BaseResponse.success();
    }


    /**
     * 手动关联
     * @param pharmaceuticalCompanyId
     * @param hospitalId
     * @param hospitalDrugItemId
     * @param drugItemId
     */
    @Override
    public BaseResponse<String> SDRelevancy(String pharmaceuticalCompanyId, String hospitalId, String hospitalDrugItemId, String drugItemId) {
        // Link order: first, an existing row for this hospital drug under this company gets its
        // pharmaceutical drug repointed. Next, an existing row for the pharmaceutical drug in this
        // hospital gets its hospital drug repointed. Otherwise a new row is inserted.
        Set<String> hospitalDrugIdSet= new HashSet<>();
        hospitalDrugIdSet.add(hospitalDrugItemId);
        List<MosHospitalDrugReg> mosHospitalDrugRegList = mosHospitalDrugRegMapper.getByHospitalDrugsAndPharmaceutical(hospitalDrugIdSet,pharmaceuticalCompanyId);
        if(CollectionUtils.isNotEmpty(mosHospitalDrugRegList)){
            // When several rows match, only the first is repointed.
            MosHospitalDrugReg mosHospitalDrugReg = mosHospitalDrugRegList.get(0);
            mosHospitalDrugReg.setPharmaceuticalDrugId(drugItemId);
            mosHospitalDrugRegMapper.update(mosHospitalDrugReg);

        }else{
            // 根据药商药品id获取信息
            MosHospitalDrugReg mosHospitalDrugReg1 = mosHospitalDrugRegMapper.getByDrugId(drugItemId);
            //当存在时修改
            if(mosHospitalDrugReg1 != null && Objects.equals(hospitalId, mosHospitalDrugReg1.getHospitalId())){
                // Reached only when the pharmaceutical drug already has a link in the same
                // hospital; a link in another hospital leads to the insert below.
                mosHospitalDrugReg1.setHospitalDrugId(hospitalDrugItemId);
                mosHospitalDrugRegMapper.update(mosHospitalDrugReg1);
            }else{
                // 否则新增
                MosHospitalDrugReg reg = new MosHospitalDrugReg();
                // The new row stores both sides of the link plus the hospital and company ids.
                reg.setHospitalId(hospitalId);
                reg.setHospitalDrugId(hospitalDrugItemId);
                reg.setPharmaceuticalId(pharmaceuticalCompanyId);
                reg.setPharmaceuticalDrugId(drugItemId);
                mosHospitalDrugRegMapper.insert(reg);
            }
        }
        return BaseResponse.success();
    }

    @Override
    public BaseResponse<String> SDRelevancyCheck(String analysis, String drugId) {
                 // The analysis argument is the hospital drug id sent to the remote client.
                 BaseResponse<Object> drugItemById = hospitalDrugItemClient.findDrugItemById(analysis);
                 if (!"1".equals(drugItemById.getCode())){
                     return BaseResponse.error(drugItemById.getMsg());
                 }
                 if (drugItemById.getData() == null){
                     return BaseResponse.error("选择的医院药品不存在");
                 }
                 // The untyped data is converted through JSON into AddDrugItemV2VO to read its
                 // barcode list.
                 AddDrugItemV2VO data = JSONObject.parseObject(JSONObject.toJSONString(drugItemById.getData()),AddDrugItemV2VO.class);
                 // 获取商药品条形码
                 DrugIteamReqVO drugIteamReqVO = new DrugIteamReqVO();
                 drugIteamReqVO.setDrugItemId(drugId);
                 // The company drug's barcodes are read from this detail as a single
                 // comma-separated string.
                 DrugItemResVO detail = mosDrugItemMapper.selectByDrugId(drugIteamReqVO);
                 if (detail == null){
                     return BaseResponse.error("选择的药商药品不存在");
                 }
                 List<String> hospitalDrugBarCodeList = data.getDrugBarCodeList();
                 // Splitting on commas turns that string into a set for membership tests.
                 Set<String> drugBarCodeSet = Arrays.stream(detail.getDrugBarCode().split(",")).collect(Collectors.toSet());
                 // Either side lacking barcodes is reported the same way as having no shared
                 // barcode.
                 if (!CollectionUtils.isEmpty(hospitalDrugBarCodeList)&&!CollectionUtils.isEmpty(drugBarCodeSet)) {
                             Boolean flag = false;
                             for (String barCode : hospitalDrugBarCodeList) {
                                 if (drugBarCodeSet.contains(barCode)) {
                                     flag = true;
                                    }
                            }
                             // For example, hospital barcodes [A, B] against company barcodes
                             // "B,C" share B, so this is skipped and plain success is returned.
                             if (!flag){
                                 return BaseResponse.success("1");
                            }
                     }else{
                                // Success with data "1" flags a pair whose barcodes cannot be
                                // matched; it is not an error response.
                                return BaseResponse.success("1");
                        }
                 // Plain success with no data means at least one barcode matched.
                 return BaseResponse.success();
    }

    @Override
    public BaseResponse<List<MosHospitalDrugReg>> getHospitalDrugReg(String hospitalId, Set<String> drugItemSet) {
        // A null or empty id set returns success without a list and without querying.
        if (CollectionUtils.isEmpty(drugItemSet)){
            return BaseResponse.success();
        }
        List<MosHospitalDrugReg> list = mosHospitalDrugRegMapper.getHospitalDrugReg(hospitalId, drugItemSet);
        return BaseResponse.success(list);
    }

    @Override
    public void deleteByDrugIds(List<String> drugIds) {
        // The id list reaches the mapper without an empty check.
        mosHospitalDrugRegMapper.deleteByDrugIds(drugIds);
    }

    @Override
    public BaseResponse<String> getHospitalIdByDrugCode(String pharmaceuticalCompanyId, String drugCode) {
        MosHospitalDrugReg reg=  mosHospitalDrugRegMapper.getHospitalIdByDrugCode(pharmaceuticalCompanyId,drugCode);
        // The value returned is the matched link's hospital drug id; no matching link is an error.
        if (reg == null) {
            return BaseResponse.error("未查询到关联的医院药品");
        }
        return BaseResponse.success(reg.getHospitalDrugId());

    }
}
