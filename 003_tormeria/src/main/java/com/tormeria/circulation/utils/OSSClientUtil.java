package com.tormeria.circulation.utils;

/**
 * Same object storage calls as {@link com.tormeria.circulation.utils.medicalcloud.OSSClientUtil}.
 */
public class OSSClientUtil extends com.tormeria.circulation.utils.medicalcloud.OSSClientUtil {
}
