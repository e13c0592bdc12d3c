/*
 * Builds one PDF from a list of prescriptions and uploads it to OSS. The constructor rejects an
 * empty list, stores the config, and then calls init. init picks one file name for the whole
 * batch. For each prescription, init records a PrescPdfPath and renders a FreeMarker HTML page
 * into docList, keeping the list order. toPdf must be called after construction: it merges docList
 * in memory with PdfUtil.genPdf and uploads the result to ossFile. The fields fileName, ossFile,
 * ossPath and htmlPath are set in init and read by genPrescPdfPath and getDoc, so the order of
 * steps in the loop matters.
 */
package com.tormeria.circulation.common.vo;

import com.tormeria.circulation.config.PrescPdfConfig;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.utils.PdfUtil;
import com.tormeria.circulation.utils.QrcodeUtil;
import com.tormeria.circulation.utils.medicalcloud.OSSClientUtil;
import com.tormeria.circulation.utils.medicalcloud.RandomUtils;
import com.tormeria.medicalcloud.pojo.dto.pres.PresInfoDTO;

import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

public class PrescPdf {


    private static final Logger log = LoggerFactory.getLogger(PrescPdf.class);

    /** 前缀 */
    public static final String PDF_PRIFIX = "byh-presc-";

    /** 处方列表 */
    private List<PresInfoDTO> prescInfoList;

    /**
     * 生成的文档列表，顺序与处方列表一致
     */
    private List<String> docList;

    /** pdf配置信息 */
    private PrescPdfConfig pdfConfig;

    /** 生成的路径 */
    private List<PrescPdfPath> pdfPath;

    /**
     * OSS object key for the upload, built as pdfBasePath plus fileName.
     */
    private String ossFile;
    private String fileName;
    /**
     * View URL of ossFile on ossHost, copied into each PrescPdfPath.
     */
    private String ossPath;
    /**
     * The path argument plus fileName; this is also the content encoded in every page's QR code.
     */
    private String htmlPath;

    /**
     * Spring's CollectionUtils.isEmpty treats null as empty, so a null list also throws
     * BusinessException. When generating a page fails, getDoc throws a RuntimeException that
     * escapes from here.
     */
    public PrescPdf(List<PresInfoDTO> prescInfos, PrescPdfConfig pdfConfig, String ossHost,String path) throws
        BusinessException {
        boolean empty = CollectionUtils.isEmpty(prescInfos);
        if (empty) {
            throw new BusinessException("处方笺列表不能为空");
        }
        this.prescInfoList = prescInfos;
        // Must be assigned before init, because init reads the base path, template and QR size
        // from pdfConfig.
        this.pdfConfig = pdfConfig;

        this.init(prescInfos,ossHost,path);
    }

    /**
     * Returns false and uploads nothing when genPdf reports failure. On success the whole PDF is
     * held in memory before it is uploaded.
     */
    public boolean toPdf() {
        ByteArrayOutputStream os= new ByteArrayOutputStream();
        boolean b = PdfUtil.genPdf(docList, os);
        if (b) {
            ByteArrayInputStream instream = new ByteArrayInputStream(os.toByteArray());
            OSSClientUtil.uploadFile2OSS(instream,ossFile);
            return true;
        }
        return false;
    }

    private void init(List<PresInfoDTO> presInfoDTOS, String ossHost,String path) {
        this.docList = new ArrayList<>();
        this.pdfPath = new ArrayList<>();

        // Only the first prescription's main id is used, so every page goes into one file; for
        // example main id "M1" gives "byh-presc-M1" plus the generateRandom(6) result plus ".pdf".
        this.fileName = PDF_PRIFIX + presInfoDTOS.get(0).getMainId() +
            RandomUtils.generateRandom(6) + ".pdf";
        this.ossFile = pdfConfig.getPdfBasePath() + fileName;

        /**
         * 遍历处方笺列表，生成文档列表
         */
        for (int i = 0; i < presInfoDTOS.size(); i++) {
            PresInfoDTO presInfoDTO = presInfoDTOS.get(i);
            // Recomputed with the same value on every pass. It must be set before genPrescPdfPath
            // and getDoc run in this pass, since both read the field.
            htmlPath=path+fileName;
            ossPath=OSSClientUtil.getViewUrl(ossHost,ossFile);
            PrescPdfPath perscPdfPath = genPrescPdfPath(presInfoDTO);
            pdfPath.add(perscPdfPath);
            // Passing the size and zero-based i lets a page number itself: three prescriptions
            // render pages 1, 2 and 3, each with totalpage 3.
            String doc = getDoc(presInfoDTO, presInfoDTOS.size(), i);
            docList.add(doc);
        }
    }

    /**
     * Pairs the prescription code with the current ossPath and htmlPath fields, so every entry in
     * one batch points to the same PDF.
     */
    private PrescPdfPath genPrescPdfPath(PresInfoDTO presInfoDTO) {

        PrescPdfPath prescPdfPath = new PrescPdfPath();
        prescPdfPath.setPresCode(presInfoDTO.getPresCode());
        prescPdfPath.setOssPath(ossPath);
        prescPdfPath.setHtmlPath(htmlPath);
        return prescPdfPath;
    }


    /**
     * Loads the template named "prescTemplate" as UTF-8 from the configured FreeMarker
     * Configuration and renders it with one prescription plus page data. Errors are logged with
     * the presCode and rethrown unchecked.
     */
    private String getDoc(PresInfoDTO presInfoDTO,int total, int index) {
        try {
            Template template =
                    pdfConfig.getConfiguration().getTemplate("prescTemplate", "utf-8");
            StringWriter out = new StringWriter();
            Map<String, Object> map = new HashMap<>();
            map.put("vo", presInfoDTO);
            map.put("price", presInfoDTO.getPrePrice());
            map.put("icon", presInfoDTO.getPresPdfIcon());
            //生成文件qrcode
            String qrcode = getQrcode(htmlPath);
            map.put("qrcode", qrcode);
            map.put("totalpage", total);
            map.put("currentPage", index + 1);
            template.process(map, out);
            String doc = out.toString();
            return doc;
        } catch (IOException| TemplateException e) {
            log.error("根据模板生成html失败, presCode={}", presInfoDTO.getPresCode(), e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Takes the image size from pdfConfig and returns the image in the string form QrcodeUtil
     * produces for the template.
     */
    private String getQrcode(String qrcodeContent) {

        int width = pdfConfig.getQrcodeWidth();
        int height = pdfConfig.getQrcodeHeight();
        BufferedImage genImage = QrcodeUtil.genImage(qrcodeContent, width, height);
        return QrcodeUtil.writeImageToString(genImage);
    }

    /**
     * 从OSS下载模板内容，按UTF-8返回
     */
    public static String getZryhTemplateName(String basePath, String templateName) {
        // The key joins basePath and templateName with no separator added, so basePath must supply
        // any trailing slash. This static method does not use any instance state.
        byte[] downloadLocal = OSSClientUtil.downloadLocal(basePath + templateName);
        return new String(downloadLocal, StandardCharsets.UTF_8);
    }

    public List<PresInfoDTO> getPrescInfoList() {
        return prescInfoList;
    }

    public List<String> getDocList() {
        return docList;
    }

    public PrescPdfConfig getPdfConfig() {
        return pdfConfig;
    }

    public List<PrescPdfPath> getPdfPath() {
        return pdfPath;
    }

    public String getOssFile() {
        return ossFile;
    }

    public String getFileName() {
        return fileName;
    }

    public String getOssPath() {
        return ossPath;
    }

    public String getHtmlPath() {
        return htmlPath;
    }

    public void setPrescInfoList(List<PresInfoDTO> prescInfoList) {
        this.prescInfoList = prescInfoList;
    }

    public void setDocList(List<String> docList) {
        this.docList = docList;
    }

    public void setPdfConfig(PrescPdfConfig pdfConfig) {
        this.pdfConfig = pdfConfig;
    }

    public void setPdfPath(List<PrescPdfPath> pdfPath) {
        this.pdfPath = pdfPath;
    }

    /**
     * Changing this after construction changes where toPdf uploads, but not the ossPath values
     * already stored in pdfPath.
     */
    public void setOssFile(String ossFile) {
        this.ossFile = ossFile;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setOssPath(String ossPath) {
        this.ossPath = ossPath;
    }

    public void setHtmlPath(String htmlPath) {
        this.htmlPath = htmlPath;
    }
}
