package com.tormeria.circulation.service;

import com.tormeria.circulation.pojo.vo.circulation.SendPagingListReqVO;
import com.tormeria.circulation.pojo.vo.load.DownloadMainExcelReqVO;
import com.tormeria.circulation.pojo.vo.load.DownloadMainPdfReqVO;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

/**
 * Writes Excel and PDF downloads straight to the HttpServletResponse.
 */
public interface LoadService {

    /**
     * 下载运单excel
     *
     * @param requestParam 请求参数
     * @throws IOException
     */
    void downloadExpressExcel(SendPagingListReqVO requestParam, HttpServletResponse response) throws IOException;

    /**
     * 下载处方excel
     *
     * @param downloadMainExcelReqVO 请求参数
     * @param response
     */
    void downloadMainExcel(DownloadMainExcelReqVO downloadMainExcelReqVO, HttpServletResponse response) throws IOException;

    /**
     * 下载处方pdf
     *
     * @param downloadMainPdfReqVO 请求参数
     * @param response
     */
    void downloadMainPdf(DownloadMainPdfReqVO downloadMainPdfReqVO, HttpServletResponse response);
    /*
     *@Description 调用模板引擎测试用例
    *@Param [downloadMainPdfReqVO, respons]
    *@Return void
    */
    void downloadMainPrescriptionPad(DownloadMainPdfReqVO downloadMainPdfReqVO, HttpServletResponse respons);


    /**
     * Takes a template path and name.
     */
    void reloadTemplate(String path, String templateName);
}
