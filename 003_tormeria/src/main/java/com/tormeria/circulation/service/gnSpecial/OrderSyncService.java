/*
 * Records drug orders paid or refunded on an external channel and pushes a prescription's closing
 * status to an external platform. insertOrderInfo writes a paid order row, then updates the drug
 * main record for pickup or courier delivery (the courier path adds a logistics order and its link
 * row), then writes a PAID bill. refundNotify later finds that bill by out trade number and PAID
 * status and marks the bill, order and main record refunded. gnSendPresStatus loads the order that
 * insertOrderInfo tagged with source 3 and gets a token via getToken. It builds an item list, gets
 * a signature via getSign over a map of the request, then posts the signed request. getToken and
 * getSign both call the gnRscHost service and unwrap a BaseResponse<String> whose data is the
 * token or signature.
 */
package com.tormeria.circulation.service.gnSpecial;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.tormeria.circulation.common.enums.DrugMainStatusEnum;
import com.tormeria.circulation.common.enums.OrderStatusEnum;
import com.tormeria.circulation.common.enums.OrderTypeEnum;
import com.tormeria.circulation.common.enums.PayBillOrderStatusEnum;
import com.tormeria.circulation.common.enums.PayStatusEnum;
import com.tormeria.circulation.config.NodeConfig;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.mapper.MosDrugDetailMapper;
import com.tormeria.circulation.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.circulation.mapper.MosDrugLogisticsOrderRegMapper;
import com.tormeria.circulation.mapper.MosDrugMainMapper;
import com.tormeria.circulation.mapper.MosDrugOrderMapper;
import com.tormeria.circulation.mapper.MosDrugStoreMapper;
import com.tormeria.circulation.mapper.ServicePayBillMapper;
import com.tormeria.circulation.pojo.entity.DrugDetailEntity;
import com.tormeria.circulation.pojo.entity.DrugLogisticsOrderEntity;
import com.tormeria.circulation.pojo.entity.DrugLogisticsOrderRegEntity;
import com.tormeria.circulation.pojo.entity.DrugMainEntity;
import com.tormeria.circulation.pojo.entity.DrugOrderEntity;
import com.tormeria.circulation.pojo.entity.DrugStoreEntity;
import com.tormeria.circulation.pojo.entity.ServicePayBillEntity;
import com.tormeria.circulation.utils.BeanMapperUtil;
import com.tormeria.circulation.utils.DateUtils;
import com.tormeria.circulation.utils.HttpUtils;
import com.tormeria.circulation.utils.SnowflakeIdWorker;
import com.tormeria.circulation.utils.StringUtil;
import com.tormeria.circulation.utils.database.JdbcTemplateDao;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.vo.pay.GnSyncOrderReqVo;
import com.tormeria.medicalcloud.pojo.vo.pay.GnSyncOrderStatusReqVo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class OrderSyncService {

    private static final Logger log = LoggerFactory.getLogger(OrderSyncService.class);

    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private ServicePayBillMapper servicePayBillMapper;

    @Autowired
    private MosDrugStoreMapper mosDrugstoreMapper;


    @Autowired
    private MosDrugLogisticsOrderMapper drugLogisticsOrderMapper;

    @Autowired
    private MosDrugLogisticsOrderRegMapper drugLogisticsOrderRegMapper;

    @Autowired
    private NodeConfig nodeConfig;

    @Autowired
    private JdbcTemplateDao jdbcTemplateDao;
    @Autowired
    private MosDrugDetailMapper mosDrugDetailMapper;
    /**
     * Base URL for the token and signature endpoints, taken from the gn.rscHost property when it
     * is set.
     */
    @Value("${gn.rscHost:http://192.168.0.114:8014}")
    private String gnRscHost;
    /**
     * Base URL for the recipe_close endpoint used by gnSendPresStatus, taken from
     * gn.recipeCloseHost when it is set.
     */
    @Value("${gn.recipeCloseHost:https://test.rsc-platform.example}")
    private String gnRecipeCloseHost;

    /**
     * 插入订单信息
     * @param gnSyncOrderReqVo
     * @param drugMainEntity
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse insertOrderInfo(GnSyncOrderReqVo gnSyncOrderReqVo, DrugMainEntity drugMainEntity){
        //插入自己的订单信息
        DrugOrderEntity drugOrderEntity = new DrugOrderEntity();
        // Each order gets a fresh snowflake id as its primary key, kept as a string.
        drugOrderEntity.setxId(String.valueOf(SnowflakeIdWorker.nextId()));
        drugOrderEntity.setOrganCode("GNYFY");
        drugOrderEntity.setMainId(gnSyncOrderReqVo.getMainId());
        drugOrderEntity.setStatus(OrderStatusEnum.PAID.getValue());
        // The external pay time arrives as text and is parsed by DateUtils; the same parse feeds
        // the bill's tradeTime below.
        drugOrderEntity.setPayTime(DateUtils.parseDate(gnSyncOrderReqVo.getPayTime()));
        drugOrderEntity.setPayMethod(gnSyncOrderReqVo.getPayMethod());
        // Both orderSeq and dealSeq hold the external orderId: the bill's outTradeNo is copied
        // from orderSeq, and gnSendPresStatus passes dealSeq to look up the logistics order.
        drugOrderEntity.setOrderSeq(gnSyncOrderReqVo.getOrderId());
        drugOrderEntity.setDealSeq(gnSyncOrderReqVo.getOrderId());
        drugOrderEntity.setBankTradeNo(gnSyncOrderReqVo.getTradeNo());
        drugOrderEntity.setPayAmount(gnSyncOrderReqVo.getPayFee());
        drugOrderEntity.setMchId("");
        // The whole paid fee is booked as the patient's own share.
        drugOrderEntity.setSelfAmount(drugOrderEntity.getPayAmount());
        drugOrderEntity.setOrderType(gnSyncOrderReqVo.getOrderType());
        // Source 3 marks orders created here; gnSendPresStatus selects the order with order_source
        // = '3', so it finds only rows this method wrote.
        drugOrderEntity.setOrderSource(3);
        drugOrderEntity.setxCreateTime(new Date());
        drugOrderEntity.setxRemark("赣州外部支付");
        // 新增到订单表中
        mosDrugOrderMapper.insert(drugOrderEntity);
        // The pickup branch runs only for DRUG_ORDER; every other incoming order type takes the
        // courier branch, and the main record's orderType is then set to COURIER_ORDER whatever
        // value was sent.
        if(OrderTypeEnum.DRUG_ORDER.getValue() == gnSyncOrderReqVo.getOrderType()){
            //自提
            if(StringUtil.isBlank(gnSyncOrderReqVo.getFetchMedicalCode())){
                // The order row is already inserted at this point, but rollbackFor =
                // Exception.class lets this BusinessException roll that insert back.
                throw new BusinessException("取药码不可为空");
            }
            drugMainEntity.setOrderType(OrderTypeEnum.DRUG_ORDER.getValue());
            // A pickup order waits for collection at the chosen store with the supplied fetch
            // code; no logistics rows are created.
            drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_TAKE.getValue());
            drugMainEntity.setStoreId(gnSyncOrderReqVo.getStoreId());
            drugMainEntity.setFetchMedicalCode(gnSyncOrderReqVo.getFetchMedicalCode());
            mosDrugMainMapper.updateByPrimaryKeySelective(drugMainEntity);
        }else{
            drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOYING.getValue());
            drugMainEntity.setOrderType(OrderTypeEnum.COURIER_ORDER.getValue());
            mosDrugMainMapper.updateByPrimaryKeySelective(drugMainEntity);
            DrugLogisticsOrderEntity logisticsOrderEntity = new DrugLogisticsOrderEntity();
            logisticsOrderEntity.setId(SnowflakeIdWorker.nextId());
            logisticsOrderEntity.setCreateTime(new Date());
            logisticsOrderEntity.setUpdateTime(new Date());
            logisticsOrderEntity.setDeliveryStoreId(gnSyncOrderReqVo.getStoreId());
            logisticsOrderEntity.setRemark("患者："+drugMainEntity.getPatientName());
            // The store is looked up after the main record update, so a missing store throws and
            // rolls back the order insert and the main record change.
            DrugStoreEntity storeEntity = mosDrugstoreMapper.queryById(gnSyncOrderReqVo.getStoreId());
            if(Objects.isNull(storeEntity)){
                throw new BusinessException("没有该药房");
            }
            logisticsOrderEntity.setSrcName(storeEntity.getStoreName());
            logisticsOrderEntity.setSrcPhone(storeEntity.getStoreTelephone());
            logisticsOrderEntity.setSrcProvince(storeEntity.getProvince());
            logisticsOrderEntity.setSrcCity(storeEntity.getCity());
            logisticsOrderEntity.setSrcDistrict(storeEntity.getDistrict());
            logisticsOrderEntity.setSrcDetailAddress(storeEntity.getDetailAddress());
            // Both the source detail address and the source address take the store's detail
            // address; the destination fields below do the same with the request's detail address.
            logisticsOrderEntity.setSrcAddress(storeEntity.getDetailAddress());
            logisticsOrderEntity.setDestName(gnSyncOrderReqVo.getDescName());
            logisticsOrderEntity.setDestPhone(gnSyncOrderReqVo.getDescPhone());
            logisticsOrderEntity.setDestProvince(gnSyncOrderReqVo.getDescProvince());
            logisticsOrderEntity.setDestCity(gnSyncOrderReqVo.getDescCity());
            logisticsOrderEntity.setDestDistrict(gnSyncOrderReqVo.getDescDistrict());
            logisticsOrderEntity.setDestDetailAddress(gnSyncOrderReqVo.getDescDetailAddress());
            logisticsOrderEntity.setDestAddress(gnSyncOrderReqVo.getDescDetailAddress());
            logisticsOrderEntity.setHospitalId(drugMainEntity.getOrganId());
            logisticsOrderEntity.setHospitalName("示例医院");
            logisticsOrderEntity.setAppCode("GNYFY");
            // The logistics order starts in TOPAY status.
            logisticsOrderEntity.setOrderStatus(OrderStatusEnum.TOPAY.getValue());
            logisticsOrderEntity.setDepositumInfo("药品");
            logisticsOrderEntity.setProductCode("OTHER");
            // 新增物流订单
            drugLogisticsOrderMapper.insertSelective(logisticsOrderEntity);
            //把信息插入到mos_drug_logistics_order_reg
            DrugLogisticsOrderRegEntity logisticsOrderRegEntity = new DrugLogisticsOrderRegEntity();
            // The link row ties the drug main id to the logistics order's snowflake id, stored as
            // a string.
            logisticsOrderRegEntity.setMainId(drugMainEntity.getxId());
            logisticsOrderRegEntity.setLogisticsOrderId(String.valueOf(logisticsOrderEntity.getId()));
            // Both timestamps come from DateUtils.getThisDateTime rather than a raw Date.
            logisticsOrderRegEntity.setCreateTime(DateUtils.getThisDateTime(new Date()));
            logisticsOrderRegEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));
            drugLogisticsOrderRegMapper.insert(logisticsOrderRegEntity);
        }

        /*****
         * 插入到账单信息中
         * *******/
        ServicePayBillEntity servicePayBillEntity = new ServicePayBillEntity();
        // The bill's appCode comes from the main record's presOrgan, not from the order's organ
        // code.
        servicePayBillEntity.setAppCode(drugMainEntity.getPresOrgan());
        servicePayBillEntity.setApplyCode("");
        servicePayBillEntity.setDealAmount(gnSyncOrderReqVo.getPayFee());
        servicePayBillEntity.setDealTradeNo(gnSyncOrderReqVo.getOrderId());
        servicePayBillEntity.setGoodsInfo("互联网诊疗-药品费");
        servicePayBillEntity.setOrderAmount(gnSyncOrderReqVo.getPayFee());
        servicePayBillEntity.setOrganId(drugMainEntity.getOrganId());
        // outTradeNo is the order's orderSeq, which is the external orderId; refundNotify finds
        // the bill again through this value together with PAID status.
        servicePayBillEntity.setOutTradeNo(drugOrderEntity.getOrderSeq());
        servicePayBillEntity.setPayChannel("赣南外部支付渠道");
        servicePayBillEntity.setOrganName("示例医院");
        servicePayBillEntity.setTradeNo(gnSyncOrderReqVo.getTradeNo());
        servicePayBillEntity.setTradeTime(DateUtils.parseDate(gnSyncOrderReqVo.getPayTime()));
        servicePayBillEntity.setWorkServiceCode("yyy");
        servicePayBillEntity.setStatus(PayBillOrderStatusEnum.PAID.getValue());
        log.info("药品支付回调保存账单信息:{}", JSON.toJSONString(servicePayBillEntity));
        // The bill is written last, so a failure anywhere above rolls back before any bill exists.
        servicePayBillMapper.insertSelective(servicePayBillEntity);

        return BaseResponse.success();
    }
    /**
     * Returns an error response, not an exception, when either order is absent or the order found
     * by the external orderId is already REFUNDED, so a repeated refund callback changes nothing.
     * The order looked up by orderId serves only these checks; the updates go to the
     * drugOrderEntity passed in.
     */
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> refundNotify(GnSyncOrderReqVo gnSyncOrderReqVo, DrugMainEntity drugMainEntity, DrugOrderEntity drugOrderEntity) {
        log.info("赣南外部支付退款回调===>信息是:{}",JSONObject.toJSONString(gnSyncOrderReqVo));
        DrugOrderEntity orderEntity = mosDrugOrderMapper.queryByOrderSeq(gnSyncOrderReqVo.getOrderId());
        if(Objects.isNull(drugOrderEntity) || Objects.isNull(orderEntity)){
            return BaseResponse.error("没有订单信息");
        }
        if(OrderStatusEnum.REFUNDED.getValue() == orderEntity.getStatus()){
            return  BaseResponse.error("订单已经退款请勿重复退款");
        }
        // The PAID bill that insertOrderInfo wrote. Its outTradeNo matches because insertOrderInfo
        // stores the order's orderSeq, which is the external orderId, as the bill's outTradeNo.
        ServicePayBillEntity servicePayBillEntity = servicePayBillMapper.selectByOutTradeNoAndStatus(drugOrderEntity.getOrderSeq(), PayBillOrderStatusEnum.PAID.getValue());
        // The bill moves from PAID to REFUNDED with a successful trade status; the refund number
        // is the callback's tradeNo, outRefundNo its orderId, and the refund amount its payFee.
        servicePayBillEntity.setStatus(PayBillOrderStatusEnum.REFUNDED.getValue());
        servicePayBillEntity.setTradeStatus(PayStatusEnum.SUCCESS.getValue());
        servicePayBillEntity.setRefundNo(gnSyncOrderReqVo.getTradeNo());
        servicePayBillEntity.setRefundTime(new Date());
        servicePayBillEntity.setRefundAmount(gnSyncOrderReqVo.getPayFee());
        servicePayBillEntity.setOutRefundNo(gnSyncOrderReqVo.getOrderId());
        log.info("药品退款回调接口更新账单信息订单状态:{}", JSON.toJSONString(servicePayBillEntity));
        servicePayBillMapper.updateByPrimaryKeySelective(servicePayBillEntity);
        drugOrderEntity.setStatus(OrderStatusEnum.REFUNDED.getValue());
        drugOrderEntity.setRefundTime(new Date());
        mosDrugOrderMapper.updateByPrimaryKeySelective(drugOrderEntity);

        // The main record's refundStatus takes the OrderStatusEnum REFUNDED value, and its item
        // status becomes DEPLOY_BACK.
        drugMainEntity.setRefundStatus(OrderStatusEnum.REFUNDED.getValue());
        drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
        mosDrugMainMapper.updateByPrimaryKeySelective(drugMainEntity);
        return BaseResponse.success();
    }

    /**
     * Token and signature failures throw a BusinessException, but a failed final post is only
     * logged, so the caller cannot see whether the platform received the status.
     */
    public void gnSendPresStatus(String mainId){
        //查询订单信息
        DrugOrderEntity drugOrderEntity = jdbcTemplateDao.get("select * from mos_drug_order where main_id = ? and order_source = '3'", new Object[]{mainId}, DrugOrderEntity.class);
        //组装请求参数
        GnSyncOrderStatusReqVo gnSyncOrderStatusReqVo = new GnSyncOrderStatusReqVo();
        BaseResponse<String> token = getToken();
        if(!token.isSuccess()){
            throw new BusinessException("获取token异常"+token.getMsg());
        }
        gnSyncOrderStatusReqVo.setAccess_Token(token.getData());
        gnSyncOrderStatusReqVo.setRecipe_ID(mainId);
        // Close type is always 1 here.
        gnSyncOrderStatusReqVo.setClose_Type(1);
        // Only order type 2 carries logistics type "2" and a waybill number, taken from the
        // logistics order's mainNo found by the order's dealSeq.
        if(2 == drugOrderEntity.getOrderType()){
            gnSyncOrderStatusReqVo.setLg_Typeid("2");
            //查询配送信息
            DrugLogisticsOrderEntity logisticsOrderEntity = drugLogisticsOrderMapper.queryDrugLogisticsOrderByDealSeq(drugOrderEntity.getDealSeq());
            gnSyncOrderStatusReqVo.setLg_Bill_No(logisticsOrderEntity.getMainNo());
        }
        List<DrugDetailEntity> drugDetails = mosDrugDetailMapper.queryByMainId(mainId);
        List<GnSyncOrderStatusReqVo.Art> artList = new ArrayList<>();
        // Item line numbers start at 1 and rise by one per detail row, in the order queryByMainId
        // returns them.
        int sum = 1;
        for (DrugDetailEntity i:drugDetails){
            GnSyncOrderStatusReqVo vo = new GnSyncOrderStatusReqVo();
            // Art is a non-static inner class, so it needs an enclosing instance; a throwaway
            // outer request object supplies one.
            GnSyncOrderStatusReqVo.Art art = vo.new Art();
            art.setLine_No(sum);
            art.setArt_ID(i.getDrugCommonCode());
            art.setBatch_No("");
            art.setPack_Unit(i.getMeasureUnit());
            // The BigDecimal quantity is reduced to its plain integer text before parsing, e.g.
            // 3.00 becomes "3" and then 3; a fractional quantity such as 2.5 stays "2.5" and
            // Integer.valueOf throws NumberFormatException.
            art.setTotal_Packs(Integer.valueOf(i.getMinBillPackingNum().stripTrailingZeros().toPlainString()));
            art.setPack_Price(i.getUnitPrice());
            art.setCell_Unit(i.getWholePackingUnit());
            art.setCell_Price(i.getUnitPrice());
            art.setTotal_Cells(Integer.valueOf(i.getMinBillPackingNum().stripTrailingZeros().toPlainString()));
            art.setAmount(i.getTotalPrice());
            art.setNotes("");
            sum++;
            artList.add(art);
        }
        //设置药品明细
        gnSyncOrderStatusReqVo.setArt_List(artList);
        //待签名的参数
        Map<String,Object> map = BeanMapperUtil.objectToMap(gnSyncOrderStatusReqVo);
        // Before signing, the Art_List entry is replaced with its JSON text, so the signature
        // covers the list in string form while the posted request still carries it as an array.
        map.put("Art_List",JSON.toJSONString(map.get("Art_List")));
        //生成签名
        BaseResponse<String> sign = getSign(JSON.toJSONString(map));
        if(!sign.isSuccess()){
            throw new BusinessException("获取sign异常"+sign.getMsg());
        }
        gnSyncOrderStatusReqVo.setSign(sign.getData());
        //用于推送配药状态的接口
        String url  = gnRecipeCloseHost + "/ganzhou/medRsc/rsc/api/recipe_close";
        log.info("赣南外部支付推送处方url------>"+url);
        log.info("赣南外部支付推送处方请求参数------>"+JSON.toJSONString(gnSyncOrderStatusReqVo));
        try {
            // The signed request object is serialized again and posted as UTF-8 JSON; the response
            // body is only logged.
            String s = HttpUtils.doPost(url, JSON.toJSONString(gnSyncOrderStatusReqVo), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("赣南外部支付推送处方消息返回数据--->"+s);
        }catch (Exception e){
            log.info("赣南外部支付推送处方异常"+e);
        }
    }

    /**
     * Fetches the access token with a GET. A blank body, a non-success upstream response, or an
     * IOException each become an error response. Other runtime failures, such as a body that does
     * not parse, propagate to the caller. On success the parsed response is returned as is, with
     * the token in its data.
     */
    public BaseResponse<String> getToken(){
        String url =  gnRscHost + "/api/thirdApi/rsc/getRscAccessToken";
        try {
            String data = HttpUtils.get(url);
            log.info("赣南获取外部支付平台token请求url--->"+url);
            log.info("医药云返回数据--->"+JSON.toJSONString(data));
            if (StringUtil.isBlank(data)) {
                return BaseResponse.error("获取token返回为空");
            }
            //转化对象
            BaseResponse<String> response = JSON.parseObject(data,
                    new TypeReference<BaseResponse<String>>() {
                    });
            if(!response.isSuccess()){
                log.info("获取token失败："+response.getMsg());
                return  BaseResponse.error(response.getMsg());
            }
            return response;
        } catch (IOException ioException) {
            log.info("请求错误");
            ioException.printStackTrace();
            return BaseResponse.error("erro");
        }
    }

    /**
     * Posts the given JSON to the signature endpoint and applies the same rules as getToken:
     * blank, non-success and IOException become error responses, and on success the signature is
     * in the returned data.
     */
    public BaseResponse<String> getSign(String jsonParm){
        String url =  gnRscHost + "/api/thirdApi/rsc/getRscSign";
        try {
            String data = HttpUtils.doPost(url, jsonParm, Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("赣南获取外部支付平台sign请求url--->"+url);
            log.info("赣南获取外部支付平台sign请求参数--->"+jsonParm);
            log.info("医药云返回数据--->"+JSON.toJSONString(data));
            if (StringUtil.isBlank(data)) {
                return BaseResponse.error("获取sign返回为空");
            }
            //转化对象
            BaseResponse<String> response = JSON.parseObject(data,
                    new TypeReference<BaseResponse<String>>() {
                    });
            if(!response.isSuccess()){
                log.info("获取sign失败："+response.getMsg());
                return  BaseResponse.error(response.getMsg());
            }
            return response;
        } catch (IOException ioException) {
            log.info("请求错误");
            ioException.printStackTrace();
            return BaseResponse.error("erro");
        }
    }

    /**
     * Runs standalone, outside Spring, so no injected field is available; it only serializes a
     * request with sample values and logs the JSON.
     */
    public static void main(String[] args) {
        GnSyncOrderStatusReqVo gnSyncOrderStatusReqVo = new GnSyncOrderStatusReqVo();
        gnSyncOrderStatusReqVo.setAccess_Token("567u8iop");
        gnSyncOrderStatusReqVo.setRecipe_ID("");
        gnSyncOrderStatusReqVo.setClose_Type(0);
        gnSyncOrderStatusReqVo.setLg_Typeid("");
        gnSyncOrderStatusReqVo.setLg_Bill_No("");
        gnSyncOrderStatusReqVo.setSign("");
        gnSyncOrderStatusReqVo.setArt_List(new ArrayList<>());
        log.info(JSON.toJSONString(gnSyncOrderStatusReqVo));
    }
}
