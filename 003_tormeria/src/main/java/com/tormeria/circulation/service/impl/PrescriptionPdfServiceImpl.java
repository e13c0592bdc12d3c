/*
 * Builds prescription PDFs in two flows. In the first, setPresPdf loads the prescription rows for
 * an order, fills in logo, diagnosis, card type and drug lines, and may install a FreeMarker
 * template chosen by the organ's config into the shared PrescPdfConfig. It then calls
 * producePdfSecond through the lazily injected self proxy, which renders and uploads through
 * PrescPdf and writes the first returned OSS and HTML address onto every prescription in one
 * transaction. In the second, exportBatchPrescriptionPdf assembles view objects for the given main
 * ids, renders each on the thread pool into a timestamped local folder, waits on a latch, then
 * streams a zip to the HTTP response.
 */
package com.tormeria.circulation.service.impl;

import com.alibaba.fastjson.JSON;
import com.doctoruser.api.pojo.vo.basedata.doctor.DoctorEntityInfoVO;
import com.doctoruser.api.pojo.vo.basedata.organization.QueryOrganDetailVO;
import com.tormeria.circulation.common.enums.DrugTypeEnum;
import com.tormeria.circulation.common.enums.PatientNoTypeEnum;
import com.tormeria.circulation.common.vo.PrescPdf;
import com.tormeria.circulation.common.vo.PrescPdfPath;
import com.tormeria.circulation.config.PrescPdfConfig;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.manage.DoctorRetmoteManage;
import com.tormeria.circulation.manage.PatientInfoRemoteManage;
import com.tormeria.circulation.mapper.HospitalConfigMapper;
import com.tormeria.circulation.mapper.MosDrugDetailMapper;
import com.tormeria.circulation.mapper.MosDrugMainMapper;
import com.tormeria.circulation.mapper.MosDrugPrescriptionMapper;
import com.tormeria.circulation.mapper.PdfAddressMapper;
import com.tormeria.circulation.pojo.entity.DrugDetailEntity;
import com.tormeria.circulation.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.circulation.pojo.entity.HospitalConfigEntity;
import com.tormeria.circulation.pojo.entity.PdfAddressEntity;
import com.tormeria.circulation.service.DrugDetailService;
import com.tormeria.circulation.service.PrescriptionPdfService;
import com.tormeria.circulation.utils.DateUtils;
import com.tormeria.circulation.utils.FileUtils;
import com.tormeria.circulation.utils.PdfUtil;
import com.tormeria.circulation.utils.StringUtil;
import com.tormeria.circulation.utils.ZipUtils;
import com.tormeria.circulation.utils.medicalcloud.BeanHelper;
import com.tormeria.common.pojo.vo.card.CardDetailRespVO;
import com.tormeria.framework.utils.JsonUtil;
import com.tormeria.medicalcloud.pojo.dto.pres.DrugDetailData;
import com.tormeria.medicalcloud.pojo.dto.pres.PresInfoDTO;
import com.tormeria.medicalcloud.pojo.vo.DrugDetailPdfVO;
import com.tormeria.medicalcloud.pojo.vo.PatientInfoRespVO;
import com.tormeria.medicalcloud.pojo.vo.PrescriptionPdfResVo;

import freemarker.cache.StringTemplateLoader;
import freemarker.template.Configuration;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * pdf生成
 */
@Service
@EnableAsync
public class PrescriptionPdfServiceImpl implements PrescriptionPdfService {

    private static final Logger log = LoggerFactory.getLogger(PrescriptionPdfServiceImpl.class);

    /**
     * Used as the index of the first prescription row, whose presType picks the Chinese or Western
     * template in setPresPdf.
     */
    public static final int ZERO = 0;
    @Autowired
    private PrescPdfConfig pdfConfig;


    @Resource
    private MosDrugMainMapper mosDrugMainMapper;

    @Resource
    private MosDrugDetailMapper drugDetailMapper;

    @Resource
    private MosDrugPrescriptionMapper drugPrescriptionMapper;

    @Autowired
    private DrugDetailService detailService;

    @Autowired
    private PatientInfoRemoteManage patientInfoRemoteManage;

    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;

    /**
     * Pool that runs the batch export, one submitted task per prescription PDF.
     */
    @Autowired
    private ThreadPoolTaskExecutor executorService;

    private static List<String> unitList=new ArrayList<>();

    @Autowired
    private HospitalConfigMapper configMapper;

    @Autowired
    private PdfAddressMapper pdfAddressMapper;

    @Lazy
    @Autowired
    private PrescriptionPdfService self;


    static{
        unitList.add("袋");
        unitList.add("条");
    }

    /**
     * Image assigned to stdImg in extracted, only for the organ code and prescription type tested
     * there.
     */
    private final String STDIMG = "http://oss.example/2023/3/11/1681206823093_8b9ff98972664519bac21bfe32ba49e5.jpg";

    /**
     * Rolls back on any Exception. A render failure throws BusinessException before any update, so
     * no prescription gets a partial address. Only the first returned path is used, so a list of
     * three prescriptions gets three updates carrying the same ossUrl and htmlUrl.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void producePdfSecond(List<PresInfoDTO> list, String presId, String appCode, String ossHost, String htmlPath) {
        //生成pdf
        List<PrescPdfPath> prescPdfPaths = genpPdfAndSendToOss(list, ossHost, htmlPath);
        //取第一个pdf路径
        if(CollectionUtils.isEmpty(prescPdfPaths)){
            log.error("=======>生成pdf失败");
            return ;
        }
        PrescPdfPath prescPdfPath = prescPdfPaths.get(0);
        // A null first entry ends the call quietly with nothing updated.
        if(prescPdfPath == null){
            return ;
        }
        //更新处方
        if(CollectionUtils.isNotEmpty(list)){
            for (PresInfoDTO presInfoDTO: list
            ) {
                if(presInfoDTO == null){
                    continue;
                }
                // The entity carries only the id and the two addresses, so a selective update by
                // primary key changes just those columns and leaves the rest of the row as it was.
                DrugPrescriptionEntity drugPrescriptionEntity = new DrugPrescriptionEntity();
                drugPrescriptionEntity.setxId(presInfoDTO.getPresId());
                drugPrescriptionEntity.setOssUrl(prescPdfPath.getOssPath());
                drugPrescriptionEntity.setHtmlUrl(prescPdfPath.getHtmlPath());
                drugPrescriptionMapper.updateByPrimaryKeySelective(drugPrescriptionEntity);
                log.info("=======>生成pdf - 更新处方oss和html地址成功 - list:{}",JsonUtil.convertObject(list));
            }
        }
    }

    /**
     * 生成pdf并且发送到OSS
     */
    public List<PrescPdfPath> genpPdfAndSendToOss(List<PresInfoDTO> presInfoDTOList,String ossHost,String htmlPath) {
        // PrescPdf receives the DTOs, the shared config with its current template and both address
        // roots. toPdf reports success as a boolean, and false becomes an exception so the
        // caller's transaction rolls back.
        PrescPdf prescPdf = new PrescPdf(presInfoDTOList,pdfConfig,ossHost,htmlPath);
        boolean pdfSuccess = prescPdf.toPdf();
        if(!pdfSuccess){
            throw new BusinessException("生成pdf并发送至oss失败");
        }
        log.info("生成pdf成功地址：{}",prescPdf.getPdfPath());
        return prescPdf.getPdfPath();
    }



    /**
     * Synchronized because each call may replace the Configuration on the shared pdfConfig bean
     * before rendering. Without it, two concurrent calls could render with each other's template.
     * The nested producePdfSecond call runs on the same thread, so it stays inside the lock.
     */
    @Override
    public synchronized void setPresPdf(String mainId, String presId) {
        log.info("=======>生成pdf - 参数 - 医嘱ID - mainId:{},presId:{}", mainId,presId);
        //查询处方详情
        List<PresInfoDTO> list = mosDrugMainMapper.queryForPdf(mainId,presId);
        log.info("=======>结果：{}", JSON.toJSONString(list));
        // No rows for the order means no PDF and no update.
        if(CollectionUtils.isEmpty(list)){
            return ;
        }
        //封装处方参数
        extracted(mainId, list);
        log.info("=======>生成pdf - 处方详情 - list:{}",JsonUtil.convertObject(list));
        // The config is keyed by the first row's presOrgan. A CM presType selects cmTemplate,
        // anything else wmTemplate. If no config row exists, pdfConfig keeps whatever
        // Configuration an earlier call left there.
        HospitalConfigEntity configEntity = configMapper.selectByAppcode(list.get(0).getPresOrgan());
        if(configEntity != null){
            Configuration configuration = new Configuration(Configuration.VERSION_2_3_25);
            StringTemplateLoader stringLoader = new StringTemplateLoader();
            String templateContent = PrescPdf.getZryhTemplateName(pdfConfig.getBasePath(),
                    DrugTypeEnum.CM.getValue().equals(list.get(ZERO).getPresType()) ? configEntity.getCmTemplate() : configEntity.getWmTemplate());
            // The template is registered under the name prescTemplate on a fresh string loader, so
            // the template content is read again on every call.
            stringLoader.putTemplate("prescTemplate",templateContent);
            configuration.setTemplateLoader(stringLoader);
            pdfConfig.setConfiguration(configuration);
        }

        // PDFs are produced only when an address row exists for the organ; otherwise the prepared
        // data is discarded and nothing is persisted.
        PdfAddressEntity pdfAddressEntity = pdfAddressMapper.selectByAppcode(list.get(0).getPresOrgan());
        if(pdfAddressEntity != null){
            self.producePdfSecond(list,presId,list.get(0).getPresOrgan(),pdfAddressEntity.getOssHost(),pdfAddressEntity.getHtmlPath());
        }
    }

    /**
     * Mutates each DTO in place and makes one or more remote or database calls per row, so the
     * list passed in is exactly what gets rendered.
     */
    private void extracted(String mainId, List<PresInfoDTO> list) {
        for (PresInfoDTO dto : list) {
            // 特定机构处方图片处理
            if ("GNYFY".equals(dto.getPresOrgan()) && dto.getPrescriptionType() != null && 1 == dto.getPrescriptionType()) {
                dto.setStdImg(STDIMG);
            }

            // 查询医院logo
            if (Objects.nonNull(dto.getOrganId()))
                dto.setPresPdfIcon(doctorRetmoteManage.queryOrganization(dto.getOrganId()).getLogo());
            // The diagnostic wins whenever it is non-empty, and also replaces an empty icdName.
            // For example, icdName A with diagnostic B gives B, while icdName A with an empty
            // diagnostic keeps A.
            if(StringUtils.isEmpty(dto.getIcdName())|| StringUtils.isNotEmpty(dto.getDiagnostic())){
                dto.setIcdName(dto.getDiagnostic());
            }
            // A HIS recipe number, when present, replaces presCode as the printed code.
            if(StringUtil.isNotEmpty(dto.getHisRecipeNo())){
                dto.setPresCode(dto.getHisRecipeNo());
            }
            // 查询病人卡信息
            if(Objects.isNull(dto.getPatientNoType())){
                if(StringUtils.isNotBlank(dto.getPatientNo())){
                    CardDetailRespVO cardInfoVo = patientInfoRemoteManage.getCardInfo(dto.getPresOrgan(),dto.getPatientNo(),dto.getPatientUserId());
                    dto.setPatientNoType(cardInfoVo != null ? Integer.valueOf(cardInfoVo.getCardTypeCode()) : PatientNoTypeEnum.OWN.getValue());
                }else{
                    dto.setPatientNoType(PatientNoTypeEnum.OWN.getValue());
                }
            }
            // 查询药品详情
            DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
            drugDetailEntity.setMainId(mainId);
            drugDetailEntity.setPresId(dto.getPresId());
            // Set before the drug query, so a prescription with no drug rows still carries its
            // date.
            dto.setCreateTimeStr(DateUtils.getYMD(dto.getCreateTime()));
            List<DrugDetailPdfVO> drugDetailList = drugDetailMapper.queryForPdf(drugDetailEntity);
            // With no drug rows, drugInfos stays unset and the amount cleanup below is skipped for
            // this prescription.
            if(drugDetailList.size() ==0){
                continue;
            }
            log.info("=======>生成pdf - 药品列表 - list:{}",JsonUtil.convertObject(drugDetailList));

            // The same list objects are attached before the cleanup loop, so the in-place amount
            // edits are what the template sees.
            dto.setDrugInfos(drugDetailList);
            //去除数量末尾的零
            for (DrugDetailPdfVO drugDetailPdfVO:drugDetailList
            ) {
                if(StringUtils.isNotEmpty(drugDetailPdfVO.getAmount())){
                    drugDetailPdfVO.setAmount(StringUtil.getNoZeros(drugDetailPdfVO.getAmount()));
                }
            }
        }
    }

    @Override
    public void exportBatchPrescriptionPdf(String mainIds, HttpServletResponse response) {
        //获取数据
        List<PrescriptionPdfResVo> prescriptionPdfResVoList = getPrescriptionPdfResVoList(mainIds);
        exportPdf(response, prescriptionPdfResVoList);
    }

    /**
     * 多线程创建pdf
     *
     * @param response
     * @param prescriptionPdfResVoList
     */
    private void exportPdf(HttpServletResponse response, List<PrescriptionPdfResVo> prescriptionPdfResVoList) {
        //创建时间戳
        String currentTime = String.valueOf(System.currentTimeMillis());
        // Output folders sit beside the classpath location of bootstrap.yml. PDFs go under
        // pdf/<millis>/ and the zip under pdfzip/<millis>/, so concurrent exports started in
        // different milliseconds do not share a folder.
        String path = this.getClass().getClassLoader().getResource("bootstrap.yml").getPath();
        log.info("path: " + path);
        String pdfPath = FileUtils.getPath(path, "pdf/" + currentTime + "/");
        // The latch is sized to the record count, and each task counts down once after its
        // attempt. A createPdf failure is only logged, and the batch goes on without that file.
        CountDownLatch countDownLatch = new CountDownLatch(prescriptionPdfResVoList.size());
        prescriptionPdfResVoList.stream().forEach(prescriptionPdfResVo -> {
            executorService.submit(() -> {
                // Capacity one for the single entry; the template reads the record under the key
                // orderDetail.
                Map<String, Object> dataMap = new HashMap<>(1);
                dataMap.put("orderDetail", prescriptionPdfResVo);
                String htmlStr = PdfUtil.freemarkerRender(dataMap, "prescriptionPdf.ftl");
                try {
                    //生成pdf
                    String fileName = "byh-presc-" + prescriptionPdfResVo.getPresCode()+".pdf";
                    //调用生成pdf的方法
                    PdfUtil.createPdf(htmlStr, pdfPath + fileName);
                } catch (Exception e) {
                    log.error("创建pdf异常->{}", e);
                }
                countDownLatch.countDown();
            });
        });
        try {
            // Blocks the request thread until every task has counted down, so the zip step sees
            // all finished files. On interruption the flag is restored and zipping proceeds with
            // whatever exists.
            countDownLatch.await();
        } catch (InterruptedException e) {
            log.error("countDownLatch.await()异常->{}", e);
            Thread.currentThread().interrupt();
        }
        //把本地的pdf压缩成zip返回到前端
        String zipPath = FileUtils.getPath(path, "pdfzip/" + currentTime + "/");
        // The zip is named with a millisecond-precision timestamp and written straight to the
        // response.
        ZipUtils.saveZip(pdfPath, zipPath, DateFormatUtils.format(new Date(), "yyyyMMdd_HHmmssSSS"), response);
    }

    /**
     *封装前端响应数据
     * @param mainIds
     * @return
     */
    private List<PrescriptionPdfResVo> getPrescriptionPdfResVoList(String mainIds) {
        // The same mainIds string is passed unchanged to both the header query and the detail
        // lookup.
        List<PrescriptionPdfResVo> prescriptionPdfResVoList = mosDrugMainMapper.queryExportPrePdfInfoByMainIds(mainIds);
        log.info("清单打印prescriptionPdfResVoList->{}", JSON.toJSONString(prescriptionPdfResVoList));
        List<DrugDetailEntity> drugDetailEntityList = detailService.getByMainIds(mainIds);
        //根据主表id分组
        Map<String, List<DrugDetailEntity>> drugDetailEntityListMap = drugDetailEntityList.stream().collect(Collectors.groupingBy(DrugDetailEntity::getMainId));
        // The parallel stream processes records concurrently, including their remote calls, but
        // collecting to a list keeps the original order.
        return prescriptionPdfResVoList.parallelStream().map(prescriptionPdfResVo -> {
            // The map has no entry for a record without detail rows; it is exported with no drugs.
            List<DrugDetailEntity> drugDetailList = drugDetailEntityListMap.getOrDefault(prescriptionPdfResVo.getMainId(), Collections.emptyList());
            //封装药品信息
            List<DrugDetailData> detailDataList = drugDetailList.stream().map(drugDetailEntity -> {
                DrugDetailData drugDetailData = new DrugDetailData();
                drugDetailData.setDrugName(drugDetailEntity.getDrugName());
                drugDetailData.setDrugSpec(drugDetailEntity.getDrugSpec());
                drugDetailData.setDuration(drugDetailEntity.getDuration());
                drugDetailData.setManufacturer(drugDetailEntity.getManufacturer());
                // Dosage text is built only when dose, unit, usage and duration are all present.
                // The result reads 每次 + cleaned dose + unit + "," + usage + "," + frequency;
                // otherwise dosage stays unset.
                if (drugDetailEntity.getSingleDose() != null && StringUtils.isNotEmpty(drugDetailEntity.getMeasureUnit())
                        && StringUtils.isNotEmpty(drugDetailEntity.getUsageDesc()) && drugDetailEntity.getDuration() != null) {
                    //每次信息
                    drugDetailData.setDosage("每次" + StringUtil.getNoZeros(drugDetailEntity.getSingleDose().toString()) +
                            drugDetailEntity.getMeasureUnit() + "," + drugDetailEntity.getUsageDesc() + ","+ drugDetailEntity.getFrequencyDesc());
                }
                //数量
                if (drugDetailEntity.getAmount() != null) {
                    //去除零
                    drugDetailData.setAmount(new BigDecimal(StringUtil.getNoZeros(drugDetailEntity.getAmount().toString())));
                }
                // Both prices are converted with toString, so each detail row needs non-null unit
                // and total prices.
                drugDetailData.setUnitPrice(drugDetailEntity.getUnitPrice().toString());
                drugDetailData.setTotalPrice(drugDetailEntity.getTotalPrice().toString());
                drugDetailData.setReasonDesc(drugDetailEntity.getReasonDesc());
                drugDetailData.setDocRemark(drugDetailEntity.getDocRemark());
                drugDetailData.setVerifyRemark(drugDetailEntity.getVerifyRemark());
                // A missing whole-packing unit prints as an empty string.
                drugDetailData.setAmountUnit(drugDetailEntity.getWholePackingUnit()==null?"":drugDetailEntity.getWholePackingUnit());

                // For CM prescriptions this overrides the values above: dosage is cleared and
                // every amount is shown in g.
                if(DrugTypeEnum.CM.getValue().equals(prescriptionPdfResVo.getPresType())){
                    drugDetailData.setDosage("");
                    drugDetailData.setAmountUnit("g");
                }
                return drugDetailData;
            }).collect(Collectors.toList());

            QueryOrganDetailVO queryOrganDetailVO = new QueryOrganDetailVO();
            // A missing organId is taken from the prescribing doctor, whose id is trimmed and
            // parsed as a long, so presDoctorId must hold digits.
            if (StringUtils.isEmpty(prescriptionPdfResVo.getOrganId())){
                //获取医生详情
                DoctorEntityInfoVO doctorEntityInfoVO = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(prescriptionPdfResVo.getPresDoctorId().trim()));
                prescriptionPdfResVo.setOrganId(doctorEntityInfoVO.getOrganId().toString());
            }
            //获取患者
            if (StringUtils.isEmpty(prescriptionPdfResVo.getPatientCredNo())){
                //获取患者身份证
                PatientInfoRespVO patientInfoRespVO = patientInfoRemoteManage.getPatientInfoById(Long.parseLong(prescriptionPdfResVo.getPatientId().trim()),prescriptionPdfResVo.getPresOrgan(),prescriptionPdfResVo.getOrganId());
                //患者身份证号
                if (patientInfoRespVO != null) {
                    prescriptionPdfResVo.setPatientCredNo(patientInfoRespVO.getCredNo());
                }
            }
            //获取医院信息
            queryOrganDetailVO = doctorRetmoteManage
                    .queryOrganDetail(Integer.valueOf(prescriptionPdfResVo.getOrganId()));
            if (Objects.nonNull(queryOrganDetailVO))
                prescriptionPdfResVo.setHospitalLogo(queryOrganDetailVO.getLogo());
            log.info("医院logo->{}", prescriptionPdfResVo.getHospitalLogo());
            // Created per record because SimpleDateFormat is not thread-safe and this lambda runs
            // on several threads.
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");

            //支付时间格式化
            if (null != prescriptionPdfResVo.getPayTime()) {
                String payTimeStr = format.format(prescriptionPdfResVo.getPayTime());
                prescriptionPdfResVo.setPayTimeStr(payTimeStr);
            }
            if (null != prescriptionPdfResVo.getDrugOrderTime()) {
                String drugOrderTime = format.format(prescriptionPdfResVo.getDrugOrderTime());
                prescriptionPdfResVo.setDrugOrderTimeStr(drugOrderTime);
            }

            //如果是中药处方系统默认前缀加上单位
            if (prescriptionPdfResVo.getPresType() != null && DrugTypeEnum.CM.getValue().equals(prescriptionPdfResVo.getPresType())) {
                //调整信息
                prescriptionPdfResVo.setPresRemark(
                        StringUtil.getNoZeros(prescriptionPdfResVo.getDrugAmount().toString()) + "剂，每日" +
                                Objects.toString(prescriptionPdfResVo.getUseMethod(), "") + "剂，"+ Objects.toString(prescriptionPdfResVo.getDecoction(), "")+"，" +
                                Objects.toString(prescriptionPdfResVo.getPresRemark(), ""));
            }
            //空值置为空字符串
            BeanHelper.nullToEmpty(prescriptionPdfResVo);
            prescriptionPdfResVo.setDrugDetailData(detailDataList);
            return prescriptionPdfResVo;
        }).collect(Collectors.toList());
    }
}
