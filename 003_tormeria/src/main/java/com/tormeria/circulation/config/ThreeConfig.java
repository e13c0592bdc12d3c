/*
 * Binds remote.nanhua.requestHost into threeRequestHost, exposed through the getter Lombok @Data
 * generates.
 */
package com.tormeria.circulation.config;

import lombok.Data;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

@Configuration
@Data
public class ThreeConfig {

    /**
     * No default is given, so startup fails when the property is unset.
     */
    @Value("${remote.nanhua.requestHost}")
    private String threeRequestHost;

}
