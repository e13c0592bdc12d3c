package com.tormeria.circulation.service;

import com.tormeria.medicalcloud.pojo.dto.pres.PresInfoDTO;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

/**
 * PDF generation and export. The batch export writes a zip to the given HTTP response instead of
 * returning data.
 */
public interface PrescriptionPdfService {

    /**
     * 生成pdf
     * @param presInfoDto
     * @param name
     * @param folderPath
     * @param hospitalName
     * @param suffix
     */
    void producePdfSecond(List<PresInfoDTO> presInfoDto,String name, String folderPath, String hospitalName,String suffix);

    /**
     * @param name
     * @param folderPath
     */
    void setPresPdf(String name, String folderPath);

    /**
     * 批量导出零售处方
     * @param folderName zip压缩包名称
     * @param response 响应输出
     */
    void exportBatchPrescriptionPdf(String folderName, HttpServletResponse response);

}
