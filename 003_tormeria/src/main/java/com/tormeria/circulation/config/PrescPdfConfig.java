/*
 * Binds the prespdf settings and registers a FreeMarker Configuration whose templates are read
 * from an in-memory string loader. getIcon downloads basePath + iconName through OSSClientUtil and
 * returns it Base64-encoded. getSlashList does the same for each name in slashNameList and keeps
 * the encoded list for later calls. Both need basePath and the names bound first. The path is
 * plain concatenation, so any separator must already be part of basePath or the name.
 */
package com.tormeria.circulation.config;

import com.tormeria.circulation.utils.Base64Util;
import com.tormeria.circulation.utils.medicalcloud.OSSClientUtil;

import freemarker.cache.StringTemplateLoader;
import freemarker.template.Configuration;

import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix = "prespdf")
public class PrescPdfConfig {

    /**
     * Holds the instance built by initConfiguration, so getConfiguration returns the registered
     * bean unless setConfiguration replaces it.
     */
    private Configuration configuration;

    private String basePath;

    private String pdfBasePath;

    private String iconName;

    private int qrcodeWidth;

    private int qrcodeHeight;

    private List<String> slashNameList;

    /**
     * Base64 images in slashNameList order; null means not loaded yet.
     */
    private volatile List<String> slashList;

    @Bean
    public Configuration initConfiguration() {
        // With a string loader, no template exists until its text is put into the loader under a
        // name.
        configuration = new Configuration(Configuration.VERSION_2_3_25);
        StringTemplateLoader stringLoader = new StringTemplateLoader();
        configuration.setTemplateLoader(stringLoader);
        return configuration;
    }

    public String getIcon() {
        // Downloads again on every call, unlike getSlashList, which keeps its result.
        byte[] downloadLocal = OSSClientUtil.downloadLocal(basePath + iconName);
        return Base64Util.encodeBase64(downloadLocal);
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    public String getBasePath() {
        return basePath;
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public int getQrcodeWidth() {
        return qrcodeWidth;
    }

    public void setQrcodeWidth(int qrcodeWidth) {
        this.qrcodeWidth = qrcodeWidth;
    }

    public int getQrcodeHeight() {
        return qrcodeHeight;
    }

    public void setQrcodeHeight(int qrcodeHeight) {
        this.qrcodeHeight = qrcodeHeight;
    }

    public List<String> getSlashNameList() {
        return slashNameList;
    }

    public void setSlashNameList(List<String> slashNameList) {
        this.slashNameList = slashNameList;
    }

    public List<String> getSlashList() {
        // Any non-null list, including one given through setSlashList, is returned without
        // downloading.
        if (this.slashList != null) {
            return this.slashList;
        }
        List<String> list = new ArrayList<>();
        // An empty slashNameList yields an empty list, which is then kept and reused.
        for (String slashName : slashNameList) {
            byte[] slashImg = OSSClientUtil.downloadLocal(basePath + slashName);
            String slashBase64 = Base64Util.encodeBase64(slashImg);
            list.add(slashBase64);
        }
        this.slashList = list;
        return list;
    }

    public void setSlashList(List<String> slashList) {
        this.slashList = slashList;
    }

    public String getPdfBasePath() {
        return pdfBasePath;
    }

    public void setPdfBasePath(String pdfBasePath) {
        this.pdfBasePath = pdfBasePath;
    }
}
