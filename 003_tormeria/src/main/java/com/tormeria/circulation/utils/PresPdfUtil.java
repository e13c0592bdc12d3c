/*
 * Builds one multi-page PDF from a non-empty list of prescriptions and uploads it to object
 * storage. The constructor checks the list and, in init, fixes a single file name for the batch,
 * renders one HTML page per prescription from the "prescTemplate" FreeMarker template with a QR
 * code of htmlPath and its page number, and records one PresPdfPathEntity per prescription. toPdf
 * must be called afterwards to render docList through PdfUtil.genPdf and upload the result under
 * ossFile.
 */
package com.tormeria.circulation.utils;

import com.tormeria.circulation.config.PrescPdfConfig;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.pojo.dto.load.PresPdfInfoDTO;
import com.tormeria.circulation.pojo.entity.PresPdfPathEntity;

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

import org.springframework.util.CollectionUtils;

public class PresPdfUtil {

    public static final String PDF_PREIFIX = "byh-pres-";

    /**
     * Storage object key: the configured PDF base path followed by fileName; toPdf uploads to it.
     */
    private String ossFile;
    //登记路由的文件名称
    private String fileName;
    //生成pdf之后的oss链接
    private String ossPath;
    //二维码链接
    private String htmlPath;
    private List<PresPdfInfoDTO> prescInfoList;
    private List<String> docList;
    private PrescPdfConfig pdfConfig;
    /**
     * One entry per prescription in input order, all pointing at the same shared paths.
     */
    private List<PresPdfPathEntity> pdfPath;

    public PresPdfUtil(List<PresPdfInfoDTO> prescInfos, PrescPdfConfig pdfConfig, String ossHost, String path) throws BusinessException {
        boolean empty = CollectionUtils.isEmpty(prescInfos);
        if (empty) {
            throw new BusinessException("处方笺列表不能为空");
        }
        this.prescInfoList = prescInfos;
        // pdfConfig must be set before init, which reads its base path, template configuration and
        // QR size.
        this.pdfConfig = pdfConfig;
        init(prescInfos, ossHost, path);
    }


    public boolean toPdf() {
        // The whole PDF is built in memory first; a failed render returns false and uploads
        // nothing.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        boolean genPdf = PdfUtil.genPdf(docList, os);
        if (!genPdf) {
            return false;
        }
        ByteArrayInputStream instream = new ByteArrayInputStream(os.toByteArray());
        OSSClientUtil.uploadFile2OSS(instream, ossFile);
        return true;
    }

    private void init(List<PresPdfInfoDTO> presInfoDTOS, String ossHost, String path) {
        docList = new ArrayList<>();
        pdfPath = new ArrayList<>();
        // The name joins PDF_PREIFIX, the first prescription's main id, a random sequence and
        // ".pdf", so main id 42 gives a name starting "byh-pres-42"; later main ids are not used.
        fileName = PDF_PREIFIX + presInfoDTOS.get(0).getMainId() + GenSeqUtils.genRandomSeq(6) + PdfUtil.PDF_SUFFIX;
        ossFile = pdfConfig.getPdfBasePath() + fileName;
        for (int i = 0; i < presInfoDTOS.size(); i++) {
            PresPdfInfoDTO presInfoDTO = presInfoDTOS.get(i);
            // fileName does not change inside the loop, so htmlPath and ossPath get the same
            // values on each pass; they are set before genPrescPdfPath and getDoc, which read
            // them.
            htmlPath = path + fileName;
            ossPath = OSSClientUtil.getViewUrl(ossHost, ossFile);
            PresPdfPathEntity perscPdfPath = genPrescPdfPath(presInfoDTO);
            pdfPath.add(perscPdfPath);
            // Size and index let the template print page numbers, e.g. three prescriptions give
            // pages 1, 2 and 3 of 3.
            String doc = getDoc(presInfoDTO, presInfoDTOS.size(), i);
            docList.add(doc);
        }
    }

    private PresPdfPathEntity genPrescPdfPath(PresPdfInfoDTO presInfoDTO) {
        PresPdfPathEntity presPdfPathEntity = new PresPdfPathEntity();
        presPdfPathEntity.setRecipeNo(presInfoDTO.getRecipeNo());
        presPdfPathEntity.setOssPath(ossPath);
        presPdfPathEntity.setHtmlPath(htmlPath);
        return presPdfPathEntity;
    }

    private String getDoc(PresPdfInfoDTO presInfoDTO, int total, int index) {
        try {
            // Lookup, QR generation and rendering run once per prescription; IO and template
            // errors become unchecked exceptions that escape the constructor.
            Template template = pdfConfig.getConfiguration().getTemplate("prescTemplate", "utf-8");
            StringWriter out = new StringWriter();
            Map<String, Object> map = new HashMap<>();
            map.put("vo", presInfoDTO);
            map.put("price", presInfoDTO.getPrice());
            map.put("icon", presInfoDTO.getLogo());
            // The QR code encodes htmlPath and reaches the template as base64 PNG text.
            String qrcode = getQrcode(htmlPath);
            map.put("qrcode", qrcode);
            map.put("totalpage", total);
            map.put("currentPage", index + 1);
            template.process(map, out);
            String doc = out.toString();
            return doc;
        } catch (IOException | TemplateException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Encodes the text as a QR image sized from pdfConfig and returns it as base64 PNG text.
     */
    private String getQrcode(String qrcodeContent) {
        int width = pdfConfig.getQrcodeWidth();
        int height = pdfConfig.getQrcodeHeight();
        BufferedImage genImage = QrcodeUtil.genImage(qrcodeContent, width, height);
        String s = QrcodeUtil.writeImageToString(genImage);
        return s;
    }

    /**
     * Downloads the object at basePath + templateName and returns its bytes decoded as UTF-8,
     * which is the file's content, not a name.
     */
    public static String getZryhTemplateName(String basePath, String templateName) {
        byte[] downloadLocal = OSSClientUtil.downloadLocal(basePath + templateName);
        return new String(downloadLocal, StandardCharsets.UTF_8);
    }

    public static String getPdfPrifix() {
        return PDF_PREIFIX;
    }

    public List<PresPdfInfoDTO> getPrescInfoList() {
        return prescInfoList;
    }

    public void setPrescInfoList(List<PresPdfInfoDTO> prescInfoList) {
        this.prescInfoList = prescInfoList;
    }

    public List<String> getDocList() {
        return docList;
    }

    public void setDocList(List<String> docList) {
        this.docList = docList;
    }

    public PrescPdfConfig getPdfConfig() {
        return pdfConfig;
    }

    public void setPdfConfig(PrescPdfConfig pdfConfig) {
        this.pdfConfig = pdfConfig;
    }

    public List<PresPdfPathEntity> getPdfPath() {
        return pdfPath;
    }

    public void setPdfPath(List<PresPdfPathEntity> pdfPath) {
        this.pdfPath = pdfPath;
    }

    public String getOssFile() {
        return ossFile;
    }

    public void setOssFile(String ossFile) {
        this.ossFile = ossFile;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getOssPath() {
        return ossPath;
    }

    public void setOssPath(String ossPath) {
        this.ossPath = ossPath;
    }

    public String getHtmlPath() {
        return htmlPath;
    }

    public void setHtmlPath(String htmlPath) {
        this.htmlPath = htmlPath;
    }
}
