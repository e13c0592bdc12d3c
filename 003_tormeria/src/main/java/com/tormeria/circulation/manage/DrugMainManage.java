/*
 * Calls other services over HTTP to fetch online-clinic data and pushes prescription updates back
 * to the prescribing organ. The three getters build a URL from the node address plus an app code
 * and send JSON. They unwrap the reply's "data" part only when "code" matches the success value,
 * and return null otherwise. The three send methods load the prescription main record by id and
 * return early unless its prescribing organ is in the static organ list. They then build a payload
 * from database rows (status, order, store, logistics) and post it to that organ's path, only
 * logging the outcome.
 */
package com.tormeria.circulation.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.common.enums.DrugMainStatusEnum;
import com.tormeria.circulation.common.enums.OrderStatusEnum;
import com.tormeria.circulation.common.enums.ReturnCodeEnum;
import com.tormeria.circulation.config.NodeConfig;
import com.tormeria.circulation.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.circulation.mapper.MosDrugLogisticsOrderRegMapper;
import com.tormeria.circulation.mapper.MosDrugMainMapper;
import com.tormeria.circulation.mapper.MosDrugOrderMapper;
import com.tormeria.circulation.mapper.MosDrugStoreMapper;
import com.tormeria.circulation.pojo.entity.DrugLogisticsOrderEntity;
import com.tormeria.circulation.pojo.entity.DrugLogisticsOrderRegEntity;
import com.tormeria.circulation.pojo.entity.DrugMainEntity;
import com.tormeria.circulation.pojo.entity.DrugOrderEntity;
import com.tormeria.circulation.pojo.entity.DrugStoreEntity;
import com.tormeria.circulation.utils.DateUtils;
import com.tormeria.circulation.utils.HttpUtils;
import com.tormeria.medicalcloud.pojo.dto.DrugOrderDTO;
import com.tormeria.medicalcloud.pojo.dto.netinquiry.OutLineListResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.SendPresOrderInfoDto;
import com.tormeria.medicalcloud.pojo.dto.pres.SendPresSatusReqDto;
import com.tormeria.medicalcloud.pojo.vo.FromOutlineVO;
import com.tormeria.onlineoutpatient.common.dto.MedicalOpinionDto;
import com.tormeria.onlineoutpatient.common.dto.PatAdvisoryDetailDTO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DrugMainManage {

    private static final Logger log = LoggerFactory.getLogger(DrugMainManage.class);

    /**
     * Supplies the base address for every URL here; the app or organ code is appended to it
     * directly, with no separator added in this class.
     */
    @Autowired
    private NodeConfig nodeConfig;

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;

    @Autowired
    private MosDrugStoreMapper mosDrugStoreMapper;

    @Autowired
    private MosDrugLogisticsOrderRegMapper mosDrugLogisticsOrderRegMapper;

    @Autowired
    private MosDrugLogisticsOrderMapper mosDrugLogisticsOrderMapper;

    //需要回推处方信息的开方机构编码
    private static  List<String> list = new ArrayList<>();

    static {
        // Each send method checks the prescription's organ code against this list and returns
        // without any HTTP call when the code is absent, so an organ receives pushes only once its
        // code is listed here.
        list.add("NCEFY");
        list.add("YCRMYY");
    }

    /**
     * 获取诊疗意见
     * @param admId
     * @param appCode
     * @return
     */
    public String getMedicalOpinion(String admId,String appCode){
        String url = new StringBuffer(nodeConfig.getAddress()).append(appCode).append("/netinquiry/doctor_admission/getDoctorMedicalOpinion").toString();
        MedicalOpinionDto medicalOpinionDto = new MedicalOpinionDto();
        medicalOpinionDto.setAdmId(admId);
        try {

            log.info("======>在线门诊获取诊疗意见----->url:{},参数是:{}",url,JSON.toJSONString(medicalOpinionDto));
            String result = HttpUtils.doPost(url, JSON.toJSONString(medicalOpinionDto), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("======>在线门诊获取诊疗意见结果:{}",result);
            if(StringUtils.isNotEmpty(result)){
                // Both conditions must hold: "code" equal to the success value and a non-null
                // "data" object. A success reply without data falls through to the null return.
                if(ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code"))&&
                        null!=JSONObject.parseObject(result).getJSONObject("data")){
                    medicalOpinionDto = JSONObject.parseObject(JSONObject.parseObject(result).getString("data"), MedicalOpinionDto.class);
                    // A null or empty opinion also ends in the null return, so callers cannot tell
                    // "no opinion" apart from an HTTP or parse failure.
                    if(StringUtils.isNotEmpty(medicalOpinionDto.getMedicalOpinion())){
                        return medicalOpinionDto.getMedicalOpinion();
                    }
                }
            }
        }catch (Exception e){
            // Any exception, including a parse failure on a non-JSON reply, is logged and
            // swallowed here.
            log.error(e.getMessage(),e);
        }
        return null;
    }

    /**
     * 获取复诊详情
     * @param orderId
     * @param admissionId
     * @return
     */
    public FromOutlineVO getOutLineInfo(String orderId,String admissionId,String appCode){
        String url = new StringBuffer(nodeConfig.getAddress()).append(appCode).append("/netinquiry/admission/querymedicalrecordslist").toString();
        PatAdvisoryDetailDTO patAdvisoryDetailDTO = new PatAdvisoryDetailDTO();
        patAdvisoryDetailDTO.setAdmissionId(admissionId);
        patAdvisoryDetailDTO.setOrderId(orderId);
        log.info("=======>请求在线复诊的url:{},参数:{}",url,JSON.toJSONString(patAdvisoryDetailDTO));
        FromOutlineVO fromOutlineVO = null;
        try {
            String result = HttpUtils.doPost(url, JSON.toJSONString(patAdvisoryDetailDTO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>请求在线复诊的结果是:{}",result);
            // Unlike getMedicalOpinion, there is no empty check on the reply, and only IOException
            // is caught below, so other runtime errors from parsing reach the caller instead of
            // producing null.
            if(ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code"))&&
                    null!=JSONObject.parseObject(result).getJSONObject("data")){
                fromOutlineVO = JSONObject.parseObject(JSONObject.parseObject(result).getString("data"), FromOutlineVO.class);
            }
        } catch (IOException e) {
            log.error("调用在线复诊异常");
        }
        return fromOutlineVO;

    }

    /**
     * 获取复诊列表
     * @param patientId
     * @param appCode
     * @return
     */
    public List<OutLineListResDTO> getOutLineList(String patientId,String appCode){
        String url = nodeConfig.getAddress()+appCode+"/netinquiry/manager/order/getOrderListBypatientId?patientId=";
        // This local list shadows the static organ-code list. It stays null, not empty, when the
        // call fails or the reply lacks a success code or a data array.
        List<OutLineListResDTO> list = null;
        try {
            log.info("======>在线门诊获取复诊列表url:{}",url+patientId);
            String result = HttpUtils.get(url + patientId);
            log.info("======>在线门诊获取复诊列表结果:{}",result);
            if(ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code"))&&
                    null!=JSONObject.parseObject(result).getJSONArray("data")){

                // The data array is serialized back to a string and parsed again to get typed
                // OutLineListResDTO items.
                list = JSONObject.parseArray(JSONObject.parseObject(result).getJSONArray("data").toJSONString(),OutLineListResDTO.class);
            }
        } catch (IOException e) {
            log.error(e.getMessage(),e);
        }

        return list;
    }


    /**
     * Pushes one prescription's new item status. The prescribing organ's code serves both as the
     * payload's appCode and as the path segment after the node address.
     */
    public void sendPresStatusByMainId(String mainId, Integer itemStatus){
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
        if(!list.contains(drugMainEntity.getPresOrgan())){
            return ;
        }
        SendPresSatusReqDto sendPresSatusReqDto = new SendPresSatusReqDto();
        sendPresSatusReqDto.setMainId(mainId);
        sendPresSatusReqDto.setItemStatus(itemStatus);
        sendPresSatusReqDto.setAppCode(drugMainEntity.getPresOrgan());
        // Only DEPLOY_BACK carries refund data: the order is loaded by main id, and the payload
        // gets the REFUNDED order status, the current time as refund time and the order's pay
        // amount as refund money. Other statuses send just mainId, itemStatus and appCode.
        if(DrugMainStatusEnum.DEPLOY_BACK.getValue().equals(itemStatus)){
            DrugOrderEntity orderEntity = mosDrugOrderMapper.queryByMainId(mainId);
            sendPresSatusReqDto.setOrderStatus(OrderStatusEnum.REFUNDED.getValue());
            sendPresSatusReqDto.setRefundTime(DateUtils.getDateTime());
            sendPresSatusReqDto.setRefundMoney(orderEntity.getPayAmount());
        }
        String url = nodeConfig.getAddress()+drugMainEntity.getPresOrgan()+"/medicalcloud/api/prescription/v1/saveMainStatus";
        String param = JSON.toJSONString(sendPresSatusReqDto);
        log.info("处方状态推送参数------>"+param);
        String relsut = null;
        // The reply is only logged, and exceptions are logged at info level without rethrow, so
        // the caller continues whether or not the push succeeded.
        try {
            relsut = HttpUtils.post(url,param);
            log.info("处方状态推送返回信息------>"+relsut);
        }catch (Exception e){
            log.info("处方状态推送异常------>"+e);
        }


    }

    /**
     * Pushes the prescription's current status to the prescribing organ, together with its store
     * and pharmaceutical company details (from one query keyed by the store id) and its order
     * data.
     */
    public void sendOrderInfoByMainId(String mainId){
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
        if(!list.contains(drugMainEntity.getPresOrgan())){
            return ;
        }
        SendPresOrderInfoDto sendPresSatusReqDto = new SendPresOrderInfoDto();
        DrugStoreEntity storeAndPharmInfo = mosDrugStoreMapper.getStoreAndPharmInfo(drugMainEntity.getStoreId());
        sendPresSatusReqDto.setMainId(drugMainEntity.getxId());
        sendPresSatusReqDto.setItemStatus(drugMainEntity.getItemStatus());
        sendPresSatusReqDto.setStoreId(storeAndPharmInfo.getxId());
        sendPresSatusReqDto.setStoreName(storeAndPharmInfo.getStoreName());
        sendPresSatusReqDto.setStoreAddress(storeAndPharmInfo.getStoreAddress());
        sendPresSatusReqDto.setStoreTelephone(storeAndPharmInfo.getStoreTelephone());
        sendPresSatusReqDto.setPharmaceuticalCompanyId(storeAndPharmInfo.getPharmaceuticalCompanyId());
        sendPresSatusReqDto.setPharmaceuticalCompanyName(storeAndPharmInfo.getPharmaceuticalCompanyName());
        if(DrugMainStatusEnum.OFFLINE_CONFIRM.getValue()!=drugMainEntity.getItemStatus()){
            DrugOrderDTO drugOrderDTO = mosDrugOrderMapper.queryOrderByMainId(mainId);
            // Spring's BeanUtils copies each readable property of the order DTO onto a same-named
            // writable property of the payload, null values included. Because this runs after the
            // store fields are set, any same-named property in the order DTO replaces the earlier
            // value.
            BeanUtils.copyProperties(drugOrderDTO,sendPresSatusReqDto);
        }
        String url = nodeConfig.getAddress()+drugMainEntity.getPresOrgan()+"/medicalcloud/api/prescription/v1/saveOrderInfo";
        String param = JSON.toJSONString(sendPresSatusReqDto);
        log.info("处方订单推送参数------>"+param);
        String relsut = null;
        try {
            relsut = HttpUtils.post(url,param);
            log.info("处方订单推送返回信息------>"+relsut);
        }catch (Exception e){
            log.info("处方订单推送异常------>"+e);
        }
    }


    /**
     * Pushes a prescription's logistics order: the registration row found by the main id gives the
     * logistics order id, and the loaded logistics entity itself is serialized as the payload.
     */
    public void sendEmsInfo(String mainId){
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
        if(!list.contains(drugMainEntity.getPresOrgan())){
            return ;
        }
        DrugLogisticsOrderRegEntity mosDrugLogisticsOrderRegEntity = mosDrugLogisticsOrderRegMapper.getByMainId1(drugMainEntity.getxId());
        DrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = mosDrugLogisticsOrderMapper.selectByPrimaryKey(mosDrugLogisticsOrderRegEntity.getLogisticsOrderId());
        // The main id is set on the loaded entity so the serialized payload ties the logistics
        // record to the prescription. Only the in-memory object changes; nothing is written back
        // here.
        mosDrugLogisticsOrderEntity.setMainId(drugMainEntity.getxId());
        String url = nodeConfig.getAddress()+drugMainEntity.getPresOrgan()+"/medicalcloud/api/prescription/v1/saveLogisticsInfo";
        String param = JSON.toJSONString(mosDrugLogisticsOrderEntity);
        log.info("物流信息推送参数------>"+param);
        String relsut = null;
        try {
            relsut = HttpUtils.post(url,param);
            log.info("物流信息推送返回信息------>"+relsut);
        }catch (Exception e){
            log.info("物流信息推送异常------>"+e);
        }
    }

}
