/*
 * Builds downloadable exports for prescription orders: a recipient-info Excel sheet, a
 * prescription-order Excel sheet, a zip of PDF prescription lists rendered here, and a zip of
 * stored prescription PDFs fetched from their OSS URLs. It can also regenerate one prescription's
 * PDF from a hospital template and save the new addresses. The Excel paths query the mappers, fold
 * rows into one entry per recipe number, and have ExcelUtils write straight to the response. The
 * PDF paths write files into a random directory beside the classpath bootstrap.yml, using tasks on
 * the shared thread pool, wait on a CountDownLatch, and then zip that directory into the response.
 * reloadTemplate must call setTemplate before producePdf, because setTemplate swaps the Freemarker
 * Configuration on the shared pdfConfig that is then handed to PresPdfUtil.
 */
package com.tormeria.circulation.service.impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.circulation.common.enums.DrugTypeEnum;
import com.tormeria.circulation.config.CommonConfig;
import com.tormeria.circulation.config.PrescPdfConfig;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.mapper.HospitalConfigMapper;
import com.tormeria.circulation.mapper.MosDrugDetailMapper;
import com.tormeria.circulation.mapper.MosDrugMainMapper;
import com.tormeria.circulation.mapper.MosDrugPrescriptionMapper;
import com.tormeria.circulation.mapper.MosPdfAddressMapper;
import com.tormeria.circulation.pojo.dto.DrugDetailDataDTO;
import com.tormeria.circulation.pojo.dto.load.DownloadMainExcelDataDTO;
import com.tormeria.circulation.pojo.dto.load.DownloadMainPdfDataDTO;
import com.tormeria.circulation.pojo.dto.load.DrugDetailExcelInfoDTO;
import com.tormeria.circulation.pojo.dto.load.DrugDetailPdfInfoDTO;
import com.tormeria.circulation.pojo.dto.load.DrugDetailReceiveDTO;
import com.tormeria.circulation.pojo.dto.load.ExpressExcelDTO;
import com.tormeria.circulation.pojo.dto.load.ExpressExcelInfoDTO;
import com.tormeria.circulation.pojo.dto.load.MainExcelInfoDTO;
import com.tormeria.circulation.pojo.dto.load.PresPdfInfoDTO;
import com.tormeria.circulation.pojo.entity.DrugDetailEntity;
import com.tormeria.circulation.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.circulation.pojo.entity.HospitalConfigEntity;
import com.tormeria.circulation.pojo.entity.PdfAddressEntity;
import com.tormeria.circulation.pojo.entity.PresPdfPathEntity;
import com.tormeria.circulation.pojo.vo.circulation.SendPagingListReqVO;
import com.tormeria.circulation.pojo.vo.load.DownloadMainExcelReqVO;
import com.tormeria.circulation.pojo.vo.load.DownloadMainPdfReqVO;
import com.tormeria.circulation.service.LoadService;
import com.tormeria.circulation.service.MosDrugMainService;
import com.tormeria.circulation.utils.BigDecimalUtil;
import com.tormeria.circulation.utils.ExcelUtils;
import com.tormeria.circulation.utils.FileUtils;
import com.tormeria.circulation.utils.PdfUtil;
import com.tormeria.circulation.utils.PresPdfUtil;
import com.tormeria.circulation.utils.ZipUtils;
import com.tormeria.circulation.utils.drugutil.DesensitizationUtil;
import com.tormeria.circulation.utils.drugutil.StatusUtil;
import com.tormeria.circulation.utils.medicalcloud.RandomUtils;
import com.tormeria.circulation.utils.medicalcloud.UrlConnectionFileUtil;

import freemarker.cache.StringTemplateLoader;
import freemarker.template.Configuration;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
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
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@EnableAsync
public class LoadServiceImpl implements LoadService {

   private static final Logger log = LoggerFactory.getLogger(LoadServiceImpl.class);

   /**
    * Shared PDF settings bean. setTemplate replaces its Freemarker Configuration and
    * createPdfAndUploadOss passes it to PresPdfUtil, so every caller of this singleton service
    * sees the same state.
    */
   @Resource
   private PrescPdfConfig pdfConfig;
   @Autowired
   private MosDrugDetailMapper mosDrugDetailMapper;
   @Autowired
   private MosDrugMainMapper mosDrugMainMapper;
   @Autowired
   private MosDrugPrescriptionMapper mosDrugPrescriptionMapper;
   @Autowired
   private MosPdfAddressMapper mosPdfAddressMapper;

   @Autowired
   private HospitalConfigMapper hospitalConfigMapper;
   @Autowired
   private MosDrugMainService mosDrugMainService;
   /**
    * Runs the per-file render and download tasks. The request thread blocks on a latch until all
    * of its tasks have counted down.
    */
   @Autowired
   private ThreadPoolTaskExecutor executorService;

   /**
    * Used as list index 0, as the empty-count check and as the fallback pay amount "0".
    */
   private static final Integer ZERO = 0;

   private static final Integer ONE = 1;

   /**
    * Decimal scale for the pay amount in the PDF data.
    */
   private static final Integer TWO = 2;

   /**
    * Rows fetched per page in getWorkbook. For example, a total of 120000 gives (120000-1)/50000+1
    * = 3 pages.
    */
   private static final Integer EXPRESS_PAGESIZE = 50000;

   private static final String DOSAGE_PREFIX = "每次";

   /**
    * Prefix of each rendered PDF file name; the main id and ".pdf" follow it.
    */
   private static final String MAIN_PDF_PREFIX = "byh-";

   private static final String EXPRESS_EXCEL_NAME = "收件信息";

   private static final String MAIN_EXCEL_NAME = "处方订单信息";
   /**
    * Zip file name stem. downloadPdf and downloadMainPrescriptionPad append the current date in
    * PDF_DATE_PATTERN form.
    */
   private static final String MAIN_PDF_NAME = "处方清单_";
   /**
    * Freemarker template used by PdfUtil.freemarkerRender for the order list PDFs. This is
    * separate from the per-hospital template that setTemplate installs.
    */
   private static final String PRESCRIPTION_PDF_TEMPLATE = "prescriptionPdf.ftl";
   /**
    * Key under which each order DTO is put into the render data map, so the template must refer to
    * the order by this name.
    */
   private static final String ORDER_DETAIL_KEY = "orderDetail";
   private static final String PDF_DATE_PATTERN = "yyyyMMdd";

   /**
    * Name under which the hospital template text is registered in the StringTemplateLoader.
    */
   private static final String PRES_TEMPLATE = "prescTemplate";

   /**
    * Appended to a date-only start time so the range begins at the first second of that day.
    */
   private static final String START_SUFFIX = " 00:00:00";

   /**
    * Appended to a date-only end time so the range includes the whole last day.
    */
   private static final String END_SUFFIX = " 23:59:59";

   /**
    * 分页，数据量大了会内存溢出，最好用游标
    *
    * @param sendPagingListReqVO
    * @param response
    * @throws IOException
    */
   @Override
   @Transactional(rollbackFor = Exception.class)
   public void downloadExpressExcel(SendPagingListReqVO sendPagingListReqVO, HttpServletResponse response) throws IOException {

       // Collects every matching row page by page and holds all of them in memory before the
       // export starts.
       List<ExpressExcelInfoDTO> workbook = this.getWorkbook(sendPagingListReqVO);

       // Rows are folded into one entry per recipe number, and the sheet is written directly to
       // the HTTP response.
       ExcelUtils.exportExcel(getMainExcelInfoData(workbook) , null, EXPRESS_EXCEL_NAME, ExpressExcelDTO.class, "收件信息", response);

   }

   @Override
   public void downloadMainExcel(DownloadMainExcelReqVO downloadMainExcelReqVO, HttpServletResponse response) throws IOException {

       // Returns one row per drug line of the selected orders. getMainInfoData groups rows that
       // share a recipe number into one order.
       List<DownloadMainExcelDataDTO> dataList = mosDrugMainMapper.queryByMainIds(downloadMainExcelReqVO.getMainIds());
       ExcelUtils.exportExcel(getMainInfoData(dataList), null, MAIN_EXCEL_NAME , MainExcelInfoDTO.class, "处方订单信息", response);

   }

   @Override
   public void downloadMainPdf(DownloadMainPdfReqVO downloadMainPdfReqVO, HttpServletResponse response) {

       // Order headers and drug lines are fetched in two queries. getDownloadMainPdfData then
       // joins them in memory by main id.
       List<DownloadMainPdfDataDTO> downloadMainPdfDataList = mosDrugMainMapper.queryDownloadPdfInfoByMainIds(downloadMainPdfReqVO.getMainIds());
       List<DrugDetailEntity> drugDetailList = mosDrugDetailMapper.queryByMainIds(downloadMainPdfReqVO.getMainIds());
       //组装要下载pdf的数据
       downloadMainPdfDataList = getDownloadMainPdfData(downloadMainPdfDataList, drugDetailList);
       //按开方时间降序排序
       Comparator<DownloadMainPdfDataDTO> comparator = (dto1, dto2) -> dto2.getObtainTime().compareTo(dto1.getObtainTime());
       // Sorts newest first. Every order needs a non-null obtain time for this comparison.
       Collections.sort(downloadMainPdfDataList, comparator);

       downloadPdf(downloadMainPdfDataList, response);
   }

    @Override
    public void downloadMainPrescriptionPad(DownloadMainPdfReqVO downloadMainPdfReqVO, HttpServletResponse response) {
       // Working directories are built from the location of the bootstrap.yml resource on the
       // classpath.
       String path = this.getClass().getClassLoader().getResource("bootstrap.yml").getPath();
        //pdf存放的路径path
        String pdfPath = FileUtils.getPath(path, "prescriptionPdf/" + RandomUtils.generateRandom(10) + "/");
        List<DrugPrescriptionEntity> drugPrescriptionEntities = mosDrugPrescriptionMapper.queryPrescriptionUrlByMainIds(downloadMainPdfReqVO.getMainIds());
        //统计有oss地址的处方数量
        long count = drugPrescriptionEntities.stream().filter(s -> StringUtils.isNotBlank(s.getOssUrl())).count();
        // The latch counts only prescriptions with a non-blank OSS URL, which is exactly the set
        // of tasks submitted below. If there are none, await returns at once.
        CountDownLatch countDownLatch = new CountDownLatch(Integer.parseInt(String.valueOf(count)));
        drugPrescriptionEntities.stream().filter(s -> StringUtils.isNotBlank(s.getOssUrl()))
                .forEach(drugPrescriptionEntity -> executorService.submit(() -> {
                    log.info(drugPrescriptionEntity.getOssUrl());
                    // Each file is named by its prescription id, so two prescriptions in one
                    // request do not overwrite each other.
                    UrlConnectionFileUtil.downLoadFromUrl(drugPrescriptionEntity.getOssUrl(), drugPrescriptionEntity.getxId() + ".pdf", pdfPath);
                    countDownLatch.countDown();
                }));
        try {
            // Blocks until every submitted download has counted down. Zipping must not start while
            // files are still being written.
            countDownLatch.await();
        } catch (InterruptedException e) {
            log.error("countDownLatch.await()异常------>{}", e);
            // Restores the interrupt flag. The zip is still produced from whatever files exist at
            // that point.
            Thread.currentThread().interrupt();
        }
        String zipPath = FileUtils.getPath(path, "prescriptionPdfZip/" + RandomUtils.generateRandom(10) + "/");
        // Zips the download directory under a date-stamped name and streams it into the response.
        ZipUtils.saveZip(pdfPath, zipPath, MAIN_PDF_NAME + DateFormatUtils.format(new Date(), PDF_DATE_PATTERN), response);

    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public synchronized void reloadTemplate(String mainId,String presId) {
        log.info("=======>生成pdf - 参数 - mainId:{},presId:{}",mainId, presId);
        // Fetches rows for this order and prescription pair. The first row supplies the app code,
        // hospital initial and prescription type, so at least one row is required by the get calls
        // below.
        List<PresPdfInfoDTO> presPdfInfoList = mosDrugMainMapper.queryForReloadPdf(mainId, presId);
        getPresPdfInfoList(presPdfInfoList,mainId);
        log.info("=======>生成pdf - 处方详情 - list:{}",JSON.toJSONString(presPdfInfoList));
        setTemplate(presPdfInfoList.get(ZERO).getAppCode(),presPdfInfoList.get(ZERO).getHospitalNameFirstLetter(),presPdfInfoList.get(ZERO).getPresType());
        // If no PDF address is configured for the app code, nothing is rendered and no URL is
        // updated.
        PdfAddressEntity pdfAddressEntity = mosPdfAddressMapper.queryByAppCode(presPdfInfoList.get(ZERO).getAppCode());
        //生成pdf上传至oss 保存新的oss地址
        if(pdfAddressEntity != null){
            producePdf(presPdfInfoList,pdfAddressEntity.getOssHost(),pdfAddressEntity.getHtmlPath() );
        }
    }

    /**
     * Fills each prescription row with the order's drug lines, formatted for the PDF. The lines
     * come from mainId, so every row in the list receives the same drugs. If the order has no drug
     * lines, drugInfos is left unset.
     */
    private void getPresPdfInfoList(List<PresPdfInfoDTO> presPdfInfoList,String mainId) {

        if(CollectionUtils.isEmpty(presPdfInfoList)){
            return;
        }
        presPdfInfoList.stream().forEach(presPdfInfo ->{
            List<DrugDetailEntity> drugDetailList = mosDrugDetailMapper.queryByMainId(mainId);
            if (CollectionUtils.isNotEmpty(drugDetailList)) {
                List<DrugDetailPdfInfoDTO> drugDetailPdfInfoList = new ArrayList<>();
                drugDetailList.stream().forEach(drugDetailEntity ->{
                    DrugDetailPdfInfoDTO drugDetailPdfInfoDTO = new DrugDetailPdfInfoDTO();
                    drugDetailPdfInfoDTO.setDrugName(drugDetailEntity.getDrugName());
                    drugDetailPdfInfoDTO.setDrugSpec(drugDetailEntity.getDrugSpec());
                    drugDetailPdfInfoDTO.setManufacturer(drugDetailEntity.getManufacturer());
                    drugDetailPdfInfoDTO.setAmount(BigDecimalUtil.getNoZeros(drugDetailEntity.getAmount()));
                    drugDetailPdfInfoDTO.setAmountUnit(drugDetailEntity.getAmountUnit());
                    drugDetailPdfInfoDTO.setDuration(drugDetailEntity.getDuration());
                    // The dosage text is 每次, then the dose as returned by getNoZeros, then the
                    // unit, then usage and frequency, joined by commas. For example, a dose of 2
                    // with unit 片 gives 每次2片,usage,frequency.
                    drugDetailPdfInfoDTO.setDosage(new StringBuilder().append("每次")
                            .append(BigDecimalUtil.getNoZeros(drugDetailEntity.getSingleDose()))
                            .append(drugDetailEntity.getMeasureUnit()).append(",")
                            .append(drugDetailEntity.getUsageDesc()).append(",")
                            .append(drugDetailEntity.getFrequencyDesc()).toString());
                    drugDetailPdfInfoList.add(drugDetailPdfInfoDTO);
                });
                presPdfInfo.setDrugInfos(drugDetailPdfInfoList);
            }
        });
    }

    /**
     * Picks the CM template when presType equals DrugTypeEnum.CM's value and the WM template
     * otherwise. It loads that template's text from pdfConfig's base path and installs it as the
     * only template of a fresh Configuration. With no hospital config for the app code, the
     * previous Configuration stays in place.
     */
    private void setTemplate(String appCode, String hospitalNameFirstLetter,Integer presType) {
        HospitalConfigEntity configEntity = hospitalConfigMapper.selectByAppcode(appCode);
        if (Objects.nonNull(configEntity)) {
            String templateContent = "";

            // Sets the Freemarker compatibility level to 2.3.25 for this configuration.
            Configuration configuration = new Configuration(Configuration.VERSION_2_3_25);
            StringTemplateLoader stringLoader = new StringTemplateLoader();

            if (DrugTypeEnum.CM.getValue().equals(presType)){
                templateContent = PresPdfUtil.getZryhTemplateName(pdfConfig.getBasePath(),configEntity.getCmTemplate());
            }else {
                templateContent = PresPdfUtil.getZryhTemplateName(pdfConfig.getBasePath(),configEntity.getWmTemplate());
            }

            stringLoader.putTemplate(PRES_TEMPLATE, templateContent);
            configuration.setTemplateLoader(stringLoader);
            // Replaces the shared configuration, so it affects every later render that uses
            // pdfConfig, not only this request.
            pdfConfig.setConfiguration(configuration);
        }
    }

    /**
     * Only the first returned path is used: every prescription in the list gets that same OSS and
     * HTML URL. The selective update writes only those fields and the id.
     */
    public void producePdf(List<PresPdfInfoDTO> presPdfInfoList,String ossHost,String htmlPath ){
        List<PresPdfPathEntity> presPdfPathEntities = createPdfAndUploadOss(presPdfInfoList,ossHost,htmlPath);
        if (CollectionUtils.isEmpty(presPdfPathEntities)) {
            log.error("=======>生成pdf失败");
            return;
        }
        PresPdfPathEntity presPdfPathEntity = presPdfPathEntities.get(ZERO);
        if (presPdfPathEntity == null) {
            return;
        }
        presPdfInfoList.stream().forEach(presInfo ->{
            DrugPrescriptionEntity drugPrescriptionEntity = new DrugPrescriptionEntity();
            drugPrescriptionEntity.setxId(presInfo.getPresId());
            drugPrescriptionEntity.setOssUrl(presPdfPathEntity.getOssPath());
            drugPrescriptionEntity.setHtmlUrl(presPdfPathEntity.getHtmlPath());
            mosDrugPrescriptionMapper.updateByPrimaryKeySelective(drugPrescriptionEntity);
            log.info("=======>生成pdf - 更新处方oss和html地址成功 - list:{}", JSON.toJSONString(presPdfInfoList));
        });

    }

    /**
     * If the render or upload fails, BusinessException is thrown. Under reloadTemplate's
     * rollbackFor, this rolls back that transaction.
     */
    public List<PresPdfPathEntity> createPdfAndUploadOss(List<PresPdfInfoDTO> presInfoList,String ossHost,String htmlPath ) {
        PresPdfUtil prescPdf = new PresPdfUtil(presInfoList,pdfConfig,ossHost,htmlPath);
        boolean pdfSuccess = prescPdf.toPdf();
        if(!pdfSuccess){
            throw new BusinessException("生成PDF并上传至OSS失败");
        }
        log.info("生成pdf成功地址：{}",prescPdf.getPdfPath());
        return prescPdf.getPdfPath();
    }

    /**
     * 组装要下载pdf的数据
     * @param downloadMainPdfDataList
     * @param drugDetailList
     * @return
     */
    private List<DownloadMainPdfDataDTO> getDownloadMainPdfData(List<DownloadMainPdfDataDTO> downloadMainPdfDataList,
                                                                List<DrugDetailEntity> drugDetailList) {
        // Groups drug lines by main id so each order can look up its own lines.
        Map<String, List<DrugDetailEntity>> drugDetailEntityListMap = drugDetailList.stream().collect(Collectors
                .groupingBy(drugDetailEntity -> drugDetailEntity.getMainId()));
        // Mutates each DTO in place on a parallel stream. The collected list keeps the original
        // order, and the caller sorts it anyway.
        return downloadMainPdfDataList.parallelStream().map(mainPdfData ->{
            // The pay amount is rounded half-up to two decimals, so "12.345" becomes "12.35". An
            // empty or null value becomes "0".
            mainPdfData.setDrugPayAmount(StringUtils.isNotEmpty(mainPdfData.getDrugPayAmount()) ? new BigDecimal(mainPdfData.getDrugPayAmount())
                    .setScale(TWO, RoundingMode.HALF_UP).toString() : ZERO.toString());
            // Each order is expected to have at least one drug line, because a missing key yields
            // null here and the stream call needs a list.
            List<DrugDetailEntity> drugList = drugDetailEntityListMap.get(mainPdfData.getMainId());
            List<DrugDetailDataDTO> drugDetailDataList = drugList.stream().map(drugDetailEntity ->{
                DrugDetailDataDTO drugDetailDataDTO = new DrugDetailDataDTO();
                drugDetailDataDTO.setUnitPrice(BigDecimalUtil.getNoZeros(drugDetailEntity.getUnitPrice()));
                drugDetailDataDTO.setDrugName(drugDetailEntity.getDrugName());
                drugDetailDataDTO.setDrugSpec(drugDetailEntity.getDrugSpec());
                drugDetailDataDTO.setAmount(BigDecimalUtil.getNoZeros(drugDetailEntity.getAmount()));
                drugDetailDataDTO.setDosage(new StringBuilder().append("每次")
                        .append(BigDecimalUtil.getNoZeros(drugDetailEntity.getSingleDose()))
                        .append(drugDetailEntity.getMeasureUnit()).append(",")
                        .append(drugDetailEntity.getUsageDesc()).append(",")
                        .append(drugDetailEntity.getFrequencyDesc()).toString());
                return drugDetailDataDTO;
            }).collect(Collectors.toList());
            mainPdfData.setDrugDetailData(drugDetailDataList);
            // The doctor's name is replaced by a fixed hidden string, and patient identifiers are
            // masked before rendering.
            mainPdfData.setPresDoctorName(CommonConfig.MAIN_DOCTOR_HIDE_STRING);
            //脱敏姓名，就诊卡，身份证号
            mainPdfData.setPatientName(DesensitizationUtil.desensitizedName(mainPdfData.getPatientName()));
            mainPdfData.setPatientNo(DesensitizationUtil.desensitizedMedicalCard(mainPdfData.getPatientNo()));
            mainPdfData.setPatientCredNo(DesensitizationUtil.desensitizedIdNumber(mainPdfData.getPatientCredNo()));

            return mainPdfData;
        }).collect(Collectors.toList());
    }

    private void downloadPdf(List<DownloadMainPdfDataDTO> downloadMainPdfDataList, HttpServletResponse response) {
        String path = this.getClass().getClassLoader().getResource("bootstrap.yml").getPath();
        //pdf存放的路径path
        String pdfPath = FileUtils.getPath(path, "pdf/" + RandomUtils.generateRandom(10) + "/");
        // One count per order. Exceptions from createPdf are caught and logged before countDown,
        // so a failed order is simply missing from the zip.
        CountDownLatch countDownLatch = new CountDownLatch(downloadMainPdfDataList.size());
        downloadMainPdfDataList.stream().forEach(mainPdfData -> executorService.submit(() -> {
            //使用模板引擎进行数据填充
            Map<String,Object> dataMap = new HashMap<>();
            dataMap.put(ORDER_DETAIL_KEY, mainPdfData);
            // Renders the order into HTML with the classpath template. PdfUtil then converts the
            // HTML to a PDF file.
            String htmlStr = PdfUtil.freemarkerRender(dataMap, PRESCRIPTION_PDF_TEMPLATE);
            try {
                String fileName = MAIN_PDF_PREFIX + mainPdfData.getMainId() + ".pdf";
                PdfUtil.createPdf(htmlStr,pdfPath + fileName);
            } catch (Exception e) {
                log.error("创建pdf异常------>{}", e);
            }
            countDownLatch.countDown();
        }));
        try {
            // Waits for all render tasks, so the zip includes every PDF that was produced.
            countDownLatch.await();
        } catch (InterruptedException e) {
            log.error("countDownLatch.await()异常------>{}", e);
            Thread.currentThread().interrupt();
        }
        // The zip goes into its own random directory, separate from the PDF directory.
        String zipPath = FileUtils.getPath(path, "pdfzip/" + RandomUtils.generateRandom(10) + "/");
        ZipUtils.saveZip(pdfPath, zipPath, MAIN_PDF_NAME + DateFormatUtils.format(new Date(), PDF_DATE_PATTERN), response);

    }

    /**
     * Groups rows by recipe number in first-seen order, building one order with all its drug
     * lines. It rescans the whole list for each recipe number, so the work grows with distinct
     * recipes times rows.
     */
    private List<MainExcelInfoDTO> getMainInfoData(List<DownloadMainExcelDataDTO> dataList) {

        List<MainExcelInfoDTO> mainInfoList = new ArrayList<MainExcelInfoDTO>();

        List<String> recipeNos = dataList.stream().map(DownloadMainExcelDataDTO::getRecipeNo).distinct().collect(Collectors.toList());

        recipeNos.stream().forEach(recipeNo ->{

            MainExcelInfoDTO mainInfo = new MainExcelInfoDTO();
            List<DrugDetailExcelInfoDTO> drugDetailInfoList = new ArrayList<>();
            dataList.stream().forEach(item -> {
                //未获取主要信息
                boolean flag = false;
                if(recipeNo.equals(item.getRecipeNo())){

                    DrugDetailExcelInfoDTO drugDetailInfo= new DrugDetailExcelInfoDTO();
                    // Copies the properties that match by name from the row into the drug line.
                    // The dosage text is then built in the same format as in the PDF data.
                    BeanUtils.copyProperties(item, drugDetailInfo);
                    drugDetailInfo.setDosage(new StringBuilder().append("每次")
                            .append(BigDecimalUtil.getNoZeros(item.getSingleDose()))
                            .append(item.getMeasureUnit()).append(",")
                            .append(item.getUsageDesc()).append(",")
                            .append(item.getFrequencyDesc()).toString());

                    if (!flag) {
                        BeanUtils.copyProperties(item, mainInfo);
                        StatusUtil.customState(mainInfo);
                        flag = true;
                    }

                    drugDetailInfoList.add(drugDetailInfo);

                }

            });
            mainInfo.setDrugDetailExcelInfoDTOList(drugDetailInfoList);
            // Doctor and department names are hidden in the export.
            mainInfo.setPresDoctorName(CommonConfig.MAIN_DOCTOR_HIDE_STRING);
            mainInfo.setPresDeptName(CommonConfig.MAIN_DOCTOR_HIDE_STRING);

            mainInfoList.add(mainInfo);

        });

        // Newest orders come first, which requires a non-null obtain time on each order.
        Comparator<MainExcelInfoDTO> comparator = (dto1, dto2) -> dto2.getObtainTime().compareTo(dto1.getObtainTime());
        Collections.sort(mainInfoList, comparator);

        return mainInfoList;
    }

    /**
     * 组装收件信息导出数据
     * @param dataList
     * @return
     */
    private List<ExpressExcelDTO> getMainExcelInfoData(List<ExpressExcelInfoDTO> dataList) {

        List<ExpressExcelDTO> mainInfoList = new ArrayList<ExpressExcelDTO>();

        List<String> recipeNos = dataList.stream().map(ExpressExcelInfoDTO::getRecipeNo).distinct().collect(Collectors.toList());

        recipeNos.stream().forEach(recipeNo ->{

            ExpressExcelDTO mainInfo = new ExpressExcelDTO();
            List<DrugDetailReceiveDTO> drugDetailInfoList = new ArrayList<>();
            dataList.stream().forEach(item -> {
                //未获取主要信息
                boolean flag = false;
                if(recipeNo.equals(item.getRecipeNo())){

                    DrugDetailReceiveDTO drugDetailInfo= new DrugDetailReceiveDTO();
                    BeanUtils.copyProperties(item, drugDetailInfo);
                    drugDetailInfo.setDosage(new StringBuilder().append("每次")
                            .append(BigDecimalUtil.getNoZeros(item.getSingleDose()))
                            .append(item.getMeasureUnit()).append(",")
                            .append(item.getUsageDesc()).append(",")
                            .append(item.getFrequencyDesc()).toString());

                    if (!flag) {
                        BeanUtils.copyProperties(item, mainInfo);
                        flag = true;
                    }
                    drugDetailInfoList.add(drugDetailInfo);

                }

            });

            // Only recipe numbers with at least one matching drug line produce an entry.
            if (CollectionUtils.isNotEmpty(drugDetailInfoList)) {
                mainInfo.setDrugDetailReceiveDTOList(drugDetailInfoList);
                if (mainInfo != null) {
                    mainInfoList.add(mainInfo);
                }
            }


        });
        return mainInfoList;
    }

    /**
     * Changes the request object itself: the day suffixes are appended only when both dates are
     * non-empty, and a second call on the same object would append them again.
     */
    private List<ExpressExcelInfoDTO> getWorkbook(SendPagingListReqVO sendPagingListReqVO) throws IOException {

        if (StringUtils.isNotEmpty(sendPagingListReqVO.getStartTime()) && StringUtils.isNotEmpty(sendPagingListReqVO.getEndTime())) {
            sendPagingListReqVO.setStartTime(sendPagingListReqVO.getStartTime() + START_SUFFIX);
            sendPagingListReqVO.setEndTime(sendPagingListReqVO.getEndTime() + END_SUFFIX);
        }
        List<ExpressExcelInfoDTO> expressInfoList = null;
        List<ExpressExcelInfoDTO> expressInfoListAll = new ArrayList<>();
        // When main ids are given, the total is the number of ids; otherwise the total comes from
        // the count query.
        Integer count = null != sendPagingListReqVO.getMainIds()&&sendPagingListReqVO.getMainIds().size() > 0 ? sendPagingListReqVO.getMainIds().size() : mosDrugMainMapper.queryExpressCount(sendPagingListReqVO).intValue();
        // A total of zero returns an empty list, and the export then writes a sheet with no data
        // rows.
        if (ZERO.equals(count)) {
            return expressInfoListAll;
        }

        // Ceiling division using 1-based pages. For example, a total of 50000 gives 1 page and
        // 50001 gives 2.
        int pageCount = (count - ONE) / EXPRESS_PAGESIZE + ONE;
        for (int i = ONE; i <= pageCount; i++) {

            expressInfoList = mosDrugMainService.queryExpressPage(i, EXPRESS_PAGESIZE, sendPagingListReqVO);
            expressInfoListAll.addAll(expressInfoList);
            // The page list is emptied once its elements have been added to the combined result.
            expressInfoList.clear();

        }

        return expressInfoListAll;
    }

}
