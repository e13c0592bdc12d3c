/*
 * Binds the node.* properties from Spring configuration. Because address ends in "/", service
 * paths are appended to it directly, while paySite and logistics need a "/" added before any path.
 */
package com.tormeria.circulation.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 节点网关配置：address 以 "/" 结尾，paySite、logistics 不以 "/" 结尾
 */
@Data
@Component
@ConfigurationProperties(prefix = "node")
public class NodeConfig {

    private String address;

    private String appCode;

    private String paySite;

    private String logistics;
}
