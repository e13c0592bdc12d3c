/*
 * Sells prescription-count top-ups to drug stores through an external aggregated payment service
 * and keeps each store's remaining count in Redis under the key "pres_top_up_count:" plus the
 * store id. createQrCode fills a payment request through pay and aggregationPay, posts it, and
 * saves a pending order whose orderSeq is the generated out-trade number. The payment callback
 * finds that order by the same number, marks it paid, and adds its purchased count to the Redis
 * key. updatePresCount takes one count away or gives one back per prescription operation, and it
 * uses a row in mos_store_pres_operation so that the same operation is not applied twice. The
 * query and export methods combine the Redis counts with prescription counts from mos_drug_main
 * and the per-company warning threshold in pres_top_up_service_config, and the caller's account
 * and auth type limit which stores or orders are returned.
 */
package com.tormeria.circulation.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.common.enums.AccountTypeEnum;
import com.tormeria.circulation.common.enums.AuthTypeEnum;
import com.tormeria.circulation.common.enums.OrderStatusEnum;
import com.tormeria.circulation.common.enums.PayMethodEnum;
import com.tormeria.circulation.common.enums.RoleTypeEnum;
import com.tormeria.circulation.common.presBuyVo.AggregationPayVo;
import com.tormeria.circulation.common.presBuyVo.ExclePresOrderVo;
import com.tormeria.circulation.common.presBuyVo.MosStorePresOpreationVo;
import com.tormeria.circulation.common.presBuyVo.PresContOperReq;
import com.tormeria.circulation.common.presBuyVo.PresCountVo;
import com.tormeria.circulation.common.presBuyVo.QrCodeReqVo;
import com.tormeria.circulation.common.presBuyVo.QrCodeResVO;
import com.tormeria.circulation.common.presBuyVo.QueryPresBuyInfoReq;
import com.tormeria.circulation.common.presBuyVo.SetServiceConfigReq;
import com.tormeria.circulation.common.presBuyVo.StorePresOrderVo;
import com.tormeria.circulation.config.NodeConfig;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.mapper.AccountInfoMapper;
import com.tormeria.circulation.mapper.MerchantConfigMapper;
import com.tormeria.circulation.mapper.MosDrugMainMapper;
import com.tormeria.circulation.mapper.MosDrugStoreMapper;
import com.tormeria.circulation.mapper.PresTopUpMapper;
import com.tormeria.circulation.mapper.UserStoreRegMapper;
import com.tormeria.circulation.pojo.entity.AccountInfoEntity;
import com.tormeria.circulation.pojo.entity.DrugStoreEntity;
import com.tormeria.circulation.pojo.entity.MerchantConfigEntity;
import com.tormeria.circulation.pojo.entity.PharmaceuticalCompanyEntity;
import com.tormeria.circulation.pojo.entity.TokenEntity;
import com.tormeria.circulation.pojo.entity.UserStoreRegEntity;
import com.tormeria.circulation.pojo.vo.store.DrugStoreReqVO;
import com.tormeria.circulation.pojo.vo.store.DrugStoreResVO;
import com.tormeria.circulation.service.PresTopUpService;
import com.tormeria.circulation.utils.ExcelUtils;
import com.tormeria.circulation.utils.HttpUtils;
import com.tormeria.circulation.utils.RedisUtil;
import com.tormeria.circulation.utils.SnowflakeIdWorker;
import com.tormeria.circulation.utils.StringUtil;
import com.tormeria.circulation.utils.TokenUtil;
import com.tormeria.circulation.utils.database.JdbcTemplateDao;
import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.UUIDUtils;
import com.tormeria.medicalcloud.pojo.vo.pay.PayNotifyReqVO;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * 处方充值Service
 **/
@Service
public class PresTopUpServiceImpl implements PresTopUpService {


    private final static Logger log = LoggerFactory.getLogger(PresTopUpServiceImpl.class);

    @Autowired
    RedisUtil redisUtil;
    @Autowired
    NodeConfig nodeConfig;
    @Autowired
    MerchantConfigMapper merchantConfigMapper;
    @Autowired
    MosDrugStoreMapper mosDrugStoreMapper;
    @Autowired
    PresTopUpMapper presTopUpMapper;
    @Autowired
    AccountInfoMapper accountInfoMapper;
    @Autowired
    UserStoreRegMapper userStoreRegMapper;
    @Autowired
    JdbcTemplateDao jdbcTemplateDao;
    @Autowired
    MosDrugMainMapper mosDrugMainMapper;
    @Autowired
    TokenUtil tokenUtil;

    /**
     * Redis key prefix for a store's remaining prescription count. The value is stored as a
     * decimal string. It is written by the payment callback and by updatePresCount, and it is read
     * back with Integer parsing wherever a remaining count is shown.
     */
    private static final String PRES_TOP_UP_COUNT = "pres_top_up_count:";

    private static final String SERVICE_CONFIG = "service_config:";

    private static final String is_open = "isOpen";

    private static final String warn_num = "warnNum";

    private static final Random random = new Random();



    /**
     * 创建二维码
     *
     * @return com.tormeria.circulation.common.presBuyVo.QrCodeResVO
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public QrCodeResVO createQrCode(QrCodeReqVo qrCodeReqVo) {

        // The token is resolved before anything else, because the caller's user name and id are
        // later stored as the creator of the order row.
        TokenEntity tokenEntity = tokenUtil.getTokenEntity(qrCodeReqVo.getToken());

        QrCodeResVO qrCodeResVO = new QrCodeResVO();

        StorePresOrderVo storePresOrderVo = new StorePresOrderVo();

        // The same instance is filled inside pay through aggregationPay and then read again below
        // for its outTradeNo. It must not be replaced between the two steps, or the saved orderSeq
        // would no longer match what the payment service will report in its callback.
        AggregationPayVo aggregationPayVo = new AggregationPayVo();

        qrCodeResVO.setPrice(qrCodeReqVo.getPayAmount());

//        推送到聚合支付
        BaseResponse<JSONObject> pay = pay(qrCodeReqVo, aggregationPayVo);

        // pay returns an error response on a parse failure, on a non-"1" remote code, on missing
        // data or on an IOException. Any code other than "1" throws here, before the insert, so a
        // failed prepay leaves no order row.
        if(!"1".equalsIgnoreCase(pay.getCode())){
            throw new BusinessException(pay.getMsg());
        }


//      将创建的支付信息入库
        storePresOrderVo.setId(String.valueOf(SnowflakeIdWorker.nextId()));
        // The row id is a separate snowflake id. The number that links the order to the payment
        // service is orderSeq.
        storePresOrderVo.setCreateTime(new Date());
        storePresOrderVo.setUpdateTime(new Date());
        storePresOrderVo.setRemark("聚合支付");
        storePresOrderVo.setStoreId(qrCodeReqVo.getStoreId());
        // The order starts with status 0. The callback later sets status to PAID and uses that
        // value to reject a repeated notification.
        storePresOrderVo.setOrderType(OrderStatusEnum.TOPAY.getValue());
        storePresOrderVo.setMerchantId("");
        // dealTradeNo comes from the prepay data here. The callback overwrites it with the value
        // from the notification.
        storePresOrderVo.setDealSeq(pay.getData().getString("dealTradeNo"));
        storePresOrderVo.setOrderSeq(aggregationPayVo.getOutTradeNo());
        storePresOrderVo.setBankTradeNo("");
        // Pay time is set to the creation time at this point and is replaced by the notification's
        // pay time once the payment completes.
        storePresOrderVo.setPayTime(new Date());
        storePresOrderVo.setPayMethod(PayMethodEnum.WECHAT_PAY.getValue());
        storePresOrderVo.setPayAmount(qrCodeReqVo.getPayAmount());
        storePresOrderVo.setBizSysSeq("");
        storePresOrderVo.setMchId("");
        storePresOrderVo.setStatus(0);
        storePresOrderVo.setMeberDiscount(qrCodeReqVo.getMeberDiscount());
        // The purchased count is stored on the order so the callback can add exactly this many to
        // the store's Redis count.
        storePresOrderVo.setPresBuyCount(qrCodeReqVo.getPresBuyCount());
        storePresOrderVo.setCreateUser(tokenEntity.getUserName());
        storePresOrderVo.setCreateUserId(tokenEntity.getId());
        presTopUpMapper.insert(storePresOrderVo);

        // codeUrl from the prepay data is returned for the client to show as a QR code. orderId is
        // the orderSeq, not the row id, so it is the value that getStorePresOrderByOrderSeq
        // expects.
        qrCodeResVO.setQrCode(pay.getData().getString("codeUrl"));
        qrCodeResVO.setOrderId(storePresOrderVo.getOrderSeq());

        return qrCodeResVO;
    }

    /**
     * 支付聚合回调
     *
     * @param payNotifyReqVO
     * @return BaseResponse<java.lang.String>
     */
    @Override
    public synchronized BaseResponse<String> callBackPayNotifyAggregation(PayNotifyReqVO payNotifyReqVO) {
        // The method is synchronized, so notifications handled by this instance run one at a time
        // through the read, update and Redis add below.
        log.info("支付回调信息参数--->" + JSON.toJSONString(payNotifyReqVO));
        // The notification's outTradeNo is matched against orderSeq, which createQrCode set from
        // the generated out-trade number.
        StorePresOrderVo storePresOrderVo = presTopUpMapper.queryByOrderSeq(payNotifyReqVO.getOutTradeNo());
        if(Objects.isNull(storePresOrderVo)){
            return BaseResponse.error("没有查询到该订单");
        }
        // A notification for an order that is already PAID returns an error before Redis is
        // touched, so a repeated notification does not add the count a second time.
        if(OrderStatusEnum.PAID.getValue().intValue() == storePresOrderVo.getStatus()){
            return BaseResponse.error("订单已支付");
        }

        // Fields from the notification replace the empty placeholders written at creation, and the
        // pay channel replaces the WeChat value set there.
        storePresOrderVo.setDealSeq(payNotifyReqVO.getDealTradeNo());
        storePresOrderVo.setBankTradeNo(payNotifyReqVO.getTradeNo());
        storePresOrderVo.setPayTime(payNotifyReqVO.getPayTime());
        storePresOrderVo.setPayMethod(payNotifyReqVO.getPayChannel());
        storePresOrderVo.setMchId(payNotifyReqVO.getMchId());
        storePresOrderVo.setStatus(OrderStatusEnum.PAID.getValue());
        // The order is saved as paid before the Redis count changes. If the Redis step fails on a
        // non-numeric cached value, the order still stays paid.
        presTopUpMapper.updateStorePresOrderById(storePresOrderVo);

       String storeId = storePresOrderVo.getStoreId();

        try {
            log.info(storePresOrderVo.getStoreId()+"充值条数------>"+storePresOrderVo.getPresBuyCount());
            // On a store's first top-up the key does not exist yet, so the purchased count is
            // stored as it is. Otherwise the count is added to the cached value: for example, 5
            // remaining plus a purchase of 20 stores "25".
            if(!redisUtil.hasKey(PRES_TOP_UP_COUNT + storeId)){
                log.info("------没有充值记录------");
                redisUtil.set(PRES_TOP_UP_COUNT + storeId, String.valueOf(storePresOrderVo.getPresBuyCount()));
            }else {
                int storeCont = Integer.parseInt(redisUtil.get(PRES_TOP_UP_COUNT + storeId).toString());
                log.info("剩余处方数------"+storeCont);
                log.info("充值处方数------"+storePresOrderVo.getPresBuyCount());
                int allCount = storeCont + storePresOrderVo.getPresBuyCount();
                redisUtil.set(PRES_TOP_UP_COUNT + storeId, String.valueOf(allCount)) ;
                log.info("充值后处方数量------"+allCount);
            }

        }catch (NumberFormatException e){
            // Only a NumberFormatException from parsing the cached value is caught. The method
            // still returns success after logging it.
            log.info("充值缓存操作异常------>"+e);
        }

        return BaseResponse.success("SUCCESSS");
    }

    /**
     * 通过订单号获取订单信息
     *
     * @param orderSeq
     * @return BaseResponse<com.tormeria.circulation.common.presBuyVo.StorePresOrderVo>
     */
    @Override
    public BaseResponse<StorePresOrderVo> getStorePresOrderByOrderSeq(String orderSeq) {
        // A missing order is wrapped in a success response with null data rather than turned into
        // an error.
        return BaseResponse.success(presTopUpMapper.queryByOrderSeq(orderSeq));
    }



    /**
     * 支付
     *
     * @return BaseResponse<com.alibaba.fastjson.JSONObject>
     */
    public BaseResponse<JSONObject> pay(QrCodeReqVo qrCodeReqVo,AggregationPayVo aggregationPayVo){

        //聚合支付业务参数
        aggregationPay(aggregationPayVo,qrCodeReqVo);
        // aggregationPay has already filled the request at this point. A missing store or merchant
        // config throws BusinessException from there, and it passes up through createQrCode.
        log.info("聚合支付请求参数--->"+JSON.toJSONString(aggregationPayVo));
        // The prepay endpoint is built from the configured payment site base plus a fixed path.
        String url = nodeConfig.getPaySite()+"/qr_code/prepayment";
        log.info("聚合支付创建请求路径url：{}", url);
        try {
            // The request body is the filled payment object serialized as UTF-8 JSON.
            String respStr = HttpUtils.doPost(url, JSON.toJSONString(aggregationPayVo), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("聚合支付返回信息------>"+respStr);
            // Three checks must pass before success: the body must parse, its code must be "1",
            // and it must carry a data object. Only then is that data object returned, and
            // createQrCode reads dealTradeNo and codeUrl from it.
            JSONObject jsonObject = JSON.parseObject(respStr);
            if(Objects.isNull(jsonObject)){
                return BaseResponse.error("聚合支付返回信息解析异常");
            }
            if(!"1".equals(jsonObject.getString("code"))){
                return BaseResponse.error("异常"+jsonObject.getString("msg"));
            }

            if(Objects.isNull(jsonObject.getJSONObject("data"))){
                return BaseResponse.error("聚合支付返回实体异常");
            }
            return BaseResponse.success(jsonObject.getJSONObject("data"));
        } catch (IOException e) {
            // An IOException is only logged. Control then reaches the generic error response below
            // instead of throwing.
            log.info("聚合支付请求异常------>"+e);
        }

        return BaseResponse.error("聚合支付请求异常------>");

    }
    /**
     * 聚合支付
     *
     * @return com.tormeria.circulation.common.presBuyVo.AggregationPayVo
     */
    public AggregationPayVo aggregationPay(AggregationPayVo aggregationPayVo,QrCodeReqVo qrCodeReqVo){
        // The store must exist because its pharmaceutical company decides which merchant payment
        // config is used.
        DrugStoreEntity storeEntity = mosDrugStoreMapper.queryById(qrCodeReqVo.getStoreId());
        if(Objects.isNull(storeEntity)){
            throw  new BusinessException("找不到药房信息");
        }
        //商户支付配置
        MerchantConfigEntity merchantConfigEntity = merchantConfigMapper.queryByPharmId(storeEntity.getPharmaceuticalCompanyId());
        if(Objects.isNull(merchantConfigEntity)){
            throw  new BusinessException("缺失支付配置信息");
        }

        aggregationPayVo.setPayChannel(PayMethodEnum.WECHAT_PAY.getValue());
        aggregationPayVo.setPayType("JSGZHAPI");
        // The same merchantSeq is sent as both mchCode and applyCode.
        aggregationPayVo.setMchCode(merchantConfigEntity.getMerchantSeq());
        aggregationPayVo.setServiceCode("BYH-BUY-PRES");
        // A new snowflake id becomes the out-trade number. createQrCode saves it as orderSeq, and
        // the callback uses it to find the order.
        aggregationPayVo.setOutTradeNo(String.valueOf(SnowflakeIdWorker.nextId()));
        // Total and actual amounts are both the requested pay amount, so no discount is applied at
        // this step.
        aggregationPayVo.setTotalAmount(qrCodeReqVo.getPayAmount());
        aggregationPayVo.setActuallyAmount(qrCodeReqVo.getPayAmount());
        aggregationPayVo.setProductInfo("众康极速购药-处方充值");
        aggregationPayVo.setAuthCode("");
        // A fresh UUID nonce is generated for each request.
        aggregationPayVo.setNonceStr(UUIDUtils.getUUID());
        // The payment service is told to notify this node's configured address under the prestopup
        // callback path.
        aggregationPayVo.setPayNotifyUrl(nodeConfig.getAddress()+"/prescription/NCZK/api/prestopup/callback/payNotify");
        aggregationPayVo.setApplyCode(merchantConfigEntity.getMerchantSeq());
        aggregationPayVo.setSign("000000");

        return aggregationPayVo;
    }

    /**
     * 根据登录人权限获取门店信息
     *
     * @param drugStoreReqVO
     * @return BaseResponse<com.tormeria.framework.page.PageResult<com.tormeria.circulation.pojo.vo.store.DrugStoreResVO>>
     */
    @Override
    public BaseResponse<PageResult<DrugStoreResVO>> getBuyPresStore(String token ,PageRequest<DrugStoreReqVO> drugStoreReqVO) {
        // The account row for the token's user id decides the visibility branch. Admins see stores
        // by the query filter, store-auth users see only the stores registered to them, and
        // pharm-auth users see only their company's stores.
        TokenEntity tokenEntity = tokenUtil.getTokenEntity(token);
        // 获取当前登录人信息

        AccountInfoEntity accountInfoEntity = accountInfoMapper.selectByPrimaryKey(tokenEntity.getId());



        //管理员登录，按查询条件查门店信息
        if(AccountTypeEnum.BACKGROUND_ADMIN_TYPE_ENUM.getValue() == Integer.valueOf(accountInfoEntity.getAccountType())){
            // PageHelper.startPage applies to the next MyBatis query on the thread, so it must
            // come immediately before the mapper call it is meant to paginate.
            PageHelper.startPage(drugStoreReqVO.getPageNum(),drugStoreReqVO.getPageSize());
            Page<DrugStoreResVO> page1 = mosDrugStoreMapper.selectDrugStoreByParam(drugStoreReqVO.getQuery());
            PageResult<DrugStoreResVO> pageResult = new PageResult<>();
            // PageHelper's long total is narrowed to int for PageResult.
            pageResult.setTotal(Long.valueOf(page1.getTotal()).intValue());
            pageResult.setContent(page1.getResult());
            return BaseResponse.success(pageResult);
        }else {
            //  管理员角色为门店登录，查看门店已注册门店，分页显示
            if(accountInfoEntity.getAuthType()!=null && AuthTypeEnum.STORE_AUTH.getValue()==accountInfoEntity.getAuthType()){
                // The registration list is loaded before startPage so that this lookup is not
                // paginated. Only the store query that follows is paged.
                List<UserStoreRegEntity> page = userStoreRegMapper.selectListByUserId(tokenEntity.getId());
                List<String> stores = page.stream().map(i -> i.getStoreId()).collect(Collectors.toList());
                PageHelper.startPage(drugStoreReqVO.getPageNum(),drugStoreReqVO.getPageSize());
                // Only the store name from the request query is used as a filter in this branch.
                Page<DrugStoreResVO> drugStoreResVOPageResult = mosDrugStoreMapper.queryByIds(stores,drugStoreReqVO.getQuery().getStoreName());
                PageResult<DrugStoreResVO> pageResult = new PageResult<>();

                pageResult.setTotal(Long.valueOf(drugStoreResVOPageResult.getTotal()).intValue());
                pageResult.setContent(drugStoreResVOPageResult.getResult());
                return BaseResponse.success(pageResult);
            }else{
                //     管理员角色为药企，查看药企名下已注册门店,分页显示
                if(accountInfoEntity.getAuthType()!=null && AuthTypeEnum.PHARM_AUTH.getValue()==accountInfoEntity.getAuthType()){
                    // For pharm-auth accounts, totalId is used as the pharmaceutical company id. A
                    // new request object is built, so any other filters sent by the caller are
                    // ignored here.
                    String totalId = accountInfoEntity.getTotalId();
                    DrugStoreReqVO storeReqVO = new DrugStoreReqVO();
                    storeReqVO.setPharmaceuticalCompanyId(totalId);
                    PageHelper.startPage(drugStoreReqVO.getPageNum(),drugStoreReqVO.getPageSize());
                    Page<DrugStoreResVO> drugStoreResVOS = mosDrugStoreMapper.selectDrugStoreByParam(storeReqVO);
                    PageResult<DrugStoreResVO> pageResult = new PageResult<>();

                    pageResult.setTotal(Long.valueOf(drugStoreResVOS.getTotal()).intValue());
                    pageResult.setContent(drugStoreResVOS.getResult());
                    return BaseResponse.success(pageResult);
                }
            }
        }

        // An account that is not an admin and has neither store nor pharm auth gets a success
        // response with no data.
        return BaseResponse.success();
    }

    /**
     * 查询处方充值记录
     *
     * @return BaseResponse<com.tormeria.framework.page.PageResult<com.tormeria.circulation.common.presBuyVo.StorePresOrderVo>>
     */
    @Override
    public BaseResponse<PageResult<StorePresOrderVo>> getPresTopUpList(String token,PageRequest<QueryPresBuyInfoReq> reqPageRequest) {

        TokenEntity tokenEntity = tokenUtil.getTokenEntity(token);
        // By default, orders are filtered to those of the calling user. The check below clears
        // that filter for wider roles.
        reqPageRequest.getQuery().setUserId(tokenEntity.getId());

        AccountInfoEntity accountInfoEntity = accountInfoMapper.selectByPrimaryKey(tokenEntity.getId());

        // 超级管理员或药企权限时不按用户过滤
        if(RoleTypeEnum.SUPER_ADMINISTRATORS.getValue() == accountInfoEntity.getAccountType()||
                accountInfoEntity.getAuthType() == AuthTypeEnum.PHARM_AUTH.getValue()){
            reqPageRequest.getQuery().setUserId("");
        }

        // The page setting must come directly before queryByVo so that only that query is
        // paginated.
        PageHelper.startPage(reqPageRequest.getPageNum(),reqPageRequest.getPageSize());
        Page<StorePresOrderVo> presOrderVos = presTopUpMapper.queryByVo(reqPageRequest.getQuery());
        PageResult<StorePresOrderVo> pageResult = new PageResult<>();
        pageResult.setTotal(Long.valueOf(presOrderVos.getTotal()).intValue());
        // The PageHelper Page is itself a List, so it is used directly as the content.
        pageResult.setContent(presOrderVos);
        return BaseResponse.success(pageResult);
    }

    /**
     * 查询处方充值汇总
     *
     * @return BaseResponse<com.tormeria.framework.page.PageResult<com.tormeria.circulation.common.presBuyVo.StorePresOrderVo>>
     */
    @Override
    public BaseResponse<PageResult<StorePresOrderVo>> getPresStatistics(PageRequest<QueryPresBuyInfoReq> reqPageRequest) {
        // startPage is called before getOpenPresBuyPharma, but that lookup goes through
        // jdbcTemplateDao rather than MyBatis. The pending page setting is therefore still waiting
        // for presStatistics.
        PageHelper.startPage(reqPageRequest.getPageNum(),reqPageRequest.getPageSize());
        if(StringUtil.isBlank(reqPageRequest.getQuery().getPharmaceuticalCompanyId())){
            //1.查询开通了处方充值服务的商家
            BaseResponse<List<PharmaceuticalCompanyEntity>> openPresBuyPharma = getOpenPresBuyPharma();
            if(CollectionUtils.isEmpty(openPresBuyPharma.getData())){
                // On the early-return path the pending page setting is cleared, so that it cannot
                // attach to some later MyBatis query on the same thread.
                PageHelper.clearPage();
                return BaseResponse.error(openPresBuyPharma.getMsg());
            }
            // Without a company filter, the first company with the service open is used as the
            // default.
            reqPageRequest.getQuery().setPharmaceuticalCompanyId(openPresBuyPharma.getData().get(0).getId());
        }

        Page<StorePresOrderVo> storePresOrderVos = presTopUpMapper.presStatistics(reqPageRequest.getQuery());
        // Each store row gets three extra values: its remaining count from Redis (0 when the key
        // is absent), its count of status-1 prescriptions, and a warning flag.
        storePresOrderVos.getResult().stream().forEach(item->{
            Integer remainingCount = 0;
            if(redisUtil.get(PRES_TOP_UP_COUNT+item.getId())!=null){
                remainingCount = Integer.valueOf(redisUtil.get(PRES_TOP_UP_COUNT+item.getId()).toString());
            }
            item.setRemainingCount(remainingCount);
            // One count query runs per store row on the current page.
            Integer allCount = jdbcTemplateDao.count("select count(1) from mos_drug_main where status = 1 and store_id = ?", new Object[]{item.getId()});
            item.setAllCount(allCount);
//            2.从服务配置表查询预警条数
            SetServiceConfigReq setServiceConfigReq = jdbcTemplateDao.get("select * from pres_top_up_service_config where pharmaceutical_company_id = ?", new Object[]{reqPageRequest.getQuery().getPharmaceuticalCompanyId()}, SetServiceConfigReq.class);
            if(Objects.isNull(setServiceConfigReq)){
                item.setWarningFlag(0);
            }else {
                Integer warnNum = setServiceConfigReq.getWarnNum();
                Integer i = remainingCount - warnNum;
                // The flag is 1 when remaining is at or below the threshold. With warnNum 5, a
                // remaining count of 5 gives 0 and the flag 1, while 6 gives 1 and the flag 0.
                // Without a config row the flag is 0.
                item.setWarningFlag(i>0?0:1);
            }
        });

        PageResult<StorePresOrderVo> pageResult = new PageResult<>();
        pageResult.setTotal(Long.valueOf(storePresOrderVos.getTotal()).intValue());
        pageResult.setContent(storePresOrderVos);
        return BaseResponse.success(pageResult);
    }

    /**
     * 获取本月、总处方、剩余处方充值次数
     *
     * @param storeId
     * @return BaseResponse<java.util.Map<java.lang.String,java.lang.Object>>
     */
    @Override
    public BaseResponse<Map<String, Object>> getStoreTopUpCount(String storeId) {
        Map<String, Object> map = Maps.newHashMap();
        int monthCount = 0;
        int allCount = 0;
        int remainingCount = 0;
        //本月处方条数
        monthCount = jdbcTemplateDao.count("select count(1) from mos_drug_main where status = 1 and store_id = ? and YEAR(x_create_time) = YEAR(NOW()) and MONTH(x_create_time) = MONTH(NOW()) ", new Object[]{storeId});
        //总处方条数
        allCount = jdbcTemplateDao.count("select count(1) from mos_drug_main where status = 1 and store_id = ?", new Object[]{storeId});

        // A store that has never been topped up has no Redis key and reports a remaining count of
        // 0.
        if(redisUtil.get(PRES_TOP_UP_COUNT + storeId)!=null){
            remainingCount = Integer.valueOf(redisUtil.get(PRES_TOP_UP_COUNT + storeId).toString());
        }

        map.put("monthCount",monthCount);
        map.put("allCount",allCount);
        map.put("remainingCount",remainingCount);

        return BaseResponse.success(map);
    }

    /**
     * 获取处方充值服务配置，药店权限不可查看
     *
     * @param serviceConfigReq
     * @return BaseResponse<com.tormeria.circulation.common.presBuyVo.SetServiceConfigReq>
     */
    @Override
    public BaseResponse<SetServiceConfigReq> getServiceConfig(SetServiceConfigReq serviceConfigReq) {
        TokenEntity tokenEntity = tokenUtil.getTokenEntity(serviceConfigReq.getToken());
        AccountInfoEntity accountInfoEntity = accountInfoMapper.selectByPrimaryKey(tokenEntity.getId());
        // Accounts with store auth are refused. Every other auth type may read the config of any
        // company id it passes.
        if(AuthTypeEnum.STORE_AUTH.getValue() == accountInfoEntity.getAuthType()){
            return BaseResponse.error("药店权限无法查看");
        }
        SetServiceConfigReq setServiceConfigReq = jdbcTemplateDao.get("select * from pres_top_up_service_config where pharmaceutical_company_id = ?", new Object[]{serviceConfigReq.getPharmaceuticalCompanyId()}, SetServiceConfigReq.class);
        // When no config row exists, defaults of isOpen 0 and warnNum 0 are returned for the
        // requested company. Nothing is saved.
        if(Objects.isNull(setServiceConfigReq)){
            SetServiceConfigReq result = new SetServiceConfigReq();
            result.setIsOpen(0);
            result.setWarnNum(0);
            result.setPharmaceuticalCompanyId(serviceConfigReq.getPharmaceuticalCompanyId());
            return BaseResponse.success(result);
        }
        return BaseResponse.success(setServiceConfigReq);
    }

    /**
     * 设置服务开关及预警条数
     *
     * @param serviceConfigReq
     * @return void
     */
    @Override
    public void  setServiceConfig(SetServiceConfigReq serviceConfigReq){

        // This works as an upsert keyed by pharmaceutical company: it inserts when no row exists
        // and otherwise updates through the mapper. The read and the write are two separate
        // statements.
        SetServiceConfigReq setServiceConfigReq = jdbcTemplateDao.get("select * from pres_top_up_service_config where pharmaceutical_company_id = ?", new Object[]{serviceConfigReq.getPharmaceuticalCompanyId()}, SetServiceConfigReq.class);
        if(Objects.isNull(setServiceConfigReq)){
            String insert = "INSERT INTO pres_top_up_service_config (is_open, warn_num, pharmaceutical_company_id) VALUES (?,?,?)";
            jdbcTemplateDao.update(insert,new Object[]{serviceConfigReq.getIsOpen(),serviceConfigReq.getWarnNum(), serviceConfigReq.getPharmaceuticalCompanyId()});
        }else {
            presTopUpMapper.updateServiceConfigByPharmId(serviceConfigReq);
        }
    }

    /**
     * 设置药房折扣
     *
     * @param storeId 逗号分隔的药房id
     * @param discount
     * @return void
     */
    @Override
    public void setStoreDidcount(String storeId, BigDecimal discount) {
        // A blank input, or one that splits to nothing, returns without any update.
        String[] ids = StringUtil.isBlank(storeId) ? new String[0] : storeId.split(",");
        if(ids.length == 0){
            return;
        }
        // 每个药房id绑定为一个参数
        String placeholders = String.join(",", Collections.nCopies(ids.length, "?"));
        Object[] params = new Object[ids.length + 1];
        params[0] = discount;
        System.arraycopy(ids, 0, params, 1, ids.length);
        jdbcTemplateDao.update("update mos_drug_store set discount = ?  where x_id in ("+placeholders+")",params);
    }

    /**
     * 获取已开通处方充值功能的商家列表
     *
     * @return BaseResponse<java.util.List<com.tormeria.circulation.pojo.entity.PharmaceuticalCompanyEntity>>
     */
    @Override
    public BaseResponse<List<PharmaceuticalCompanyEntity>> getOpenPresBuyPharma() {
        // Only companies with status 1 and pres_top_up_flag 1 count as open.
        String sql = "select * from pharmaceutical_company where status = 1 and pres_top_up_flag = 1";
        List<PharmaceuticalCompanyEntity> pharmaceuticalCompanyEntities = jdbcTemplateDao.queryList(sql, PharmaceuticalCompanyEntity.class);
        if(CollectionUtils.isEmpty(pharmaceuticalCompanyEntities)){
            // An empty result is an error response with null data. Callers check the data and pass
            // this message on.
            return BaseResponse.error("没有开通处方充值功能的药商");
        }
        return BaseResponse.success(pharmaceuticalCompanyEntities);
    }

    /**
     * 获取单个药房信息
     *
     * @param storeId
     * @return BaseResponse<com.tormeria.circulation.pojo.entity.DrugStoreEntity>
     */
    @Override
    public BaseResponse<DrugStoreEntity> getStoreInfo(String storeId) {

        // A missing store comes back as success with null data.
        return BaseResponse.success(mosDrugStoreMapper.queryById(storeId));
    }

    /**
     * 导出充值明细
     *
     * @param response
     * @param token
     * @param reqPageRequest
     * @return void
     */
    @Override
    public void exportPresTopUpList(HttpServletResponse response,String token,QueryPresBuyInfoReq reqPageRequest) {

        TokenEntity tokenEntity = tokenUtil.getTokenEntity(token);
        // The user filtering here is the same as in getPresTopUpList, so the export holds exactly
        // the rows the caller could list.
        reqPageRequest.setUserId(tokenEntity.getId());

        AccountInfoEntity accountInfoEntity = accountInfoMapper.selectByPrimaryKey(tokenEntity.getId());
        // 超级管理员或药企权限时不按用户过滤
        if(RoleTypeEnum.SUPER_ADMINISTRATORS.getValue() == accountInfoEntity.getAccountType()||
                accountInfoEntity.getAuthType() == AuthTypeEnum.PHARM_AUTH.getValue()){
            reqPageRequest.setUserId("");
        }

        // Page size Integer.MAX_VALUE fetches every matching row as a single page through the same
        // paged mapper query.
        PageHelper.startPage(1,Integer.MAX_VALUE);
        Page<StorePresOrderVo> presOrderVos = presTopUpMapper.queryByVo(reqPageRequest);

        List<StorePresOrderVo> result = presOrderVos.getResult();

        // Every exported row shows the same fixed pay-method text, whatever the stored channel is.
        result.stream().forEach(i->i.setPayMethod("微信"));

        try {
            ExcelUtils.exportExcel(result,null,"处方充值明细" , StorePresOrderVo.class,"处方充值明细" , response);
        } catch (IOException e) {
            // An IOException during export is only logged, and the response may already hold
            // partial output.
            log.info("导出处方明细错误" + e.getMessage());
        }
    }

    /**
     * 导出汇总信息
     *
     * @param response
     * @param reqPageRequest
     * @return void
     */
    @Override
    public void exportPresStatistics(HttpServletResponse response , QueryPresBuyInfoReq reqPageRequest) {

        // Unlike getPresStatistics, a missing open company here throws BusinessException instead
        // of returning an error response.
        if(StringUtil.isBlank(reqPageRequest.getPharmaceuticalCompanyId())){
            //1.查询开通了处方充值服务的商家
            BaseResponse<List<PharmaceuticalCompanyEntity>> openPresBuyPharma = getOpenPresBuyPharma();
            if(CollectionUtils.isEmpty(openPresBuyPharma.getData())){
                throw new BusinessException(openPresBuyPharma.getMsg());
            }
            reqPageRequest.setPharmaceuticalCompanyId(openPresBuyPharma.getData().get(0).getId());
        }
        PageHelper.startPage(1,Integer.MAX_VALUE);
        Page<StorePresOrderVo> storePresOrderVos = presTopUpMapper.presStatistics(reqPageRequest);

        List<ExclePresOrderVo> exclePresOrderVos = new ArrayList<>();

        // The ids of all listed stores are joined, passed through
        // StringUtil.convertToStringWithSingleQuote, and placed in the IN clause. This lets one
        // grouped query produce the counts for every store.
        List<String> storeIds = storePresOrderVos.getResult().stream().map(i -> i.getId()).collect(Collectors.toList());
        String s = StringUtil.convertToStringWithSingleQuote(String.join(",", storeIds));
        List<PresCountVo> presCountVos = jdbcTemplateDao.queryList("select store_id id, count(1) cn from mos_drug_main where status = 1 and store_id in (" + s + ") GROUP BY store_id", PresCountVo.class);

        // Keys are store ids from a GROUP BY, so each appears once. A store with no status-1
        // prescriptions has no entry and gets 0 below.
        Map<String, Integer> collect = presCountVos.stream().collect(Collectors.toMap(i -> i.getId(), i -> i.getCn()));

        //  获取预警条数
        SetServiceConfigReq setServiceConfigReq = jdbcTemplateDao.get("select * from pres_top_up_service_config where pharmaceutical_company_id = ?", new Object[]{reqPageRequest.getPharmaceuticalCompanyId()}, SetServiceConfigReq.class);


        storePresOrderVos.getResult().stream().forEach(item->{
            Integer remainingCount = 0;
            if(redisUtil.get(PRES_TOP_UP_COUNT+item.getId())!=null){
                remainingCount = Integer.valueOf(redisUtil.get(PRES_TOP_UP_COUNT+item.getId()).toString());
            }
            item.setRemainingCount(remainingCount);
            Integer allCount = collect.get(item.getId());
            if(allCount!=null){
                item.setAllCount(allCount);
            }else {
                item.setAllCount(0);
            }

//            2.根据服务配置判断是否触发预警
            if(Objects.isNull(setServiceConfigReq)){
                item.setWarningFlag(0);
            }else {
                Integer warnNum = setServiceConfigReq.getWarnNum();
                // Same rule as in getPresStatistics: a remaining count at or below warnNum sets
                // the flag to 1.
                Integer i = remainingCount - warnNum;
                item.setWarningFlag(i>0?0:1);
            }
            ExclePresOrderVo exclePresOrderVo = new ExclePresOrderVo();
            exclePresOrderVo.setStoreName(item.getStoreName());
            // The stored discount is scaled by 10 for display, so 0.85 becomes 8.50. A null
            // discount is shown as 10.
            exclePresOrderVo.setMeberDiscount(item.getMeberDiscount()==null? new BigDecimal(10) :item.getMeberDiscount().multiply(new BigDecimal(10)));
            exclePresOrderVo.setPharmaceuticalCompanyName(item.getPharmaceuticalCompanyName());
            exclePresOrderVo.setRemainingCount(item.getRemainingCount());
            exclePresOrderVo.setAllCount(item.getAllCount());
            exclePresOrderVo.setWarningFlag(item.getWarningFlag() == 0 ? "未触发":"已触发");
            exclePresOrderVos.add(exclePresOrderVo);
        });



        try {
            ExcelUtils.exportExcel(exclePresOrderVos,null,"门店处方统计" , ExclePresOrderVo.class,"门店处方统计" , response);
        } catch (IOException e) {
            log.info("导出门店处方统计错误" + e.getMessage());
        }

    }

    /**
     * 获取剩余处方数
     *
     * @param pharmaceuticalCompanyId, storeId
     * @return BaseResponse<java.util.Map<java.lang.String,java.lang.Object>>
     */
    @Override
    public BaseResponse<Map<String,Object>> getPresRemainingCount(String pharmaceuticalCompanyId, String storeId) {
        // checkReqInfo throws unless the company has a config row and the store belongs to that
        // company, so the defaults below are only returned for valid pairs.
        checkReqInfo(pharmaceuticalCompanyId, storeId);

        Map<String,Object> map = new HashMap<>();
        Integer isOpen = 0;
        Integer remainingCount = 0;
        Integer warningCount = 0;
//1.获取剩余的处方张数
        if(redisUtil.get(PRES_TOP_UP_COUNT+storeId)!=null){
            remainingCount = Integer.valueOf(redisUtil.get(PRES_TOP_UP_COUNT+storeId).toString());
        }

//2.获取预警值和开关信息
        SetServiceConfigReq  setServiceConfigReq = jdbcTemplateDao.get("select * from pres_top_up_service_config where pharmaceutical_company_id = ?", new Object[]{pharmaceuticalCompanyId}, SetServiceConfigReq.class);
        // isOpen and warningCount keep their default of 0 when no config row is found.
        if(Objects.nonNull(setServiceConfigReq)){
            warningCount = setServiceConfigReq.getWarnNum();
            isOpen = setServiceConfigReq.getIsOpen();
        }

        map.put("isOpen",isOpen);
        map.put("remainingCount",remainingCount);
        map.put("warningCount",warningCount);
        return BaseResponse.success(map);
    }

    /**
     * Takes one prescription count from a store or gives one back, at most once for each (orderId,
     * type) pair. It records the operation row first and then changes the Redis count. On a
     * rejected request the transaction is marked rollback-only, so the inserted row is discarded
     * while an error response is returned instead of an exception being thrown.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public synchronized BaseResponse updatePresCount(PresContOperReq presContOperReq) {
        checkReqInfo(presContOperReq.getPharmaceuticalCompanyId(),presContOperReq.getStoreId());
//验证该处方是否已做过该类型操作
        MosStorePresOpreationVo mosStorePresOpreationVo = jdbcTemplateDao.get("select * from mos_store_pres_operation where order_id =? and type =?",
                new Object[]{presContOperReq.getOrderId(), presContOperReq.getType()} ,MosStorePresOpreationVo.class);
        if(Objects.nonNull(mosStorePresOpreationVo)){
            return BaseResponse.error("该处方已经有过该操作");
        }

        // The operation row is inserted before the count checks. The setRollbackOnly calls below
        // are what undo it when a check fails.
        jdbcTemplateDao.update("INSERT INTO mos_store_pres_operation(order_id, type, store_id, create_time, update_time) " +
                "VALUES (?, ?, ?, ?, ?)",new Object[]{presContOperReq.getOrderId(),presContOperReq.getType(),presContOperReq.getStoreId(),new Date(),new Date()});

        String key = PRES_TOP_UP_COUNT+presContOperReq.getStoreId();
        // Type 1 consumes one prescription. Any other type value returns one.
        if(1 == presContOperReq.getType()){
//       处方使用
            if(redisUtil.get(key)==null){
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return BaseResponse.error("该药店未充值处方数量");
            }

            int oldCount = Integer.valueOf(redisUtil.get(key).toString());

            // A store with a remaining count of 0 cannot consume. Otherwise, for example, 3
            // becomes 2.
            if(oldCount == 0){
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return BaseResponse.error("该药店可用处方为0");
            }

            int newCount = oldCount - 1;

            redisUtil.set(key,String.valueOf(newCount));
        }else {
//          其他操作返还一次处方数
            if(redisUtil.get(key)==null){
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return BaseResponse.error("该药店未充值处方数量禁止该操作");
            }

            int oldCount = Integer.valueOf(redisUtil.get(key).toString());

            // For example, a remaining count of 2 becomes 3 after one return.
            int newCount = oldCount + 1;

            redisUtil.set(key,String.valueOf(newCount));
        }

        return BaseResponse.success();
    }

    /**
     * 校验药商已开通处方充值服务且药房属于该药商
     */
    public void checkReqInfo(String pharmaceuticalCompanyId, String storeId){
        // A company counts as having the service only if it has a row in
        // pres_top_up_service_config. Only the existence of that row is checked here.
        SetServiceConfigReq setServiceConfigReq = jdbcTemplateDao.get("select * from pres_top_up_service_config where pharmaceutical_company_id = ?", new Object[]{pharmaceuticalCompanyId}, SetServiceConfigReq.class);
        if(Objects.isNull(setServiceConfigReq)){
            throw new BusinessException("该药商没有开通处方充值服务");
        }

        DrugStoreEntity storeEntity = mosDrugStoreMapper.queryById(storeId);
        if(Objects.isNull(storeEntity)){
            throw new BusinessException("药房id错误");
        }
        // The store's pharmaceutical company must equal the requested one, so a caller cannot act
        // on another company's store.
        if(!pharmaceuticalCompanyId.equals(storeEntity.getPharmaceuticalCompanyId())){
            throw new BusinessException("请求药商下找不到该药房");
        }


    }

}
